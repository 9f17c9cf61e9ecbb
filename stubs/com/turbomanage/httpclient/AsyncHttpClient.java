// Stand-in for the basic HTTP client library's client: requests a base URL over HttpURLConnection.
package com.turbomanage.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncHttpClient {

    private final String baseUrl;
    private int connectionTimeout = 2000;
    private int readTimeout = 8000;

    public AsyncHttpClient(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    public void setConnectionTimeout(int millis) {
        connectionTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }

    /**
     * GET.
     */
    public HttpResponse get(String path, ParameterMap params) {
        return execute(new HttpRequest("GET", url(path, params), null, null));
    }

    /**
     * DELETE.
     */
    public HttpResponse delete(String path, ParameterMap params) {
        return execute(new HttpRequest("DELETE", url(path, params), null, null));
    }

    /**
     * POST.
     */
    public HttpResponse post(String path, String contentType, byte[] data) {
        return execute(new HttpRequest("POST", url(path, null), contentType, data));
    }

    /**
     * PUT.
     */
    public HttpResponse put(String path, String contentType, byte[] data) {
        return execute(new HttpRequest("PUT", url(path, null), contentType, data));
    }

    /**
     * Runs the request; null when the connection fails.
     */
    public HttpResponse execute(HttpRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(connectionTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod(request.method);
            if (request.content != null) {
                connection.setDoOutput(true);
                if (request.contentType != null) {
                    connection.setRequestProperty("Content-Type", request.contentType);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.content);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(status, connection.getHeaderFields(), read(in));
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private String url(String path, ParameterMap params) {
        String url = baseUrl + (path == null ? "" : path);
        if (params != null && !params.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + params.urlEncode();
        }
        return url;
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
