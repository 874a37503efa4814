package b.c.a.a.f;

import java.util.List;
import java.util.Map;

import b.c.a.a.d.a_2;
import okhttp3.Request;

/**
 * Stand-in for the shrunk form-post helper's request: its params, files and id, and a
 * Request.Builder set to the url, tag and headers.
 */
public class e_2 {

    public final Map<String, String> c;
    public final List<a_2> g;
    public final int e_3;
    public final Request.Builder f_4;

    public e_2(String url, Object tag, Map<String, String> params, Map<String, String> headers,
               List<a_2> files, int id) {
        c = params;
        g = files;
        e_3 = id;
        f_4 = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                f_4.addHeader(header.getKey(), header.getValue());
            }
        }
    }
}
