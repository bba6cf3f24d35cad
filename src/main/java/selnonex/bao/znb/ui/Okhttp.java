/*
 * Sends asynchronous GET requests through one shared OkHttp client and reports each result through
 * the two-method Objectcallback. get adds any query parameters and enqueues the call; OkHttp's
 * background callback then either reads the whole body as a string or routes the error through
 * fail. Every outcome is posted to a Handler on the main looper, so callback code runs on the UI
 * thread and may touch views.
 */
package selnonex.bao.znb.ui;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP GET through OkHttp; the callback runs on the main thread.
 */
public class Okhttp {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Objectcallback {
        void onsuccess(String st);

        void onFailure(int code, String errst);
    }

    /**
     * Sends params, when given, as query parameters. A non-success status gives onFailure with that
     * status; a failed connection gives onFailure with code 0 and the error's message.
     */
    public static void get(String url, Map<String, String> params, final Objectcallback callback) {
        // HttpUrl.get throws IllegalArgumentException on the caller's thread for a malformed URL,
        // before anything is enqueued, so no callback fires in that case.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, 0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callback, response.code(), response.message());
                        return;
                    }
                    // The body is read here on OkHttp's worker thread, before the finally block
                    // closes the response, and only the resulting String crosses to the main
                    // thread.
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onsuccess(body);
                        }
                    });
                } catch (IOException e) {
                    // A read failure reports the response's own status, a success code at this
                    // point, not the 0 used for connection failures.
                    fail(callback, response.code(), e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final Objectcallback callback, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, message);
            }
        });
    }
}
