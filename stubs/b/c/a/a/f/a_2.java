package b.c.a.a.f;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Stand-in for the shrunk form-post helper's body wrapper: type, length and bytes pass through.
 */
public class a_2 extends RequestBody {

    public final RequestBody body;
    public final d_2 listener;

    public a_2(RequestBody body, d_2 listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
