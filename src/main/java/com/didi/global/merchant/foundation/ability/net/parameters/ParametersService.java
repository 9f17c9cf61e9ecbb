/*
 * Singleton facade over the CommonParamsProvider implementation that the service loader returns
 * when the instance is created. Both getters forward to that implementation and return null when
 * none was found. The instance is made inside the nested Singleton holder the first time
 * getInstance is called.
 */
package com.didi.global.merchant.foundation.ability.net.parameters;

import java.util.Map;

public final class ParametersService implements CommonParamsProvider {

    // implementation found through the service loader, may be null
    public final CommonParamsProvider provider = ((CommonParamsProvider) com.didichuxing.foundation.spi.ServiceLoader.load(CommonParamsProvider.class).get());

    public static final class Singleton {
        /**
         * The holder class is initialized once, on first access, which gives a lazily created
         * shared instance without explicit locking.
         */
        static final ParametersService INSTANCE = new ParametersService((SyntheticMarker) null);

        private Singleton() {
        }
    }

    public ParametersService() {
    }

    public ParametersService(SyntheticMarker syntheticMarker) {
        this();
    }

    public static final ParametersService getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public final Map<String, String> getExtraParams() {
        CommonParamsProvider commonParamsProvider = this.provider;
        if (commonParamsProvider != null) {
            return commonParamsProvider.getExtraParams();
        }
        return null;
    }

    @Override
    public final Map<String, String> getParams() {
        CommonParamsProvider commonParamsProvider = this.provider;
        if (commonParamsProvider != null) {
            return commonParamsProvider.getParams();
        }
        return null;
    }
}
