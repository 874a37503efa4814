package b.c.a.a;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the shrunk form-post helper (on OkHttp 4.12): the shared helper and its client.
 * A caller may replace {@code b_4}.
 */
public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    public OkHttpClient b_4 = new OkHttpClient();

    public static b_2 a() {
        return INSTANCE;
    }
}
