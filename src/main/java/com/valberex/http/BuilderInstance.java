/*
 * Sends HTTP requests through one shared OkHttpClient and hands each result to a BaseCallBack on
 * the main thread. Callers get a RequestBuilder, add parameters, then call execute. execute turns
 * the parameters into a form body or a query string and enqueues the call. It then parses the body
 * on OkHttp's worker thread and routes the outcome through deliver, which posts to the main looper
 * and picks the callback.
 */
package com.valberex.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds GET and POST form requests and runs them asynchronously on one shared OkHttp client.
 */
public class BuilderInstance {
    private static BuilderInstance instance;
    /**
     * One client serves all requests, so connections and threads are shared.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized BuilderInstance getInstance() {
        if (instance == null) {
            instance = new BuilderInstance();
        }
        return instance;
    }

    public RequestBuilder getGetBuilderInstance(String url) {
        return new RequestBuilder(url, false);
    }

    public RequestBuilder getPostBuilderInstance(String url) {
        return new RequestBuilder(url, true);
    }

    public class RequestBuilder {
        private final String url;
        private final boolean post;
        /**
         * Insertion-ordered, so parameters go out in the order they were added. Adding a key twice
         * replaces its value but keeps its first position.
         */
        private final Map<String, String> params = new LinkedHashMap<>();

        RequestBuilder(String url, boolean post) {
            this.url = url;
            this.post = post;
        }

        public RequestBuilder addParams(String key, String value) {
            // Null becomes an empty value, so a signed-out uid is sent as uid= rather than being
            // dropped or throwing.
            params.put(key, value == null ? "" : value);
            return this;
        }

        /**
         * Returns the same builder, so execute works with or without this call.
         */
        public RequestBuilder build() {
            return this;
        }

        public void execute(final BaseCallBack callBack) {
            Request request;
            if (post) {
                FormBody.Builder body = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    body.add(e.getKey(), e.getValue());
                }
                request = new Request.Builder().url(url).post(body.build()).build();
            } else {
                // HttpUrl.get throws IllegalArgumentException on a malformed URL, on the caller's
                // thread and before anything is enqueued.
                HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    httpUrl.addQueryParameter(e.getKey(), e.getValue());
                }
                request = new Request.Builder().url(httpUrl.build()).build();
            }
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(callBack, null, true);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    Object data;
                    try {
                        // A non-2xx status is turned into an exception so it takes the same
                        // failure path as a parse error.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        data = callBack.parseNetworkResponse(response.body().string());
                    } catch (Exception e) {
                        deliver(callBack, null, true);
                        return;
                    } finally {
                        // Closes the response on every path; the body was already read into a
                        // string, so the parsed data is unaffected.
                        response.close();
                    }
                    deliver(callBack, data, false);
                }
            });
        }
    }

    /**
     * Runs the callback on the main thread through mainHandler. failed wins first; then null or an
     * empty Collection gives onContentNull; anything else, including an empty String, gives
     * onLoadSuccess.
     */
    private void deliver(final BaseCallBack callBack, final Object data, final boolean failed) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failed) {
                    callBack.onLoadFail();
                } else if (data == null || (data instanceof Collection && ((Collection<?>) data).isEmpty())) {
                    callBack.onContentNull();
                } else {
                    callBack.onLoadSuccess(data);
                }
            }
        });
    }
}
