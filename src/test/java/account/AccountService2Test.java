package account;

import static org.junit.Assert.assertEquals;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.RpcServiceManager;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import contractor.ContractorList;
import standin.backend.MerchantBackend;

/**
 * The account calls that load the merchant's contractors and their shops, sent through
 * RpcServiceManager to the backend stand-in on 127.0.0.1 and parsed by the app's type adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountService2Test {

    private MerchantBackend backend;
    private AccountService2 service;

    @Before
    public void setUp() throws Exception {
        backend = MerchantBackend.start(0);
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        Field field = ParametersService.class.getField("provider");
        field.setAccessible(true);
        field.set(ParametersService.getInstance(), new CommonParamsProvider() {
            @Override
            public java.util.Map<String, String> getParams() {
                return Collections.singletonMap("shopId", "5001");
            }

            @Override
            public java.util.Map<String, String> getExtraParams() {
                return Collections.emptyMap();
            }
        });
        service = RpcServiceManager.getService(AccountService2.class, backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
        RpcServiceManager.instance = null;
    }

    @Test
    public void contractorsArriveWithTheirShops() {
        Object[] result = new Object[1];
        service.getContractors(callback(result));
        waitFor(result);

        ContractorList list = (ContractorList) result[0];
        Contractor contractor = list.contractors.get(0);
        assertEquals("5000", contractor.contractorId);
        assertEquals(2, contractor.getShops().size());
        assertEquals("Casa Verde Centro", contractor.getShops().get(0).shopName);
    }

    @Test
    public void shopsOfTheChosenContractorArrive() {
        Object[] result = new Object[1];
        service.getShops("5000", callback(result));
        waitFor(result);

        ShopsInContractorEntity shops = (ShopsInContractorEntity) result[0];
        assertEquals(2, shops.shops.size());
        assertEquals("5002", shops.shops.get(1).shopId);
    }

    @Test
    public void unknownContractorComesBackAsError() {
        Object[] result = new Object[1];
        service.getShops("9999", callback(result));
        waitFor(result);

        assertEquals(MerchantBackend.ERRNO_NOT_FOUND, ((MRpcException) result[0]).getCode());
    }
}
