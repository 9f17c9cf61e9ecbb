package com.didichuxing.foundation.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.foundation.gson.FormSerializer;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rpcannotation.Converter2;
import rpcannotation.ParamName;
import rpcannotation.Path2;
import rpcannotation.ResponseParser;
import rpcannotation.RpcThread;
import rpcheader.ContentTypeHeader;

@RunWith(RobolectricTestRunner.class)
public class RpcServiceFactoryTest {

    public interface ShopApi extends RpcService {
        @Path2("/shop/get")
        @ResponseParser(FormSerializer.class)
        @Converter2(GsonDeserializer.class)
        @ContentTypeHeader
        Rpc getShop(@ParamName("shopId") String shopId, @ParamName("tags") List<String> tags,
                    @RpcThread(ThreadType.MAIN) Callback<Map<String, Object>> callback);

        @Path2("/shop/name")
        @ResponseParser(FormSerializer.class)
        @Converter2(GsonDeserializer.class)
        @ContentTypeHeader
        String getName(@ParamName("shopId") String shopId);
    }

    private HttpServer server;
    private volatile String seen;
    private volatile int status = 200;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body;
            byte[] out = (exchange.getRequestURI().getPath().endsWith("/name") ? "\"Noodle Bar\""
                    : "{\"id\":\"7\",\"open\":true}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ShopApi api() {
        return new DefaultRpcServiceFactory(RuntimeEnvironment.getApplication())
                .newRpcService(ShopApi.class, "http://127.0.0.1:" + server.getAddress().getPort() + "/api");
    }

    @Test
    public void callbackGetsConvertedBodyOnMainThread() {
        final Object[] result = new Object[1];
        Rpc rpc = api().getShop("7", Arrays.asList("a", "b"), new RpcService.Callback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> value) {
                assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
                result[0] = value;
            }

            @Override
            public void onFailure(IOException e) {
                result[0] = e;
            }
        });
        assertNotNull(rpc);
        waitFor(result);
        assertEquals("POST /api/shop/get application/x-www-form-urlencoded shopId=7&tags=a&tags=b", seen);
        assertEquals(true, ((Map<?, ?>) result[0]).get("open"));
    }

    @Test
    public void blockingCallReturnsContent() {
        assertEquals("Noodle Bar", api().getName("7"));
    }

    @Test
    public void serverErrorReachesOnFailure() {
        status = 500;
        final Object[] result = new Object[1];
        api().getShop("7", Arrays.asList("a"), new RpcService.Callback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> value) {
                result[0] = value;
            }

            @Override
            public void onFailure(IOException e) {
                result[0] = e;
            }
        });
        waitFor(result);
        assertTrue(result[0] instanceof IOException);
    }

    private static void waitFor(Object[] result) {
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null) {
            if (System.currentTimeMillis() > end) {
                fail("no callback");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
