package com.garmetro.didi.global.merchant.flutter.foundation.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.FragmentActivity;

import com.didichuxing.upgrade.DialogClickListener;
import com.didichuxing.upgrade.UpgradeConfig;
import com.didichuxing.upgrade.UpgradeSDK;
import com.garmetro.didi.global.merchant.flutter.FlutterInitialisation;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import standin.backend.MerchantBackend;

/**
 * From Dart: the about page asks the native upgrade service whether a newer release exists;
 * the answer comes from the upgrade server (the backend stand-in's /muse/check) through the upgrade SDK;
 * without an answer from the server Dart hears a null result.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    @After
    public void tearDown() throws Exception {
        MerchantBackend.shared().state().appReleases.clear();
    }

    @Test
    public void dartHearsTheNewerReleaseThatWasPublished() throws Exception {
        Map<?, ?> info = checkFromDart(publish(1_000_000, "9.9.0"));
        assertEquals("9.9.0", info.get("mVersion"));
        assertEquals(true, info.get("mNeedUpdate"));
        assertEquals(1_000_000L, ((Number) info.get("mVersionCode")).longValue());
    }

    @Test
    public void dartHearsNoUpdateWhenTheAppIsTheNewestRelease() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long own = PackageInfoCompat.getLongVersionCode(app.getPackageManager().getPackageInfo(app.getPackageName(), 0));
        Map<?, ?> info = checkFromDart(publish(own, "1.0.0"));
        assertEquals(false, info.get("mNeedUpdate"));
    }

    @Test
    public void dartHearsNoAnswerWhenTheUpgradeServerIsUnreachable() throws Exception {
        Map<?, ?> reply = askFromDart(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1");
        assertTrue(reply.containsKey("result"));
        assertNull(reply.get("result"));
    }

    private static Application publish(long versionCode, String version) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject release = new JsonObject();
        release.addProperty("version", version);
        release.addProperty("versionCode", versionCode);
        release.addProperty("updateType", 1);
        release.addProperty("updateTitle", "New version");
        release.addProperty("apkUrl", "http://127.0.0.1/app.apk");
        MerchantBackend.shared().state().appReleases.put(app.getPackageName(), release);
        return app;
    }

    private static Map<?, ?> checkFromDart(Application app) throws Exception {
        return (Map<?, ?>) askFromDart(app, MerchantBackend.shared().baseUrl()).get("result");
    }

    private static Map<?, ?> askFromDart(Application app, String upgradeHost) throws Exception {
        UpgradeSDK.Companion.getInstance().init(app, new TestConfig(upgradeHost));
        FlutterEngine engine = new FlutterEngine(app);
        FlutterInitialisation.configureEngine(engine);
        AtomicReference<Object> heard = new AtomicReference<>();
        engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.UpgradeService.checkUpgrade", null,
                reply -> heard.set(StandardMessageCodec.INSTANCE.decodeMessage(reply)));
        long end = System.currentTimeMillis() + 10_000;
        while (heard.get() == null) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (Map<?, ?>) heard.get();
    }

    private static final class TestConfig implements UpgradeConfig.IConfig {
        private final String host;

        TestConfig(String host) {
            this.host = host;
        }

        @Override public String getAppLanguage() { return "es-MX"; }
        @Override public String getCountryCode() { return "MX"; }
        @Override public String getCityId() { return "52140100"; }
        @Override public FragmentActivity getUpdateContext() { return null; }
        @Override public String getPhone() { return ""; }
        @Override public String getUid() { return ""; }
        @Override public String getCustomHost() { return host; }
        @Override public String getInviteUrl() { return ""; }
        @Override public int getMajorBtnBgResId() { return 0; }
        @Override public int getMajorBtnTextColorResId() { return 0; }
        @Override public int getDialogShowLimitPerDay() { return 1; }
        @Override public void OmegaTrackEvent(String eventId, Map<String, Object> keyValue) { }
        @Override public void openWebView(String url) { }
        @Override public boolean showCustomDialog(String title, String content, String okButton, String cancelButton,
                                                  boolean dismissOnCancel, DialogClickListener clickListener) { return false; }
    }
}
