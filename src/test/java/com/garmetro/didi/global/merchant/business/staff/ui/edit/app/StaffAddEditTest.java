package com.garmetro.didi.global.merchant.business.staff.ui.edit.app;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.staff.model.StaffUserEntity;
import app.staff.model.UserListResult;
import standin.backend.MerchantBackend;

/**
 * The staff form's requests as StaffAddEditPresenter sends them through MerchantRepo
 * (submitShopInfo = /auth/shop/addUser, submitShopUpdate = updateUser, updateShopInfo = delUser),
 * the list StaffManagePresenter reads back (fetchShopRoster) and the search of /staffManageSearch
 * (fetchMerchantByWeb, as StaffSearchResultPresenter sends it: page, role, keywords).
 */
@RunWith(RobolectricTestRunner.class)
public class StaffAddEditTest {

    private MerchantRepo repo;

    @BeforeClass
    public static void startBackend() throws Exception {
        MerchantBackend.shared();
    }

    @Before
    public void setUp() {
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        repo = RepoFactory.getRepo(MerchantRepo.class);
        Shop centro = new Shop();
        centro.shopId = "5001";
        centro.countryCode = "MX";
        Contractor contractor = new Contractor();
        contractor.contractorId = "5000";
        contractor.shops = Collections.singletonList(centro);
        repo.restoreShop(contractor, centro);
    }

    @Test
    public void staffMemberIsAddedEditedAndRemoved() {
        Object[] result = new Object[1];
        repo.submitShopInfo(null, "[\"5001\"]", "5511112222", "", "52", 3, "Luis Perez", "[]", "[]", callback(result));
        waitFor(result);
        assertEquals("" + result[0], false, result[0] instanceof MRpcException);

        StaffUserEntity added = find("5511112222");
        assertEquals("Luis Perez", added.name);
        assertEquals(3, added.role);
        assertEquals("5001", added.shops.get(0).shopId);
        assertTrue(added.actions.canEdit);

        result[0] = null;
        repo.submitShopUpdate(null, "[\"5002\"]", "[\"5001\"]", "5511112222", "", 2, "Luis M. Perez", added.userId,
                "[]", "[]", callback(result));
        waitFor(result);
        StaffUserEntity edited = find("5511112222");
        assertEquals("Luis M. Perez", edited.name);
        assertEquals(2, edited.role);
        assertEquals("5002", edited.shops.get(0).shopId);

        result[0] = null;
        repo.updateShopInfo(null, "[\"5002\"]", "5511112222", "", 2, "Luis M. Perez", added.userId, callback(result));
        waitFor(result);
        assertNull(find("5511112222"));
    }

    @Test
    public void phoneOfAnotherStaffMemberIsRefused() {
        Object[] result = new Object[1];
        repo.submitShopInfo(null, "[\"5001\"]", "5587654321", "", "52", 3, "Ana Copy", "[]", "[]", callback(result));
        waitFor(result);
        assertTrue("" + result[0], result[0] instanceof MRpcException);
        assertEquals(MerchantBackend.ERRNO_BAD_STATE, ((MRpcException) result[0]).getCode());
    }

    @Test
    public void searchFindsStaffByNameWithinTheChosenRole() {
        Object[] result = new Object[1];
        repo.fetchMerchantByWeb(null, 1, 2, "ana", callback(result));
        waitFor(result);
        UserListResult managers = (UserListResult) result[0];
        assertEquals(1, managers.users.size());
        assertEquals("Ana Lopez", managers.users.get(0).name);

        result[0] = null;
        repo.fetchMerchantByWeb(null, 1, 3, "ana", callback(result));
        waitFor(result);
        assertEquals(0, ((UserListResult) result[0]).users.size());
    }

    private StaffUserEntity find(String phone) {
        Object[] result = new Object[1];
        repo.fetchShopRoster(null, 1, callback(result));
        waitFor(result);
        for (StaffUserEntity user : ((UserListResult) result[0]).users) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }
}
