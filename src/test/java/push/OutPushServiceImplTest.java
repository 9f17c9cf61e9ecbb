package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.didi.foundation.sdk.push.PushService;
import com.didi.foundation.sdk.push.PushServiceImpl;
import com.garmetro.didi.global.merchant.flutter.FlutterInitialisation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * Dart starts the out-of-app push with the account's parameters, registers a receiver, and
 * a message the push channel delivers reaches that receiver in Dart.
 */
@RunWith(RobolectricTestRunner.class)
public class OutPushServiceImplTest {

    private static final String API = "com.didi.flutter.uni_api.OutPushService.";

    @Test
    public void dartStartsPushAndReceivesTheDeliveredMessage() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        FlutterInitialisation.configureEngine(engine);
        Map<String, Object> param = new HashMap<>();
        param.put("appId", 7L);
        param.put("userId", "5001");
        param.put("role", 2L);
        param.put("token", "ticket");
        Map<String, Object> init = new HashMap<>();
        init.put("param", param);
        fromDart(engine, "init", init);

        PushServiceImpl push = (PushServiceImpl) PushService.getInstance();
        assertEquals("5001", push.getParams().getUserId());
        assertEquals(2, push.getParams().getRole());

        Object[] received = new Object[1];
        engine.getDartExecutor().setDartMessageListener("com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf",
                (message, reply) -> received[0] = StandardMessageCodec.INSTANCE.decodeMessage(message));
        Map<String, Object> register = new HashMap<>();
        register.put("callback", "orderPush");
        fromDart(engine, "registerMessageReceiver", register);

        push.deliver(2, "{\"type\":\"new_order\"}");

        assertNotNull(received[0]);
        assertEquals("orderPush", ((Map<?, ?>) received[0]).get("callbackName"));
        assertEquals("{\"type\":\"new_order\"}", ((Map<?, ?>) received[0]).get("data"));
        assertEquals(2L, ((Number) ((Map<?, ?>) fromDart(engine, "getPushType", new HashMap<>())).get("result")).longValue());

        Map<String, Object> unregister = new HashMap<>();
        unregister.put("callbackName", "orderPush");
        fromDart(engine, "unRegisterMessageReceiver", unregister);
    }

    private static Object fromDart(FlutterEngine engine, String method, Map<String, Object> message) {
        Object[] replied = new Object[1];
        engine.getDartExecutor().dispatchMessageFromDart(API + method, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> replied[0] = StandardMessageCodec.INSTANCE.decodeMessage(reply));
        return replied[0];
    }
}
