/*
 * Holds the outcome of one network request. The first constructor takes an SdkException; the
 * second takes a ByteResult body and defaults the status to 200. Setters adjust the status,
 * content type, text and error afterwards. isSuccess requires no exception and a 2xx status, so a
 * body alone does not make a response successful.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import com.didi.security.external.StringBuilderFactory;

import java.io.UnsupportedEncodingException;

public class ResponseWrapper {

    private static final String TAG = LogTags.tagFor(ResponseWrapper.class);

    private String bodyText;
    private ByteResult body;
    private String contentType;
    private int statusCode;
    private SdkException exception;

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public ResponseWrapper(SdkException exception) {
        this.exception = exception;
        this.body = new ByteResult();
    }

    private boolean hasException() {
        return exception != null;
    }

    private String bodyAsString() throws UnsupportedEncodingException {
        return new String(getBodyBytes(), "UTF-8");
    }

    /**
     * Uses substring checks, so a header such as "application/json; charset=utf-8" also counts.
     */
    private boolean isJsonOrText() {
        return contentType != null
                && (contentType.contains("application/json")
                || contentType.contains("text/plain"));
    }

    public String getBodyText() {
        return bodyText;
    }

    public boolean isUnauthorized() {
        // Either an HTTP 401 status or a NotRegisteredException counts, giving callers one
        // unauthorized test that covers both status and error paths.
        return statusCode == 401
                || exception instanceof NotRegisteredException;
    }

    public void logResponse() {
        if (hasException()) {
            StringBuilderFactory.newBuilder("Request error: ")
                    .append(SdkException.describeThrowable(getException()));
        } else if (isJsonOrText()) {
            try {
                new StringBuilder().append("Response: ").append(bodyAsString());
            } catch (UnsupportedEncodingException e) {
            }
        }
    }

    public boolean hasBody() {
        // True only when a body exists and ByteResult.isFromCache reports true; the body's length
        // and content play no part.
        return this.body != null && this.body.isFromCache();
    }

    public byte[] getBodyBytes() {
        return body.getData();
    }

    public String getContentType() {
        return contentType;
    }

    public boolean isSuccess() {
        // Example: status 204 with no exception passes; status 200 with an exception set fails.
        return this.exception == null
                && this.statusCode >= 200
                && this.statusCode <= 299;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public SdkException getException() {
        return exception;
    }

    public int getBodyLength() {
        // Returns 0 for a null body, which setBody allows.
        return this.body != null ? this.body.getLength() : 0;
    }

    public ResponseWrapper(ByteResult body) {
        this.body = body != null ? body : new ByteResult();
        this.statusCode = 200;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public void setException(SdkException exception) {
        this.exception = exception;
    }

    public void setBody(ByteResult body) {
        this.body = body;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
