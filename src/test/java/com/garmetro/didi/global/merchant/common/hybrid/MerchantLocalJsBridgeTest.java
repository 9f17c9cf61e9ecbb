package com.garmetro.didi.global.merchant.common.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.didi.foundation.sdk.application.FoundationApplicationListener;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.soda.web.widgets.SodaWebView;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A web page's JS calls reach the merchant's bridges that the web manager registers at start.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantLocalJsBridgeTest {

    private SodaWebView webView;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, app, null);
        new FoundationApplicationListener().onCreate(app);
        RepoFactory.reset();
        MerchantWebManager.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new SodaWebView(activity);
        activity.setContentView(webView);
    }

    @Test
    public void getUserInfoAnswersWithTheSignedInMerchant() throws Exception {
        Merchant merchant = new Merchant();
        merchant.setUid("1001");
        merchant.setPhone("5550100");
        RepoFactory.get(MerchantRepo.class).setData(merchant);

        JSONObject reply = call(MerchantWebManager.MODULE_NAME, "getUserInfo");

        assertEquals(0, reply.getInt("errno"));
        JSONObject data = reply.getJSONObject("data");
        assertEquals("1001", data.getString("userId"));
        assertEquals("5550100", data.getString("phone"));
        assertEquals("", data.getString("email"));
    }

    @Test
    public void withoutASignedInMerchantThePageGetsAnEmptyUser() throws Exception {
        RepoFactory.get(MerchantRepo.class).clearMemData();
        // signed out: no uid either (else the merchant is read back from storage; tests before may have left one)
        com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().setUid("", false);
        com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager.getInstance().clearUidStorage();
        store.LoginStore.getInstance().clearLoginInfo();

        JSONObject reply = call(MerchantWebManager.MODULE_NAME, "getUserInfo");

        assertEquals(0, reply.getInt("errno"));
        assertEquals(0, reply.getJSONObject("data").length());
    }

    /** Calls the method as the page's JS does and returns the reply the page gets back. */
    private JSONObject call(String module, String method) throws Exception {
        webView.getJavascriptBridge().invoke(module, method, "[]", "cb-1");
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "window.__fusion_callback(\"cb-1\",";
        int start = script.indexOf(prefix);
        assertTrue(script, start >= 0);
        JSONArray args = new JSONArray(script.substring(start + prefix.length(), script.length() - 1));
        return args.getJSONObject(0);
    }
}
