package com.didi.soda.router;

public interface RouteListener {

    /**
     * Told of every route once it is done.
     */
    void onRoute(RouterChain routerChain);
}
