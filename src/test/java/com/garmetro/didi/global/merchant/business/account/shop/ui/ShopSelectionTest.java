package com.garmetro.didi.global.merchant.business.account.shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;
import android.os.Looper;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.RpcServiceManager;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MerchantBackend;

/**
 * The shop list page loads a contractor's shops from the backend stand-in (MerchantRepo
 * fetchContractorInfo, /auth/auth/getShops, what ShopSelectPresenterV2 calls) and the shop picked
 * becomes the current shop (restoreShop, what onSwitchShop calls).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopSelectionTest {

    private static MerchantBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = MerchantBackend.shared();
    }

    @AfterClass
    public static void stopBackend() {
        RpcServiceManager.instance = null;
    }

    @Before
    public void setUp() {
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void shopsOfTheContractorAreListedAndThePickedOneBecomesCurrent() {
        MerchantRepo repo = RepoFactory.getRepo(MerchantRepo.class);
        Object[] result = new Object[1];
        repo.fetchContractorInfo(null, "5000", new BaseRpcCallback<ShopsInContractorEntity>() {
            @Override
            public void onRpcSuccess(ShopsInContractorEntity value) {
                result[0] = value;
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                result[0] = exception;
            }
        });
        waitFor(result);

        assertTrue(String.valueOf(result[0]), result[0] instanceof ShopsInContractorEntity);
        ShopsInContractorEntity entity = (ShopsInContractorEntity) result[0];
        assertEquals(2, entity.shops.size());
        assertEquals("5001", entity.shops.get(0).getShopId());
        Shop norte = entity.shops.get(1);
        assertEquals("Casa Verde Norte", norte.getShopName());
        // the list labels a shop by its status (ShopItemBinder: 1 and 4 open, 2 suspended, others closed)
        assertEquals(1, entity.shops.get(0).status);
        assertEquals(3, norte.status);

        Contractor contractor = new Contractor();
        contractor.contractorId = "5000";
        contractor.shops = entity.shops;
        repo.restoreShop(contractor, norte);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("5002", repo.getCurrentShop().getShopId());
    }
}
