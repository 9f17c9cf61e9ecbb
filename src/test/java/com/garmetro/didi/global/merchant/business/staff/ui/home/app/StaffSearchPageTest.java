package com.garmetro.didi.global.merchant.business.staff.ui.home.app;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import app.staff.model.StaffUserEntity;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.staff.ui.edit.app.StaffAddEditPage;
import com.garmetro.didi.global.merchant.business.staff.ui.edit.app.StaffAddEditView;
import com.garmetro.didi.global.merchant.business.staff.ui.edit.app.widget.StaffItemEditView;
import com.garmetro.didi.global.merchant.business.staff.ui.home.app.component.StaffSearchResultView;
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.DropDownMenu;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import standin.backend.MerchantBackend;

/**
 * /staffManageSearch opens the staff search, whose role filter sits above the shop's staff;
 * a staff member's row opens the edit form, which saves a new name and a second shop picked in the shops picker;
 * opened again, the form's Delete, confirmed, removes the staff member; the search's back leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class StaffSearchPageTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    /** Ana Lopez as the backend keeps her: given back after the test. */
    private standin.backend.BackendState.Staff ana;
    private String name;
    private java.util.List<String> shops;

    @Before
    public void keep() throws Exception {
        ana = MerchantBackend.shared().state().staff.get("7001");
        name = ana.name;
        shops = new ArrayList<>(ana.shopIds);
    }

    @After
    public void tearDown() throws Exception {
        SignedInMain.signOut();
        MerchantBackend.shared().state().staff.putIfAbsent(ana.userId, ana);
        ana.name = name;
        ana.shopIds.clear();
        ana.shopIds.addAll(shops);
    }

    @Test
    public void searchPageListsTheStaffUnderItsRoleFilter() throws Exception {
        // a shop with its hours, whose merchant has granted the floating window (signInToShop accepts the agreements):
        // nothing comes up over the pages
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/staffManageSearch").open();
        SignedInMain.idle();
        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof StaffSearchPage);
        // what is typed in the search field is cleared by its clear icon
        EditText search = top.getView().findViewById(R.id.merchant_et_search);
        search.setText("Ana");
        SignedInMain.tap(top.getView().findViewById(R.id.merchant_iv_clear));
        assertEquals("", search.getText().toString());

        DropDownMenu roles = top.getView().findViewById(R.id.merchant_custom_ddm);
        assertEquals(1, roles.tabContainer.getChildCount());
        MerchantListView<StaffUserEntity> list = top.getView().findViewById(R.id.merchant_custom_list_view_default_id);
        waitFor(() -> {
            SignedInMain.idle();
            return list.getAllData().stream().anyMatch(user -> user != null && "Ana Lopez".equals(user.name));
        });

        // the row of a staff member whom the merchant may edit shows its edit icon
        ArrayList<View> named = new ArrayList<>();
        waitFor(() -> {
            SignedInMain.idle();
            named.clear();
            list.findViewsWithText(named, "Ana Lopez", View.FIND_VIEWS_WITH_TEXT);
            return !named.isEmpty() && named.get(0).isShown();
        });
        View anaRow = named.get(0);
        while (!(anaRow.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            anaRow = (View) anaRow.getParent();
        }
        SignedInMain.read(anaRow.findViewById(R.id.merchant_custom_rfiv_icon));

        // the staff member's row opens the edit form (what a tap on the row sends)
        StaffUserEntity row = list.getAllData().stream().filter(user -> user != null && "Ana Lopez".equals(user.name)).findFirst().get();
        java.lang.reflect.Field rowClick = com.didi.global.merchant.foundation.widget.listview.BaseListView.class.getDeclaredField("mOnItemClickListener");
        rowClick.setAccessible(true);
        ((StaffSearchResultView) rowClick.get(list)).onItemClick(row, null);
        SignedInMain.idle();
        Page edit = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(edit), edit instanceof StaffAddEditPage);
        ArrayList<View> role = new ArrayList<>();
        edit.getView().findViewsWithText(role, main.getString(R.string.merchant_staff_manage_edit_store_role), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, role.size());
        // the staff member gets the second shop too, ticked in the shops picker and confirmed; the rename is saved
        StaffAddEditView form = (StaffAddEditView) ((StaffAddEditPage) edit).getLogicView();
        // the shops item opens the picker once the shops that the form asks for on opening have come from the server
        waitFor(() -> {
            SignedInMain.idle();
            return ((StaffAddEditPage) edit).getPresenter().allShops != null;
        });
        SignedInMain.tap(form.storeItem.mContainer);
        View root = main.getWindow().getDecorView();
        SignedInMain.tap(SignedInMain.shown(root, "Casa Verde Norte"));
        SignedInMain.tap(SignedInMain.shown(root.findViewById(R.id.merchant_custom_bav_action), main.getString(R.string.merchant_common_confirm)));
        StaffItemEditView name = form.nameItem;
        SignedInMain.tap(name.mEditText);
        name.mEditText.setText("Ana M. Lopez");
        standin.backend.BackendState.Staff saved = MerchantBackend.shared().state().staff.get("7001");
        SignedInMain.tap(SignedInMain.shown(edit.getView(), main.getString(com.didi.global.merchant.R.string.merchant_common_save)));
        waitFor(() -> saved.shopIds.size() == 2);
        waitFor(() -> "Ana M. Lopez".equals(saved.name));

        // opened again, the form's Delete asks first; confirmed, the staff member is removed
        waitFor(() -> {
            SignedInMain.idle();
            return main.getPageInstrument().getTopPage() == top;
        });
        ((StaffSearchResultView) rowClick.get(list)).onItemClick(row, null);
        SignedInMain.idle();
        Page again = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(again), again instanceof StaffAddEditPage);
        SignedInMain.tap(SignedInMain.shown(again.getView(), main.getString(com.didi.global.merchant.R.string.merchant_common_delete)));
        SignedInMain.tap(SignedInMain.shown(main.findViewById(R.id.merchant_dfl_content), main.getString(R.string.merchant_common_confirm)));
        java.util.Map<String, standin.backend.BackendState.Staff> staff = MerchantBackend.shared().state().staff;
        waitFor(() -> !staff.containsKey("7001"));

        // back on the search, the merchant leaves it by its back icon, which has a finger's room (24dp each way)
        waitFor(() -> {
            SignedInMain.idle();
            return main.getPageInstrument().getTopPage() == top;
        });
        View back = top.getView().findViewById(R.id.merchant_custom_rfiv_back);
        SignedInMain.hasRoom(back, 24, 24);
        SignedInMain.tap(back);
        SignedInMain.idle();
        assertTrue(main.getPageInstrument().getTopPage() != top);
    }
}
