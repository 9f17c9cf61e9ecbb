package com.didi.soda.router;

public interface RouterInterceptor {

    /**
     * Returns true when it took the route over (opened something else, or nothing); the target is
     * then not opened.
     */
    boolean intercept(Request request, RouterChain chain);
}
