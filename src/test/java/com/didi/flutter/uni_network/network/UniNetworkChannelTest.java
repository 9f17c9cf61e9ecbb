package com.didi.flutter.uni_network.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;

@RunWith(RobolectricTestRunner.class)
public class UniNetworkChannelTest {

    private static final String SEND = "com.didi.flutter.uni_api.UniNetworkService.sendRequest";
    private static final String CANCEL = "com.didi.flutter.uni_api.UniNetworkService.cancelRequest";

    private HttpServer server;
    private final AtomicReference<String> seenQuery = new AtomicReference<>();
    private DartExecutor dart;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/shop/info", exchange -> {
            seenQuery.set(exchange.getRequestURI().getQuery());
            byte[] body = "{\"errno\":0,\"data\":{\"shopName\":\"Noodle Bar\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/broken", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        dart = new FlutterEngine(RuntimeEnvironment.getApplication()).getDartExecutor();
        UniNetworkMessageHandler.registerChannels(dart, new UniNetworkServiceImpl());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void dartGetRequestIsSentWithItsUrlParamsAndAnswered() throws Exception {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("shopId", "42");
        params.put("urlParams", urlParams);

        Map<?, ?> result = send("r1", url("/shop/info"), "GET", params);

        assertEquals("shopId=42", seenQuery.get());
        assertEquals(0L, ((Number) result.get("code")).longValue());
        assertEquals("{\"errno\":0,\"data\":{\"shopName\":\"Noodle Bar\"}}", result.get("response"));
    }

    @Test
    public void serverErrorComesBackAsItsStatusCode() throws Exception {
        Map<?, ?> result = send("r2", url("/broken"), "POST", new HashMap<>());

        assertEquals(500L, ((Number) result.get("code")).longValue());
    }

    @Test
    public void requestCancelledBeforeItStartsIsNotSent() throws Exception {
        Map<String, Object> cancel = new HashMap<>();
        cancel.put("requestId", "r3");
        dart.dispatchMessageFromDart(CANCEL, StandardMessageCodec.INSTANCE.encodeMessage(cancel), reply -> { });

        Map<?, ?> result = send("r3", url("/shop/info"), "GET", new HashMap<>());

        assertEquals(-999L, ((Number) result.get("code")).longValue());
        assertEquals(null, seenQuery.get());
    }

    @Test
    public void urlParamsAreAddedToAUrlThatAlreadyHasAQuery() throws Exception {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("shopId", "42");
        params.put("urlParams", urlParams);

        Map<?, ?> result = send("r4", url("/shop/info?lang=en"), "GET", params);

        assertEquals("lang=en&shopId=42", seenQuery.get());
        assertEquals(0L, ((Number) result.get("code")).longValue());
    }

    @Test
    public void dartCancelIsAnswered() throws Exception {
        Map<String, Object> cancel = new HashMap<>();
        cancel.put("requestId", "r5");
        AtomicReference<Object> answer = new AtomicReference<>();
        dart.dispatchMessageFromDart(CANCEL, StandardMessageCodec.INSTANCE.encodeMessage(cancel),
                reply -> answer.set(StandardMessageCodec.INSTANCE.decodeMessage(reply)));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(answer.get() instanceof Map);
        assertTrue(((Map<?, ?>) answer.get()).containsKey("result"));
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private Map<?, ?> send(String requestId, String url, String method, Map<String, Object> params) throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("requestId", requestId);
        args.put("url", url);
        args.put("methodType", method);
        args.put("paramsModel", params);
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object> answer = new AtomicReference<>();
        dart.dispatchMessageFromDart(SEND, StandardMessageCodec.INSTANCE.encodeMessage(args), reply -> {
            answer.set(StandardMessageCodec.INSTANCE.decodeMessage(reply));
            done.countDown();
        });
        // the answer is handed over on the main thread
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.await(10, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getCount() == 0);
        return (Map<?, ?>) ((Map<?, ?>) answer.get()).get("result");
    }
}
