package b.c.a.a;

import java.io.IOException;

import b.c.a.a.e.b_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stand-in for the shrunk form-post helper's OkHttp callback: a failure or a non-2xx answer
 * goes to {@code callback.a}, the body, read as a String, to {@code callback.b}.
 */
public class a_2 implements Callback {

    public final b.c.a.a.b_2 helper;
    public final b_2 callback;
    public final int id;

    public a_2(b.c.a.a.b_2 helper, b_2 callback, int id) {
        this.helper = helper;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.a(call, e, id);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (response) {
            if (!response.isSuccessful()) {
                callback.a(call, new IOException("HTTP " + response.code()), id);
                return;
            }
            callback.b(response.body().string(), id);
        } catch (IOException e) {
            callback.a(call, e, id);
        }
    }
}
