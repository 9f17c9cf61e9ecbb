package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.loading;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PadOverlayLoadingTest {

    @Test
    public void lastHideAfterTheActivityStartedFinishingDismissesTheLoading() {
        ActivityManager.INSTANCE.registerLifecycleCallbacks(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PadOverlayLoading.show();
        PadOverlayLoading.Loading loading = PadOverlayLoading.instance.dialog;
        assertTrue(loading.isShowing());

        activity.finish();
        PadOverlayLoading.hide();

        assertFalse(loading.isShowing());
        assertFalse(PadOverlayLoading.isShowing());
    }
}
