package b.c.a.a.f;

import b.c.a.a.e.b_2;

/**
 * Stand-in for the shrunk form-post helper's progress listener: it holds the request and its
 * callback.
 */
public class d_2 {

    public final e_2 request;
    public final b_2 callback;

    public d_2(e_2 request, b_2 callback) {
        this.request = request;
        this.callback = callback;
    }
}
