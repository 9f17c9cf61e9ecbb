package com.didi.drouter.loader.app;

import com.didi.drouter.store.AbsRouterLoader;

import java.util.Map;

/**
 * Scheme routes: the app declares none.
 */
public class SchemeRouterLoader extends AbsRouterLoader {

    @Override
    public void load(Map<?, ?> data) {
    }
}
