package com.didi.onehybrid.jsbridge.module;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.container.UpdateUIHandler;
import com.didi.onehybrid.jsbridge.JsCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalFKLanviDexModuleTest {

    @Test
    public void clearPkgDeletesThePackageAndReplies() throws Exception {
        List<String> events = new ArrayList<>();
        UpdateUIHandler handler = (event, args) -> events.add(event + " " + args[0]);
        HybridableContainer container = new HybridableContainer() {
            @Override
            public Activity getActivity() {
                return null;
            }

            @Override
            public FusionWebView getWebView() {
                return null;
            }

            @Override
            public UpdateUIHandler getUpdateUIHandler() {
                return handler;
            }
        };
        JsCallback callback = new JsCallback(null, "1") {
            @Override
            public void onCallback(Object... args) {
                events.add("reply");
            }
        };

        new GlobalFKLanviDexModule(container).clearPkg(new JSONObject().put("pkgKey", "menu"), callback);

        assertEquals(Arrays.asList("delete_offline_pkg menu", "reply"), events);
    }
}
