/*
 * Runs every request one at a time on a single background thread. The values are encoded as a form
 * body and posted to the base URL from the string resource plus the path, and Gson parses the JSON
 * reply into the request's type. The result or the error is then posted to the main looper, so
 * callbacks always run on the main thread and may touch views.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.os.Handler;
import android.os.Looper;

import com.cytatec.game.Neverlosehope.HttpCallback;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's HTTP client. Requests go as form posts to the server named by the string resource
 * game_server_url; the JSON answer is parsed into the request's type and handed to the callback on
 * the main thread, a failure to the callback's failure method.
 */
public final class HttpClient {
    /**
     * One daemon thread serves all requests, so they run in the order they were enqueued and the
     * thread does not hold the process open.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "game-sdk-http");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Gson instances are thread-safe, so the worker thread reuses this one.
     */
    private static final Gson GSON = new Gson();

    private HttpClient() {
    }

    /** The server's address for the path, with the values as its query when there are any. */
    public static String url(String path, Map<String, String> values) {
        String base = ResourceUtil.context().getString(ResourceUtil.getId("string", "game_server_url"));
        // The path is appended as given, so it must carry any separator. A null map adds no query
        // and an empty map leaves a bare trailing "?"; url("/pay", {a: "1 2"}) ends in
        // "/pay?a=1+2".
        return base + path + (values == null ? "" : "?" + form(values));
    }

    private static String form(Map<String, String> values) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> value : values.entrySet()) {
                // Pairs follow the map's iteration order, a null value is sent as an empty one,
                // and URLEncoder turns a space into "+".
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(value.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value.getValue() == null ? "" : value.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this only rethrows the checked exception as an
            // unchecked one.
            throw new IllegalStateException(e);
        }
        return form.toString();
    }

    /**
     * One request to the server: its path, its values and the type its answer is parsed into.
     */
    public static final class Request {
        private final String path;
        private final Map<String, String> values;
        private final Type type;

        public Request(String path, Map<String, String> values, Type type) {
            this.path = path;
            this.values = values;
            this.type = type;
        }

        /** Sends the request; the callback gets the answer or the failure on the main thread. */
        public void enqueue(final HttpCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            // The values go in the body, not the query, so the URL is built without them.
            final String url = url(path, null);
            EXECUTOR.execute(() -> {
                try {
                    // A Gson parse error is a RuntimeException and reaches onFailure; an empty
                    // body parses to null and reaches onSuccess.
                    Object answer = GSON.fromJson(post(url, form(values)), type);
                    main.post(() -> callback.onSuccess(answer));
                } catch (IOException | RuntimeException e) {
                    // Inside the lambda, this still means the Request, so the failure callback
                    // receives the request that failed.
                    main.post(() -> callback.onFailure(this, e));
                }
            });
        }

        private static String post(String url, String form) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
                // Any status other than 200, including other 2xx codes, fails without reading the
                // body.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    // The body is decoded as UTF-8 whatever charset the server declares.
                    return body.toString("UTF-8");
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
