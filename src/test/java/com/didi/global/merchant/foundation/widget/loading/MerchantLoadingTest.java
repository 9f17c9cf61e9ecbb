package com.didi.global.merchant.foundation.widget.loading;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didi.global.merchant.foundation.utility.support.MerchantActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MerchantLoadingTest {

    @Test
    public void lastHideAfterTheActivityStartedFinishingDismissesTheLoading() {
        MerchantActivityManager.getInstance().registerLifecycleCallbacks(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MerchantLoading.showDefault();
        MerchantLoading.Loading loading = MerchantLoading.instance.dialog;
        assertTrue(loading.isShowing());

        activity.finish();
        MerchantLoading.hide();

        assertFalse(loading.isShowing());
        assertFalse(MerchantLoading.isShowing());
    }
}
