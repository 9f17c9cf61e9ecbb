package com.didi.drouter.loader.app;

import com.didi.drouter.store.AbsRouterLoader;

import java.util.Map;

/**
 * Global route interceptors: the app declares none.
 */
public class InterceptorRouterLoader extends AbsRouterLoader {

    @Override
    public void load(Map<?, ?> data) {
    }
}
