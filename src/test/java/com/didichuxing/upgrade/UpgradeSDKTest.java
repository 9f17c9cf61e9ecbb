package com.didichuxing.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.bean.UpdateResponse;
import com.didichuxing.util.UpgradeSp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeSDKTest {

    private HttpServer server;
    private int status;
    private String body;
    private String query;

    private int code;
    private UpdateResponse response;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/muse/check", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        UpgradeSDK.Companion.getInstance().init(RuntimeEnvironment.getApplication(), new UpgradeConfig.IConfig() {
            public String getAppLanguage() { return "en-US"; }
            public String getCountryCode() { return "MX"; }
            public String getCityId() { return "52090100"; }
            public FragmentActivity getUpdateContext() { return null; }
            public String getPhone() { return ""; }
            public String getUid() { return "uid-1"; }
            public String getCustomHost() { return host; }
            public String getInviteUrl() { return ""; }
            public int getMajorBtnBgResId() { return 0; }
            public int getMajorBtnTextColorResId() { return 0; }
            public int getDialogShowLimitPerDay() { return Integer.MAX_VALUE; }
            public void OmegaTrackEvent(String eventId, Map<String, Object> keyValue) { }
            public void openWebView(String url) { }
            public boolean showCustomDialog(String title, String content, String okButton, String cancelButton,
                                            boolean dismissOnCancel, DialogClickListener clickListener) {
                return true;
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void sync() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        UpgradeSDK.Companion.getInstance().syncUpdates(RuntimeEnvironment.getApplication(), true,
                (errorCode, updateResponse, available) -> {
                    code = errorCode;
                    response = updateResponse;
                    done.countDown();
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void checkReturnsTheServersUpdate() throws Exception {
        status = 200;
        body = "{\"errno\":0,\"errmsg\":\"ok\",\"data\":{\"needUpdate\":true,\"version\":\"2.1.0\","
                + "\"versionCode\":210,\"versionId\":7,\"taskId\":3,\"updateType\":1,"
                + "\"updateTitle\":\"New version\",\"apkUrl\":\"https://example.invalid/a.apk\"}}";

        sync();

        assertEquals(0, code);
        assertEquals("New version", response.updateTitle);
        assertEquals(210, response.versionCode);
        assertEquals(7, UpgradeSp.getInstance().getVersionId());
        assertTrue(query.contains("countryCode=MX"));
    }

    @Test
    public void serverErrorReachesTheCallerWithoutResponse() throws Exception {
        status = 500;
        body = "";

        sync();

        assertEquals(500, code);
        assertNull(response);
    }
}
