package com.garmetro.didi.global.merchant.business.settings.ui.receive.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.rfusion.widget.selector.RFRadio;
import com.didi.soda.router.Request;
import com.didi.soda.router.Router2;
import com.didichuxing.apollo.sdk.Apollo;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.settings.ui.receive.KOrderConfirmPageDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The order acceptance setting (automatic or manual) opens in Flutter while its toggle is on; else
 * the native page names its two choices.
 */
@RunWith(RobolectricTestRunner.class)
public class KOrderConfirmInterceptorTest {

    private final List<Request> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Apollo.init(RuntimeEnvironment.getApplication());
        Router2.init("gsodamerchant://router.example", chain -> opened.add(chain.request));
    }

    @After
    public void tearDown() {
        Router2.init("", null);
    }

    @Test
    public void routeOpensTheFlutterContainerWhenItsToggleIsOn() throws Exception {
        writeToggles("{\"flutterPage\":[{\"page\":\"/systemSettingOrderConfirmType\",\"toggle\":true}]}");

        assertTrue(new KOrderConfirmInterceptor().intercept(request("/systemSettingOrderConfirmType"), null));
        assertEquals(1, opened.size());
        assertEquals("flutter_container", opened.get(0).path);
        assertEquals("/systemSettingOrderConfirmType", opened.get(0).extras.getString("path"));
    }

    @Test
    public void routeStaysNativeWhenTheToggleIsOffForIt() throws Exception {
        writeToggles("{\"flutterPage\":[{\"page\":\"/systemSettingOrderConfirmType\",\"toggle\":false},{\"page\":\"/orderDetail\",\"toggle\":true}]}");

        assertFalse(new KOrderConfirmInterceptor().intercept(request("/systemSettingOrderConfirmType"), null));
        assertTrue(opened.isEmpty());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        new PageInstrumentImpl(activity, root).push(new KOrderConfirmPageDispatcher());
        shadowOf(Looper.getMainLooper()).idle();
        RFRadio manual = root.findViewById(R.id.merchant_custom_order_confirm_type_manual);
        RFRadio auto = root.findViewById(R.id.merchant_custom_order_confirm_type_auto);
        assertEquals(activity.getString(R.string.merchant_manual_order), String.valueOf(manual.getTitle()));
        assertEquals(activity.getString(R.string.merchant_auto_order), String.valueOf(auto.getTitle()));
    }

    private static Request request(String path) {
        return new Request("gsodamerchant://router.example" + path, path, null, new Bundle(), null);
    }

    private static void writeToggles(String flutterPages) throws Exception {
        String json = "{\"B_Android_Flutter_Page\":{\"allow\":true,\"params\":{\"flutter_page\":"
                + org.json.JSONObject.quote(flutterPages) + "}}}";
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), Apollo.SETTINGS_FILE);
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        file.setLastModified(System.currentTimeMillis() + 1000);
    }
}
