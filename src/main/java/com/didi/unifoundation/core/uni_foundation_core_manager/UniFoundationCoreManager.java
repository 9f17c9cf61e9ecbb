package com.didi.unifoundation.core.uni_foundation_core_manager;

import android.content.Context;

/**
 * Entry of the foundation core: keeps the application context and the debug switch.
 */
public final class UniFoundationCoreManager {

    private static final UniFoundationCoreManager INSTANCE = new UniFoundationCoreManager();

    private Context context;
    private boolean debug;

    public static UniFoundationCoreManager getInstance() {
        return INSTANCE;
    }

    public synchronized UniFoundationCoreManager init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized UniFoundationCoreManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public synchronized boolean isDebug() {
        return debug;
    }
}
