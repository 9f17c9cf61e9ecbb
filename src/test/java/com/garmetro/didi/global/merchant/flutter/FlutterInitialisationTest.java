package com.garmetro.didi.global.merchant.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didiglobal.flutter_merchant_foundation.unify.account.plugin.CallaDorPlugin;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * The engine the app sets up answers the merchant services Dart calls, and the plugins native code
 * calls Dart through are found in PluginRegistry.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterInitialisationTest {

    private FlutterEngine engine;

    @Before
    public void setUp() {
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        FlutterInitialisation.configureEngine(engine);
    }

    @Test
    public void dartAsksForAPermissionStateAndNativeAnswers() {
        Object[] replied = new Object[1];
        Map<String, Object> message = new HashMap<>();
        message.put("permission", "camera");

        engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.PermissionService.getPermissionState",
                StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> replied[0] = StandardMessageCodec.INSTANCE.decodeMessage(reply));

        // no page holds the permission service yet, so the state is denied (2)
        assertEquals(2L, ((Number) ((Map<?, ?>) replied[0]).get("result")).longValue());
    }

    /** Job 54: after the app's start, Dart reads the app's info and keeps a value in the app's user storage. */
    @Test
    public void dartReadsTheAppInfoAndKeepsAValueInTheAppsStorageAfterTheStart() throws Exception {
        SignedInMain.startServers();
        try {
            SignedInMain.signIn();
            DartExecutor dart = FlutterEngineStore.getInstance().getEngineAction().getEngine().getDartExecutor();

            assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                    send(dart, "AppInfoService.packageName", new HashMap<>()).get("result"));
            Map<String, Object> value = new HashMap<>();
            value.put("type", 1L);
            value.put("key", "flutter.last.tab");
            value.put("value", "orders");
            assertTrue(send(dart, "StorageService.setString", value).containsKey("result"));
            assertEquals("orders", MerchantStorageManager.getInstance().getStringForType(1, "flutter.last.tab"));
            value.remove("value");
            assertEquals("orders", send(dart, "StorageService.getString", value).get("result"));
        } finally {
            SignedInMain.signOut();
            SignedInMain.stopServers();
        }
    }

    private static Map<?, ?> send(DartExecutor dart, String service, Map<String, Object> message) {
        Object[] replied = new Object[1];
        dart.dispatchMessageFromDart("com.didi.flutter.uni_api." + service, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> replied[0] = StandardMessageCodec.INSTANCE.decodeMessage(reply));
        assertTrue(service + " answered " + replied[0], replied[0] instanceof Map);
        return (Map<?, ?>) replied[0];
    }

    @Test
    public void nativeReachesDartThroughTheRegisteredAccountPlugin() {
        boolean[] asked = new boolean[1];
        engine.getDartExecutor().setDartMessageListener("com.didi.flutter.uni_api.CallaDorPlugin.exitGoShopSelect",
                (message, reply) -> asked[0] = true);

        PluginRegistry.INSTANCE.getPlugin(CallaDorPlugin.class).exitGoShopSelect();

        assertTrue(asked[0]);
    }
}
