/*
 * Passes upgrade requests to an UpgradeProvider implementation that ServiceLoader finds once, when
 * getInstance first builds the single instance. When no implementation is found, startUpgrade and
 * showUpgradeDialog both return at once, so the listeners given to startUpgrade are never called.
 */
package com.didi.global.merchant.foundation.upgrade;

import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class UpgradeService implements UpgradeProvider {

    /**
     * Null when no provider is registered, which is why each method checks it first.
     */
    private final UpgradeProvider delegate = (UpgradeProvider) ServiceLoader.load(UpgradeProvider.class).get();

    public static UpgradeService getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public final void startUpgrade(Context context, UpgradeLogListener upgradeLogListener, UpgradeResultListener listener) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.startUpgrade(context, upgradeLogListener, listener);
    }

    @Override
    public final void showUpgradeDialog(Context context, VersionUpgradeDialog versionUpgradeDialog, UpgradeEntity upgrade) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.showUpgradeDialog(context, versionUpgradeDialog, upgrade);
    }

    private static final class Singleton {

        static final UpgradeService INSTANCE = new UpgradeService();

        private Singleton() {
        }
    }

    private UpgradeService() {
    }
}
