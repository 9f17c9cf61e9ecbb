package com.garmetro.didi.global.merchant.business.home.floating.signContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;

import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.SignContractEntity;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.repo.RepoProvider;
import standin.backend.MerchantBackend;

/**
 * Job 34: the home page asks whether contracts wait to be signed (HomePresenter.checkSignContract), and
 * SignContractPage's "accept all" sends every contract id with action 3; the backend stand-in on 127.0.0.1
 * then stops asking; the contract floating stops once the contract's business record is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class SignContractTest {

    private static MerchantBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = MerchantBackend.shared();
    }

    @Before
    public void setUp() {
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        backend.state().marks.remove("agreements");
    }

    @Test
    public void acceptingAllContractsEndsThePopup() {
        assertTrue(fetchSignContract().isPopup());

        Object[] result = new Object[1];
        RepoProvider.getMerchantRepo().updateShopLabels(null, 3, Arrays.asList("c1", "c2"), callback(result));
        waitFor(result);

        assertEquals("3", backend.state().marks.get("agreements"));
        assertFalse(fetchSignContract().isPopup());

        // the contract floating (ShopContractHelper.showContractSignIfNeeded) ends once ShopContractPage
        // confirms the contract's business record (submitShopCode)
        backend.state().marks.remove("contract:5000");
        ShopContractEntity contract = fetchShopContract();
        assertTrue(contract.popup);
        result[0] = null;
        NetServiceFactory.getShopService().signRecordSign(contract.recordId, callback(result));
        waitFor(result);
        assertFalse(fetchShopContract().popup);
    }

    private static ShopContractEntity fetchShopContract() {
        Object[] result = new Object[1];
        RepoProvider.getMerchantRepo().fetchShopContract(null, "5000", callback(result));
        waitFor(result);
        assertTrue(String.valueOf(result[0]), result[0] instanceof ShopContractEntity);
        return (ShopContractEntity) result[0];
    }

    private static SignContractEntity fetchSignContract() {
        Object[] result = new Object[1];
        RepoProvider.getMerchantRepo().fetchSignContract(null, callback(result));
        waitFor(result);
        assertTrue(String.valueOf(result[0]), result[0] instanceof SignContractEntity);
        return (SignContractEntity) result[0];
    }
}
