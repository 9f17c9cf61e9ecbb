// Stand-in for the IM SDK's lookup of plugin services; it finds them through the app's service loader.
package com.didi.beatles.im.protocol.service;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class IMSpiServiceProvider {

    private IMSpiServiceProvider() {
    }

    public static <T> T getService(Class<T> service, String alias) {
        return ServiceLoader.load(service, alias).get();
    }
}
