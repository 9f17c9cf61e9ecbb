/*
 * Provides one process-wide ConfigProvider that forwards every call to an implementation found
 * through the SPI ServiceLoader. The lookup runs once, when the nested Singleton class is first
 * initialized by getInstance. If it yields null, each String getter returns null and isDebug
 * returns false instead of throwing.
 */
package com.didi.global.merchant.foundation.interconfig;

public final class BaseConfigService implements ConfigProvider {

    /**
     * Holder idiom: INSTANCE is created when Singleton is first touched, which the JVM makes lazy
     * and thread-safe.
     */
    public static final class Singleton {

        static final BaseConfigService INSTANCE =
                new BaseConfigService();

        private Singleton() {
        }
    }

    public final ConfigProvider delegate;

    private BaseConfigService() {
        delegate = (ConfigProvider) com.didichuxing.foundation.spi.ServiceLoader.load(ConfigProvider.class).get();
    }

    public static BaseConfigService getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public final String getAppId() {
        return delegate != null ? delegate.getAppId() : null;
    }

    @Override
    public final String getAppKey() {
        return delegate != null ? delegate.getAppKey() : null;
    }

    @Override
    public final String getChannel() {
        return delegate != null ? delegate.getChannel() : null;
    }

    @Override
    public final String getPackageName() {
        return delegate != null ? delegate.getPackageName() : null;
    }

    @Override
    public final String getBuildNumber() {
        return delegate != null ? delegate.getBuildNumber() : null;
    }

    @Override
    public final String getVersionName() {
        return delegate != null ? delegate.getVersionName() : null;
    }

    @Override
    public final boolean isDebug() {
        return delegate != null && delegate.isDebug();
    }

}
