package com.garmetro.didi.global.merchant.common.push.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.RpcServiceManager;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didichuxing.swarm.launcher.SwarmLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import app.data.order.PushJoinPushEntity;
import app.data.order.PushPollingEntity;
import standin.backend.MerchantBackend;

/**
 * The push endpoints of the real-time order events (joining the push, polling the shop state)
 * against the backend stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class PushApiTest {

    private MerchantBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MerchantBackend.shared();
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        useCommonParams(Collections.singletonMap("clientType", "3"));
    }

    @After
    public void tearDown() {
        RpcServiceManager.instance = null;
    }

    @Test
    public void joiningThePushIsAnsweredAndRecorded() {
        Object[] result = new Object[1];
        api().joinPush(callback(result));
        waitFor(result);

        assertTrue(((PushJoinPushEntity) result[0]).result);
        assertTrue(backend.state().pushJoined);
    }

    @Test
    public void pollingWithoutAShopReachesTheCallbackAsError() {
        Object[] result = new Object[1];
        api().pollPush(new BaseRpcCallback<PushPollingEntity>() {
            @Override
            public void onRpcSuccess(PushPollingEntity entity) {
                result[0] = entity;
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                result[0] = exception;
            }
        });
        waitFor(result);

        assertEquals(MerchantBackend.ERRNO_NO_SHOP, ((MRpcException) result[0]).getCode());
    }

    private static PushApi api() {
        return RpcServiceManager.getService(PushApi.class, RpcServiceManager.getEnvironmentUrl());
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
