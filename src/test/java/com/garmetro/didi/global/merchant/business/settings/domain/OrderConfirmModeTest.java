package com.garmetro.didi.global.merchant.business.settings.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didichuxing.swarm.launcher.SwarmLauncher;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import standin.backend.MerchantBackend;

/**
 * The order acceptance mode chosen on the settings page (automatic or manual) is sent to the
 * backend stand-in on 127.0.0.1 and kept there for the shop. The services read the backend's
 * address once, so one backend serves the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmModeTest {

    private static MerchantBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = MerchantBackend.shared();
    }

    @Before
    public void setUp() {
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void automaticAcceptanceIsSavedForTheShop() throws Exception {
        useCommonParams(Collections.singletonMap("shopId", "5001"));
        backend.state().shops.get("5001").autoConfirmMode = 1;

        Object[] result = new Object[1];
        SettingsDomain.changePrintType(null, 0, callback(result));
        waitFor(result);

        assertTrue(String.valueOf(result[0]), result[0] instanceof BaseResponse);
        assertEquals(2, backend.state().shops.get("5001").autoConfirmMode);
    }

    @Test
    public void changeForAnUnknownShopComesBackAsFailure() throws Exception {
        useCommonParams(Collections.singletonMap("shopId", "9999"));

        Object[] result = new Object[1];
        SettingsDomain.changePrintType(null, 1, callback(result));
        waitFor(result);

        assertTrue(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals(MerchantBackend.ERRNO_NO_SHOP, ((MRpcException) result[0]).getCode());
    }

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
