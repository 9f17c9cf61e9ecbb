package com.didi.global.merchant.foundation.ability.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import app.questionnaire.QuestionnaireState;
import merchant.net.api.FeedbackApi;

/**
 * A feedback request goes through RpcServiceManager to a server on 127.0.0.1 named by the
 * API-host setting, with the common parameters in its form body.
 */
@RunWith(RobolectricTestRunner.class)
public class RpcServiceManagerTest {

    private HttpServer server;
    private String appBackend;
    private volatile String body;
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            body = exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        appBackend = System.getProperty(EnvironmentRepo.API_HOST_PROPERTY);
        System.setProperty(EnvironmentRepo.API_HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        useCommonParams(Collections.singletonMap("clientType", "3"));
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.setProperty(EnvironmentRepo.API_HOST_PROPERTY, appBackend);
        RpcServiceManager.instance = null;
    }

    @Test
    public void answerWithErrnoZeroReachesCallbackParsed() {
        answer = "{\"errno\":0,\"errmsg\":\"\",\"data\":{\"isShowQuestionnaire\":true,\"count\":2},\"requestId\":\"r1\",\"time\":1700000000}";
        final Object[] result = new Object[1];
        api().fetchSatisfactionCounter("shop-7", new BaseRpcCallback<QuestionnaireState>() {
            @Override
            public void onRpcSuccess(QuestionnaireState state) {
                result[0] = state;
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                result[0] = exception;
            }
        });
        waitFor(result);

        assertEquals("/shop/feedback/satisfactionCounter uniqueKey=shop-7&clientType=3", body);
        QuestionnaireState state = (QuestionnaireState) result[0];
        assertTrue(state.getShowQuestionnaire());
        assertEquals(2, state.getCount());
    }

    @Test
    public void errnoOtherThanZeroReachesCallbackAsError() {
        answer = "{\"errno\":40001,\"errmsg\":\"shop closed\",\"data\":null,\"requestId\":\"r2\",\"time\":1700000000}";
        final Object[] result = new Object[1];
        api().fetchSatisfactionCounter("shop-7", new BaseRpcCallback<QuestionnaireState>() {
            @Override
            public void onRpcSuccess(QuestionnaireState state) {
                result[0] = state;
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                result[0] = exception;
            }
        });
        waitFor(result);

        MRpcException error = (MRpcException) result[0];
        assertEquals(40001, error.getCode());
        assertEquals("r2", error.getTraceId());
    }

    private FeedbackApi api() {
        return RpcServiceManager.getService(FeedbackApi.class, RpcServiceManager.getEnvironmentUrl());
    }

    /**
     * In the app the params come from the provider the service registry names; here one is set in
     * its place.
     */
    private static void useCommonParams(Map<String, String> params) throws Exception {
        Field field = ParametersService.class.getField("provider");
        field.setAccessible(true);
        field.set(ParametersService.getInstance(), new CommonParamsProvider() {
            @Override
            public Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getExtraParams() {
                return Collections.emptyMap();
            }
        });
    }
}
