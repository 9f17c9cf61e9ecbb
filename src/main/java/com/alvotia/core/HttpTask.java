package com.alvotia.core;

import android.net.TrafficStats;

import com.didi.security.external.StringBuilderFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete Http Request implementation.
 */
public class HttpTask extends AbstractHttpRequest {
    private static final String LOG_TAG = LogTags.taggedName("");

    private static final int TRAFFIC_STATS_TAG = 28197086;

    private static final int TIMEOUT_MS = 15000;

    private final ServiceOptions callback;

    private HttpURLConnection connection;

    public HttpTask(
            RequestConfig request,
            ResponseParser parser,
            ServiceOptions callback
    ) {
        super(request, parser);
        this.callback = callback;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public ResponseWrapper getResponse() {
        ResponseHolder response;

        try {
            if (isCanceled()) {
                return null;
            }

            response = request.isDefaultMode() ? findCachedResponse() : null;

            if (response == null) {
                String endpoint = request.getEndpoint();
                byte[] body;
                ElapsedTimer timer;

                if (callback != null) {
                    callback.initialize();
                }

                String method = request.getBaseUrl();

                TrafficStats.setThreadStatsTag(TRAFFIC_STATS_TAG);

                connection = (HttpURLConnection) new URL(endpoint).openConnection();
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setInstanceFollowRedirects(true);

                connection.setRequestMethod(method);
                for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }

                body = request.getBody();
                if (body != null) {
                    connection.setDoOutput(true);

                    connection.getOutputStream().write(body);
                }

                if (SdkInfo.isInternalBuild()) {
                    logRequest();
                }

                timer = new ElapsedTimer();
                if (isCanceled()) {
                    return null;
                }
                connection.connect();

                if (isCanceled()) {
                    return null;
                }

                response = parseResponse(connection);

                if (!isCanceled()) {
                    if (!response.isSuccess()) {
                        response.setException(
                                createError(endpoint, response)
                        );
                    } else if (request.isEnabled()) {
                        cacheResponse(connection, response.getBodyBytes());
                    }

                    if (SdkInfo.isInternalBuild()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Request at ").append(request.getEndpoint())
                                .append(" finished in ").append(timer.elapsedMillis())
                                .append(" milliseconds.");
                        response.logResponse();
                    }
                } else {
                    return null;
                }
            }
        } catch (Throwable e) {
            SdkException exception = createError(request.getEndpoint(), e);
            response = new ResponseHolder(exception);
            if (SdkInfo.isInternalBuild()) {
                LogTags.persistDebug(request.getContext(), LOG_TAG, "Request failed: " + exception.describe());
            }
        } finally {
            onPrepare();
        }

        if (isCanceled()) {
            state = TaskState.FINISHED;
            return null;
        }
        state = TaskState.FINISHED;
        return response;
    }

    private ResponseHolder findCachedResponse() {
        UpdateConfig mode = request.getMode();
        ByteCache cache = mode.getPolicy();
        if (cache.containsKey(mode.getVersion())) {
            byte[] cached = cache.get(mode.getVersion());
            if (SdkInfo.isInternalBuild()) {
                StringBuilderFactory.newBuilder("Request at ")
                        .append(request.getEndpoint()).append(" finished with cached value");
            }
            return new ResponseHolder(new ByteResult(cached, 0, true));
        }
        return null;
    }

    private ByteResult readResponseBody(ResponseHolder response, HttpURLConnection httpConnection) throws IOException {
        InputStream stream = response.isSuccess()
                ? httpConnection.getInputStream()
                : httpConnection.getErrorStream();
        return readStream(stream);
    }

    private ByteResult readStream(InputStream toBeRead) throws IOException {
        ByteResult result = new ByteResult();
        int length;
        int offset = 0;
        byte[] data = null;
        if (toBeRead != null) {
            ByteArrayOutputStream dataHolder = new ByteArrayOutputStream();

            try {
                byte[] buffer = new byte[4096];

                while (!isCanceled() && (-1 != (length = toBeRead.read(buffer)))) {
                    dataHolder.write(buffer, offset, length);
                }

                data = dataHolder.toByteArray();
                result.setData(data);
                result.setLength(data.length);

            } finally {
                toBeRead.close();
            }
        }

        return result;
    }

    private ResponseHolder parseResponse(HttpURLConnection httpConnection) throws IOException {
        ResponseHolder response = new ResponseHolder((ByteResult) null);
        response.setHeaders(httpConnection.getHeaderFields());
        String contentType = httpConnection.getContentType();

        if (contentType != null) {
            response.setContentType(contentType.split(";")[0].trim());
        }

        try {
            response.setStatusCode(httpConnection.getResponseCode());
            response.setBodyText(httpConnection.getResponseMessage());
        } catch (IOException e) {
            // a 401 without authentication challenges surfaces as an IOException
            if (e.getMessage() != null
                    && e.getMessage().contains("No authentication challenges")) {
                response.setStatusCode(401);
                response.setBodyText("Unauthorized");
            } else {
                throw e;
            }
        }

        response.setBody(readResponseBody(response, httpConnection));

        return response;
    }

    private void cacheResponse(HttpURLConnection httpConnection, byte[] data) {
        // let the server decide whether or not the response
        // should be cached based on the cache-control header
        String cacheControl = httpConnection.getHeaderField("Cache-Control");
        if (cacheControl != null) {
            cacheControl = cacheControl.toLowerCase(Locale.US);
            if (cacheControl.contains("no-cache")
                    || cacheControl.contains("no-store")) {
                return;
            }
        }

        if (SdkInfo.isInternalBuild()) {
            StringBuilderFactory.newBuilder("Caching response for url ").append(request.getEndpoint());
        }

        UpdateConfig mode = request.getMode();
        ByteCache cache = mode.getPolicy();
        cache.put(mode.getVersion(), data);
    }
}
