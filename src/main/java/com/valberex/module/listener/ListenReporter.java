/*
 * Sends a blocking form POST with a track's id to the listen-report URL through one shared OkHttp
 * client. Errors are printed and dropped.
 */
package com.valberex.module.listener;

import com.valberex.bean.QuickListener;
import com.valberex.http.StaticField;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the backend that a track was listened to. Blocks, so it runs off the main thread.
 */
public class ListenReporter {
    /**
     * Created on the first getInstance call; the synchronized getter keeps a single instance
     * across threads.
     */
    private static ListenReporter instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized ListenReporter getInstance() {
        if (instance == null) {
            instance = new ListenReporter();
        }
        return instance;
    }

    public void report(QuickListener track) {
        Request request = new Request.Builder().url(StaticField.URL_LISTEN_REPORT)
                .post(new FormBody.Builder().add("id", String.valueOf(track.getId())).build()).build();
        // try-with-resources closes the response, and reading the body to the end lets OkHttp
        // reuse the connection.
        try (Response response = client.newCall(request).execute()) {
            response.body().string();
        } catch (IOException e) {
            // An I/O failure is only logged, so callers never learn whether the report arrived.
            e.printStackTrace();
        }
    }
}
