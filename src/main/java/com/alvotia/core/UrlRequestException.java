/*
 * Exception that carries an optional URL, with constructors that build the message from a cause, a
 * status code or plain text. The two message helpers append " from url " and the URI only when
 * FeatureFlags.isNullOrEmpty rejects the URL and java.net.URI parses it; otherwise the URL is left
 * out. The wrapping constructor copies the URL from a cause that is itself a UrlRequestException.
 */
package com.alvotia.core;

import java.net.URI;

public class UrlRequestException extends SdkException {
    private final static String EMPTY_TEXT = "";
    private static final long VERSION_ID = -610463004549476026L;
    private String url;
    public UrlRequestException() {
        super();
    }

    private static String messageWithUrl(Exception e, String url) {
        if (!FeatureFlags.isNullOrEmpty(url)) {
            try {
                URI uri = new URI(url);
                return describeThrowable(e) + " from url " + uri;
            } catch (Exception uriException) {
                SdkInfo.isInternalBuild();
            }
        }
        return describeThrowable(e);
    }

    public String getUrl() {
        return url;
    }

    public UrlRequestException(Exception e, String url) {
        super(messageWithUrl(e, url), e);
        this.url = url;
    }

    /**
     * Puts the status code first: code 404 with message Not Found gives "404 Not Found", followed
     * by " from url " and the URI when one parses.
     */
    private static String messageWithStatusAndUrl(String message, int code, String url) {
        String statusMessage = code + " " + message;
        if (!FeatureFlags.isNullOrEmpty(url)) {
            try {
                URI uri = new URI(url);
                return statusMessage + " from url " + uri;
            } catch (Exception uriException) {
            }
        }
        return statusMessage;
    }

    public UrlRequestException(String message) {
        super(message);
    }

    public UrlRequestException(String message, int code, String url) {
        super(messageWithStatusAndUrl(message, code, url));
        this.url = url;
    }

    /**
     * Appends the URL without parsing it, so a null url shows up as the text null.
     */
    public UrlRequestException(String message, String url, Throwable e) {
        super(message + " at url " + url, e);
        this.url = url;
    }

    public UrlRequestException(String message, Throwable e) {
        super(message, e);
        if (e instanceof UrlRequestException) url = ((UrlRequestException) e).getUrl();
    }
}
