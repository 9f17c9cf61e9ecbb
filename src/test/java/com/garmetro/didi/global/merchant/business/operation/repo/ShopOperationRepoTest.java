package com.garmetro.didi.global.merchant.business.operation.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.operation.entity.BizBeginEndEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import standin.backend.MerchantBackend;

/**
 * Business hours of the week are saved through ShopOperationRepo to the backend stand-in on
 * 127.0.0.1. The services read the backend's address once, so one backend serves the class.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOperationRepoTest {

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
    public void businessHoursOfTheWeekAreSavedForTheShop() {
        BizBeginEndEntity hours = new BizBeginEndEntity();
        hours.begin = "08:00";
        hours.end = "22:00";
        BizDayItemEntity weekdays = new BizDayItemEntity(Collections.singletonList(hours), Arrays.asList(1, 2, 3, 4, 5));

        Object[] result = new Object[1];
        RepoFactory.getRepo(ShopOperationRepo.class).updateBusinessHours(null, 1, "5001", Collections.singletonList(weekdays), 1, callback(result));
        waitFor(result);

        assertTrue(String.valueOf(result[0]), !(result[0] instanceof MRpcException));
        JsonObject saved = backend.state().shops.get("5001").bizDayTime.getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(5, saved.getAsJsonArray("bizDay").size());
        assertEquals("22:00", saved.getAsJsonArray("bizTime").get(0).getAsJsonObject().get("end").getAsString());
    }

    @Test
    public void hoursOfAnUnknownShopReachTheCallbackAsError() {
        Object[] result = new Object[1];
        RepoFactory.getRepo(ShopOperationRepo.class).updateBusinessHours(null, 1, "9999", Collections.emptyList(), 1, callback(result));
        waitFor(result);

        assertTrue(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals(MerchantBackend.ERRNO_NO_SHOP, ((MRpcException) result[0]).getCode());
    }
}
