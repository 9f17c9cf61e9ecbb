package com.didi.flutter.uni_network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.push.PushClient;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import longlinkconfig.LongLinkConfigModel;

@RunWith(RobolectricTestRunner.class)
public class UniLongLinkPluginTest {
    private static final String SERVICE = "com.didi.flutter.uni_api.UniLongLinkService.";

    @After
    public void closeTheLink() {
        PushClient.getClient().stopPush();
    }

    @Test
    public void theFoundationConfigConnectsTheLinkAndDartSendsOverIt() throws Exception {
        try (ServerSocket host = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
            engine.getPlugins().add(new UniLongLinkPlugin());
            List<Map<?, ?>> events = new CopyOnWriteArrayList<>();
            engine.getDartExecutor().setDartMessageListener("com.didi.flutter.uni_api.UniCallbackManager.callback_channel.network",
                    (message, reply) -> events.add((Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage(message)));
            LongLinkConfigModel config = new LongLinkConfigModel();
            config.ip = "127.0.0.1";
            config.port = host.getLocalPort();
            UniFoundationConfigStorage.getInstance().putConfig(SDKType.LongLink, config);
            Map<String, Object> listen = new HashMap<>();
            listen.put("callback", "connect-1");
            send(engine, "registerAndroidConnectListener", listen);

            send(engine, "startConnect", new HashMap<>());
            Socket accepted = host.accept();
            // the link signs in with a frame (type, sequence id, data) and waits for the host's answer: 0 lets it in
            DataInputStream in = new DataInputStream(accepted.getInputStream());
            in.readInt();
            in.readFully(new byte[in.readInt()]);
            in.readFully(new byte[in.readInt()]);
            new DataOutputStream(accepted.getOutputStream()).writeInt(0);
            waitFor(() -> !events.isEmpty());
            assertEquals("connect-1", events.get(0).get("callbackName"));
            assertEquals(0L, ((Map<?, ?>) events.get(0).get("data")).get("returnCode"));
            assertEquals(Boolean.TRUE, ((Map<?, ?>) send(engine, "isConnected", new HashMap<>())).get("result"));

            Map<String, Object> request = new HashMap<>();
            request.put("msgType", 4097);
            request.put("data", "hi");
            Map<String, Object> args = new HashMap<>();
            args.put("requestModel", request);
            send(engine, "sendRequest", args);
            assertEquals(4097, in.readInt());
            byte[] seq = new byte[in.readInt()];
            in.readFully(seq);
            assertArrayEquals(new byte[8], seq);
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            assertEquals("hi", new String(data, StandardCharsets.ISO_8859_1));
            accepted.close();
        }
    }

    @Test
    public void aHostThatIsDownIsReportedToDart() throws Exception {
        int closedPort;
        try (ServerSocket probe = new ServerSocket(0)) {
            closedPort = probe.getLocalPort();
        }
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new UniLongLinkPlugin());
        List<Map<?, ?>> events = new CopyOnWriteArrayList<>();
        engine.getDartExecutor().setDartMessageListener("com.didi.flutter.uni_api.UniCallbackManager.callback_channel.network",
                (message, reply) -> events.add((Map<?, ?>) StandardMessageCodec.INSTANCE.decodeMessage(message)));
        LongLinkConfigModel config = new LongLinkConfigModel();
        config.ip = "127.0.0.1";
        config.port = closedPort;
        UniFoundationConfigStorage.getInstance().putConfig(SDKType.LongLink, config);
        Map<String, Object> listen = new HashMap<>();
        listen.put("callback", "connect-2");
        send(engine, "registerAndroidConnectListener", listen);

        send(engine, "startConnect", new HashMap<>());
        waitFor(() -> !events.isEmpty());
        assertEquals(-1L, ((Map<?, ?>) events.get(0).get("data")).get("returnCode"));
        assertEquals(Boolean.FALSE, ((Map<?, ?>) send(engine, "isConnected", new HashMap<>())).get("result"));
    }

    private static Object send(FlutterEngine engine, String method, Map<String, Object> args) {
        Object[] reply = new Object[1];
        engine.getDartExecutor().dispatchMessageFromDart(SERVICE + method,
                StandardMessageCodec.INSTANCE.encodeMessage(args),
                (ByteBuffer answer) -> reply[0] = StandardMessageCodec.INSTANCE.decodeMessage(answer));
        return reply[0];
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
