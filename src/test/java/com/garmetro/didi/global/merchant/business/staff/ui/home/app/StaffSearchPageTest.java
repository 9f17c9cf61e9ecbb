package com.garmetro.didi.global.merchant.business.staff.ui.home.app;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.staff.model.StaffUserEntity;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.DropDownMenu;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 37: /staffManageSearch opens the staff search, whose role filter sits above the shop's staff.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffSearchPageTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void tearDown() {
        SignedInMain.signOut();
    }

    @Test
    public void searchPageListsTheStaffUnderItsRoleFilter() throws Exception {
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/staffManageSearch").open();
        SignedInMain.idle();
        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof StaffSearchPage);

        DropDownMenu roles = top.getView().findViewById(R.id.merchant_custom_ddm);
        assertEquals(1, roles.tabContainer.getChildCount());
        MerchantListView<StaffUserEntity> list = top.getView().findViewById(R.id.merchant_custom_list_view_default_id);
        waitFor(() -> {
            SignedInMain.idle();
            return list.getAllData().stream().anyMatch(user -> user != null && "Ana Lopez".equals(user.name));
        });
    }
}
