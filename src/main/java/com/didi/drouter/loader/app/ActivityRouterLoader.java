package com.didi.drouter.loader.app;

import com.didi.drouter.store.AbsRouterLoader;

import java.util.Map;

/**
 * Activity routes: the app declares none.
 */
public class ActivityRouterLoader extends AbsRouterLoader {

    @Override
    public void load(Map<?, ?> data) {
    }
}
