package b.c.a.a.d;

/**
 * Stand-in for the shrunk form-post helper's file entry; the project only lists none.
 */
public class a_2 {
}
