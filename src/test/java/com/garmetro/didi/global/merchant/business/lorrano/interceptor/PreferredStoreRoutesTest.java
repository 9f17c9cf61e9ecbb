package com.garmetro.didi.global.merchant.business.lorrano.interceptor;

import static org.junit.Assert.assertEquals;

import com.didi.soda.router.Request;
import com.didi.soda.router.Router2;
import com.didichuxing.apollo.sdk.Apollo;
import com.garmetro.didi.global.merchant.flutter.MerchantFlutterPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The business overview (/overview, while its Flutter toggle is on), the preferred-store
 * programme (/lorraNo, same) and its traffic card (/trafficCard, always) land on the Flutter
 * container with their own path.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferredStoreRoutesTest {
    private static final String SCHEME = "gsodamerchant://router.example";

    private final List<Request> handled = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        String pages = "{\"flutterPage\":[{\"page\":\"/overview\",\"toggle\":true},{\"page\":\"/lorraNo\",\"toggle\":true}]}";
        String json = "{\"B_Android_Flutter_Page\":{\"allow\":true,\"params\":{\"flutter_page\":"
                + org.json.JSONObject.quote(pages) + "}}}";
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), Apollo.SETTINGS_FILE);
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        file.setLastModified(System.currentTimeMillis() + 1000);
        Apollo.init(RuntimeEnvironment.getApplication());
        Router2.init(SCHEME, null);
        Router2.register(SCHEME, (request, chain) -> handled.add(request));
    }

    @After
    public void tearDown() {
        Router2.handlers.remove(SCHEME);
        Router2.init("", null);
        new File(RuntimeEnvironment.getApplication().getFilesDir(), Apollo.SETTINGS_FILE).delete();
        Apollo.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void overviewAndPreferredStoreRoutesOpenTheirFlutterPages() {
        for (String path : new String[] {"/overview", "/lorraNo", "/trafficCard"}) {
            handled.clear();
            Router2.build().path(path).putString("shopId", "5001").open();

            assertEquals(path, 1, handled.size());
            assertEquals(MerchantFlutterPage.class, handled.get(0).getTarget());
            assertEquals(path, handled.get(0).getExtras().getString("path"));
            assertEquals("5001", handled.get(0).getExtras().getString("shopId"));
        }
    }
}
