/*
 * A contract with an on/off switch and a request-handling method that receives an error handler
 * and may throw UnsupportedEncodingException.
 */
package com.alvotia.core;

import java.io.UnsupportedEncodingException;

public interface RequestHandler {
    void setEnabled(boolean value);

    boolean isEnabled();

    void handleRequest(RequestConfig request, ErrorHandler2 errorHandler) throws UnsupportedEncodingException;
}
