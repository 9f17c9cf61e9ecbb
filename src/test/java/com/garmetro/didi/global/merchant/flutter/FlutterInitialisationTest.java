package com.garmetro.didi.global.merchant.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didiglobal.flutter_merchant_foundation.unify.account.plugin.CallaDorPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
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

    @Test
    public void nativeReachesDartThroughTheRegisteredAccountPlugin() {
        boolean[] asked = new boolean[1];
        engine.getDartExecutor().setDartMessageListener("com.didi.flutter.uni_api.CallaDorPlugin.exitGoShopSelect",
                (message, reply) -> asked[0] = true);

        PluginRegistry.INSTANCE.getPlugin(CallaDorPlugin.class).exitGoShopSelect();

        assertTrue(asked[0]);
    }
}
