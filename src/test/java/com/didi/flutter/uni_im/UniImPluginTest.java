package com.didi.flutter.uni_im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.didi.beatles.im.module.entity.IMBusinessParam;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;

@RunWith(RobolectricTestRunner.class)
public class UniImPluginTest {

    private static final String SERVICE = "com.didi.flutter.uni_api.UniBasicImService.";

    private static Object send(FlutterEngine engine, String method, Map<String, Object> args) {
        AtomicReference<Object> reply = new AtomicReference<>();
        engine.getDartExecutor().dispatchMessageFromDart(SERVICE + method,
                StandardMessageCodec.INSTANCE.encodeMessage(args),
                (ByteBuffer answer) -> reply.set(StandardMessageCodec.INSTANCE.decodeMessage(answer)));
        return reply.get();
    }

    @Before
    public void newEngineGetsTheDisposeChannel() {
        ServiceRegistry.initialized = false;
        CallbackManager.initialized = false;
    }

    @Test
    public void dartOpensTheChatWithACustomerOnTheChatPage() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName chatPage = new ComponentName(app, "com.didi.beatles.im.chatpagekit.view.IMChatPageActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chatPage);
        FlutterEngine engine = new FlutterEngine(app);
        engine.getPlugins().add(new UniImPlugin());
        Map<String, Object> model = new HashMap<>();
        model.put("sessionId", "20001");
        model.put("imSecret", "secret");
        model.put("peerUserId", "20001");
        model.put("orderId", "5012");
        Map<String, Object> args = new HashMap<>();
        args.put("model", model);

        Map<?, ?> reply = (Map<?, ?>) send(engine, "openChatDetail", args);

        assertNull(reply.get("error"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(chatPage, started.getComponent());
        IMBusinessParam param = started.getParcelableExtra("business_param");
        assertEquals(20001L, param.getSessionId());
        assertEquals("5012", param.getsOrderId());
    }

    @Test
    public void aDisposedUnreadListenerHearsNoMore() {
        Application app = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(app);
        engine.getPlugins().add(new UniImPlugin());
        List<Map<?, ?>> events = new ArrayList<>();
        engine.getDartExecutor().setDartMessageListener("com.didi.flutter.uni_api.UniCallbackManager.callback_channel.im",
                (message, reply) -> events.add((Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage(message)));
        Map<String, Object> register = new HashMap<>();
        register.put("sessionId", "s1");
        register.put("callback", "listener-1");
        send(engine, "registerChatMessageListener", register);
        Map<String, Object> refresh = new HashMap<>();
        refresh.put("sessionId", "s1");

        send(engine, "refreshChatMessage", refresh);
        Map<String, Object> dispose = new HashMap<>();
        dispose.put("callback", "listener-1");
        engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.UniCallbackManager.callback_channel.dispose.im",
                StandardMessageCodec.INSTANCE.encodeMessage(dispose), null);
        send(engine, "refreshChatMessage", refresh);

        assertEquals(1, events.size());
        assertEquals("listener-1", events.get(0).get("callbackName"));
        assertEquals("s1", ((Map<?, ?>) events.get(0).get("data")).get("sessionId"));
    }
}
