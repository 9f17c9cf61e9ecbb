/*
 * Base for one HTTP request task. It holds the request configuration, a lifecycle state and an
 * optional parser for server error bodies, and it turns a received response or a thrown error into
 * an SdkException. Subclasses supply the response through getResponse. Callers change the state
 * with cancel and markFailed and read it back through isCanceled and isFinished. Both public
 * createError overloads funnel into one private method, and deliverResponse hands the request
 * mode's own result to that mode's callback.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.security.external.StringBuilderFactory;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractHttpRequest {
    /**
     * Starts as INACTIVE, and in this class only cancel and markFailed change it; the field is
     * public, so other code can also write it.
     */
    public TaskState state;
    /**
     * May be null; then any response that is not unauthorized skips body parsing and becomes a
     * generic UrlRequestException.
     */
    private final ResponseParser errorParser;
    public final RequestConfig request;

    public AbstractHttpRequest(@NonNull final RequestConfig request,
                               @Nullable final ResponseParser errorParser) {
        this.request = request;
        this.state = TaskState.INACTIVE;
        this.errorParser = errorParser;
    }

    public void onPrepare() {
        // intentional no-op
    }

    public void logRequest() throws UnsupportedEncodingException {
        // The log lines are built here but not emitted.
        StringBuilder logRequestUrl = StringBuilderFactory.newBuilder("Request ");
        logRequestUrl.append(request.getBaseUrl());
        logRequestUrl.append("");
        logRequestUrl.append(request.getEndpoint());

        StringBuilder logRequestHeaders = new StringBuilder();
        logRequestHeaders.append("Request Headers: ");
        logRequestHeaders.append(request.getHeaders());

        if (request.getBody() != null) {
            StringBuilder sb = StringBuilderFactory.newBuilder("Request Body: Size: ");
            sb.append(request.getBody().length);

            if (request.isJsonBody()) {
                sb.append(StringBuilderFactory.newBuilder("bytes, Content:  ")
                        .append(request.getBodyAsString()).toString());
            } else {
                sb.append("");
            }
        }
    }

    public boolean isFinished() {
        return state == TaskState.FINISHED;
    }

    public abstract ResponseWrapper getResponse();

    @NonNull
    public SdkException createError(@NonNull final String url, final ResponseWrapper response) {
        return createError(url, response, null);
    }

    @NonNull
    public SdkException createError(final String url, final Throwable error) {
        return createError(url, null, error);
    }

    public boolean isCanceled() {
        return state == TaskState.CANCELED;
    }

    @NonNull
    private SdkException createError(@NonNull final String url,
                                     final ResponseWrapper response,
                                     final Throwable error) {
        if (response != null) {
            // Checked before the error parser, so the parser never sees an unauthorized response;
            // the message carries only the status code.
            if (response.isUnauthorized()) {
                StringBuilder b = StringBuilderFactory.newBuilder("Unauthorized: ");
                b.append(response.getStatusCode());
                return new NotRegisteredException(b.toString());
            } else if (errorParser != null) {
                try {
                    // Null comes back for an empty or non-JSON body, which falls through to the
                    // generic exception below, as does a parser that returns null.
                    final JSONObject body = parseJsonBody(response);
                    if (body != null) {
                        final SdkException e = errorParser.parseError(body);
                        if (e != null) {
                            return e;
                        }
                    }
                } catch (JSONException | IOException ignored) {
                    // A malformed JSON body or an encoding failure yields an exception that wraps
                    // that cause instead of the body text and status.
                    return new UrlRequestException(ignored, url);
                }
            }
            // Fallback for every response the branches above did not claim; it keeps the raw body
            // text, the status code and the url.
            return new UrlRequestException(response.getBodyText(), response.getStatusCode(), url);
        } else if (error != null) {
            // Timeout types are tested before IOException because both are IOException subclasses;
            // reordering would turn timeouts into plain UrlRequestExceptions.
            if (error instanceof ConnectTimeoutException ||
                    error instanceof SocketTimeoutException) {
                return new LocationException(SdkException.describeThrowable(error), url, error);
            } else if (error instanceof NetworkUnavailableException) {
                // Returned as is rather than wrapped, so it keeps its own type.
                return (SdkException) error;
            } else if (error instanceof IOException) {
                // The message is the throwable's description followed by " at url " and the url.
                return new UrlRequestException(
                        SdkException.describeThrowable(error) + " at url " + url, error);
            } else {
                // Any remaining throwable, runtime exceptions included, is wrapped with its
                // description.
                return new SdkException2(SdkException.describeThrowable(error), error);
            }
        }

        // Reached only when both response and error are null.
        return new UrlRequestException("An unexpected flow occurred. No " +
                "HttpResponse nor error was received");
    }

    @Nullable
    private JSONObject parseJsonBody(@NonNull final ResponseWrapper response)
            throws UnsupportedEncodingException, JSONException {
        // A null or zero-length body yields null instead of reaching the JSONObject constructor
        // with empty input.
        if (response.getBodyBytes() == null || response.getBodyBytes().length == 0) {
            return null;
        }

        final String contentType = response.getContentType();
        // Uses contains rather than equals, so a value such as "application/json; charset=utf-8"
        // still matches; any other type yields null.
        if (contentType == null || !contentType.contains("application/json")) {
            return null;
        }

        // Decoded as UTF-8 whatever charset the header names; a body whose top level is not an
        // object, such as an array, makes the constructor throw JSONException.
        String bodyText = new String(response.getBodyBytes(), "UTF-8");
        return new JSONObject(bodyText);
    }

    public void deliverResponse() {
        // Nothing is delivered when notification is off, and the delivered result comes from the
        // mode, not from getResponse.
        if (request.getMode().isNotifyEnabled()) {
            request.getMode().getCallback().deliver(request.getMode().getResult());
        }
    }

    private static final String TAG = LogTags.taggedName("");

    public void cancel() {
        // Only sets the state; nothing in this class stops work already under way.
        state = TaskState.CANCELED;
    }

    public void markFailed() {
        // Sets FINISHED, so isFinished returns true after a failure; this class keeps no separate
        // failed state.
        state = TaskState.FINISHED;
    }
}
