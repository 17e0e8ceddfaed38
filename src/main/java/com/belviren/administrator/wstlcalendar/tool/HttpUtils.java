/*
 * Builds OkHttp GET or form-POST requests and hands them to enqueue, which runs them on one shared
 * client. enqueue reports every outcome through the HttpCallback by posting to the main-thread
 * Handler. A non-2xx status or a failed body read reaches onFailure as an IOException, the same
 * path as a network error. The response is closed on every path after its body has been read.
 */
package com.belviren.administrator.wstlcalendar.tool;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous HTTP GET and form POST. Callable from any thread; the callback always runs on the
 * main thread, so it may touch views.
 */
public class HttpUtils {

    /**
     * One client serves all calls, so its connection pool and dispatcher threads are reused rather
     * than built per request.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * This Handler is bound to the main looper, so each runnable posted to it runs on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface HttpCallback {
        void onSuccess(String body);

        /**
         * This receives the request that failed and the cause; a bad status arrives as e.g. "HTTP
         * 404".
         */
        void onFailure(Request request, IOException e);
    }

    /** GET with the params as query parameters (params may be null). */
    public static void get(String url, Map<String, String> params, HttpCallback callback) {
        // url must be an absolute http or https URL for parsing to yield a builder.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Keys and values are URL-encoded by the builder, so callers pass them raw.
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        enqueue(new Request.Builder().url(urlBuilder.build()).build(), callback);
    }

    /** POST with the params as a form body. */
    public static void post(String url, Map<String, String> params, HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // params must be non-null here; an empty map sends an empty form.
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    private static void enqueue(final Request request, final HttpCallback callback) {
        // enqueue returns at once, and OkHttp calls back on its own worker threads, never on the
        // caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException so it takes the same failure path as
                    // a network error, e.g. 500 gives "HTTP 500".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The whole body is read here on the worker thread, before the response is
                    // closed, and only the string crosses to the main thread.
                    String body = response.body().string();
                    mainHandler.post(() -> callback.onSuccess(body));
                } catch (IOException e) {
                    // This reuses the failure path above, so the error too is posted to the main
                    // thread.
                    onFailure(call, e);
                } finally {
                    // Closing in finally releases the connection whether the body was read or an
                    // exception was thrown.
                    response.close();
                }
            }
        });
    }
}
