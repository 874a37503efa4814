package b.c.a.a.e;

import okhttp3.Call;

/**
 * Stand-in for the shrunk form-post helper's answer callback.
 */
public abstract class b_2 {

    /** A failure or a non-2xx answer. */
    public abstract void a(Call call, Exception e, int id);

    /** The answer's body. */
    public abstract void b(Object response, int id);
}
