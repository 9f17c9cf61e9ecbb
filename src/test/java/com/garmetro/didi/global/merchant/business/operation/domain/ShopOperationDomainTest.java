package com.garmetro.didi.global.merchant.business.operation.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.DeliveryTimeEntity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Store settings of the operation screens reach the backend stand-in on 127.0.0.1 through
 * ShopOperationDomain and the shop operation repo.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOperationDomainTest {

    private static MerchantBackend backend;
    private BackendState.Shop shop;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = MerchantBackend.shared();
    }

    @Before
    public void setUp() throws Exception {
        shop = backend.state().shops.get("5001");
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        Field field = ParametersService.class.getField("provider");
        field.setAccessible(true);
        field.set(ParametersService.getInstance(), new CommonParamsProvider() {
            @Override
            public Map<String, String> getParams() {
                return Collections.singletonMap("shopId", "5001");
            }

            @Override
            public Map<String, String> getExtraParams() {
                return Collections.emptyMap();
            }
        });
    }

    @Test
    public void storeFrontPicturesAreSavedForTheShop() {
        ShopDetailEntity detail = new ShopDetailEntity();
        detail.frontPhoto = "http://127.0.0.1/front.jpg";
        detail.shopSurroundings = "http://127.0.0.1/around.jpg";
        detail.shopEntrance = "http://127.0.0.1/door.jpg";

        Object[] result = new Object[1];
        ShopOperationDomain.submitShopInfo(null, detail, callback(result));
        waitFor(result);

        assertEquals("http://127.0.0.1/front.jpg", shop.pictures.get("frontPhoto"));
        assertEquals("http://127.0.0.1/door.jpg", shop.pictures.get("shopEntrance"));
    }

    @Test
    public void menuPicturesAreAddedToTheShopGallery() {
        Object[] result = new Object[1];
        ShopOperationDomain.submitStoreStatus(null, 1, "http://127.0.0.1/tacos.jpg", callback(result));
        waitFor(result);

        assertEquals(1, shop.images.size());
        assertEquals("tacos.jpg", shop.images.values().iterator().next().get("imageName").getAsString());
    }

    @Test
    public void deliveryRangeIsAddedWithItsFeeAndTime() {
        int before = shop.deliveryAreas.size();
        Object[] result = new Object[1];
        ShopOperationDomain.submitOperationSchedule(null, 3000, 1500, 35,
                Collections.<DeliveryTimeEntity>emptyList(), 0, 1, callback(result));
        waitFor(result);

        assertEquals(before + 1, shop.deliveryAreas.size());
        assertEquals(1500, shop.deliveryAreas.values().iterator().next().get("price").getAsInt());
    }

    @Test
    public void deliveryRangeWithoutRadiusIsRefused() {
        Object[] result = new Object[1];
        ShopOperationDomain.submitOperationSchedule(null, 0, 1500, 35,
                Collections.<DeliveryTimeEntity>emptyList(), 0, 1, callback(result));
        waitFor(result);

        assertEquals(MerchantBackend.ERRNO_BAD_PARAM, ((MRpcException) result[0]).getCode());
    }

    @Test
    public void orderRemarkSwitchIsTurnedOff() {
        Object[] result = new Object[1];
        ShopOperationDomain.requestOperationRemove(null, 0, callback(result));
        waitFor(result);

        assertTrue(String.valueOf(result[0]), !(result[0] instanceof MRpcException));
        assertEquals(0, shop.orderRemarkSwitch);
    }
}
