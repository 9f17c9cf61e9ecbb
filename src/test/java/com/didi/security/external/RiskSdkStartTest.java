package com.didi.security.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.alvotia.core.AppContextHolder;
import com.alvotia.core.EnabledState;
import com.didi.security.external.config.bean.AlvotiaConfig;
import com.didichuxing.apollo.sdk.Apollo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RiskSdkStartTest {

    @Test
    public void theAppStartsTheRiskSdkOnceAndItReportsItsStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new File(app.getFilesDir(), Apollo.SETTINGS_FILE).delete();
        Apollo.init(app);

        // the app's start called initSDK(app, FOODB_GLOBAL); a second call changes nothing
        assertTrue(WSGRiskDeviceprintGlobal.isInit());
        WSGRiskDeviceprintGlobal.initSDK(app, WSGRiskDeviceprintGlobalBizType.DRIVER_GLOBAL);

        AlvotiaPreheater alvotia = PickupModel.INSTANCE.alvotiaPreheater;
        long deadline = SystemClock.uptimeMillis() + 10_000;
        while (alvotia.initCost == 0 && AppContextHolder.getAppContext() == null
                && SystemClock.uptimeMillis() < deadline) {
            Thread.sleep(20);
        }
        Thread.sleep(200);

        assertTrue(WSGRiskDeviceprintGlobal.isInit());
        assertNotNull(AppContextHolder.getAppContext());
        assertTrue(EnabledState.isEnabled());
        JSONObject status = new JSONObject(WSGRiskDeviceprintGlobal.getSdkStatus());
        assertEquals(WSGRiskDeviceprintGlobal.VERSION, status.getString("1"));
        assertEquals(101, status.getInt("3"));
        assertTrue(status.getBoolean("11"));
    }

    @Test
    public void anEmptyAccountIdIsNotHandedToTheRiskSdk() {
        AlvotiaPreheater preheater = new AlvotiaPreheater();
        AlvotiaConfig keep = new AlvotiaConfig();
        keep.setAccountId("acc-1");
        assertEquals(201, preheater.setAccount(keep));

        AlvotiaConfig empty = new AlvotiaConfig();
        empty.setAccountId("");
        empty.setSetAccount(true);
        assertEquals(203, preheater.setAccount(empty));
        assertNull(preheater.currentAccountId);
    }
}
