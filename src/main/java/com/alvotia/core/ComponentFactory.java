package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

public class ComponentFactory {
    private static ComponentFactory instance = new ComponentFactory();


    public static AbstractHttpRequest create(RequestConfig data, ResponseParser parserCallback, ServiceOptions callback) {
        return instance.createService(data, parserCallback, callback);
    }


    public AbstractHttpRequest createService(RequestConfig data, ResponseParser parserCallback, ServiceOptions callback) {
        return new HttpTask(data, parserCallback, callback);
    }

    @VisibleForTesting
    public static void reset() {
        instance = new ComponentFactory();
    }

    @VisibleForTesting
    public static void setInstance(ComponentFactory c) {
        instance = c;
    }
}
