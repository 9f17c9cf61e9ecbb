/*
 * Single-method contract for handling a Request alongside its RouterChain.
 */
package com.didi.soda.router;

public interface RouteHandler {
    void handle(Request request, RouterChain chain);
}
