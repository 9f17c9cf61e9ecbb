package com.didi.drouter.loader.app;

import com.didi.drouter.store.AbsRouterLoader;

import java.util.Map;

/**
 * Fragment routes: the app declares none.
 */
public class FragmentRouterLoader extends AbsRouterLoader {

    @Override
    public void load(Map<?, ?> data) {
    }
}
