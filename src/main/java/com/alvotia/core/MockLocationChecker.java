/*
 * Reports whether mock locations are permitted for this app, using one of two system checks chosen
 * by FeatureFlags.isReady.
 */
package com.alvotia.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.provider.Settings;

public class MockLocationChecker implements FeatureGate {

    private final Context context;

    public MockLocationChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        if (!FeatureFlags.isReady()) {
            String mockLocation = Settings.Secure.getString(context.getContentResolver(), "mock_location");
            // Under the secure setting, any value other than null or "0" counts as enabled.
            return mockLocation != null && !mockLocation.equals("0");
        } else {
            AppOpsManager opsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Only MODE_ALLOWED for this uid and package counts; default, ignored or errored modes
            // all return false.
            return opsManager.checkOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION,
                    android.os.Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }
    }
}
