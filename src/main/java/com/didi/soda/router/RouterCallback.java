package com.didi.soda.router;

public interface RouterCallback {

    void onResponse(RouterChain routerChain);
}
