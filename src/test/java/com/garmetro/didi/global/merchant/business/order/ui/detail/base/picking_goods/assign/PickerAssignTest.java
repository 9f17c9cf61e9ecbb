package com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.go_design.widget.floating.GOFloatingFooter;
import com.garmetro.didi.global.merchant.R;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.entity.PickerEntity;
import com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemModel;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.ReplaceItemListPage;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 22: the assign-picker floating lists the shop's pickers and assigns the one picked on it
 * (OrderDomain.getPickerList, then the floating's row and confirm button); replacing items opens
 * the item list once the rules floating is confirmed, with the item whose dish is sold out.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerAssignTest {

    private MerchantBackend backend;
    private BackendState.Order order;

    private com.garmetro.didi.global.merchant.business.account.common.model.Shop keptShop;
    private String keptShopId;

    /** The current shop the tests before left, given back. */
    @org.junit.After
    public void giveShopBack() {
        com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().setShop(keptShop, false);
        com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().setShopId(keptShopId, false);
    }

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @Before
    public void setUp() throws Exception {
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        RepoFactory.reset();
        backend = MerchantBackend.shared();
        order = backend.state().orders.values().iterator().next();
        keptShop = com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().getShop();
        keptShopId = com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().getShopId();
        // the order's shop is the current one (the tests before may have left another current)
        com.garmetro.didi.global.merchant.business.account.common.model.Shop shop =
                new com.garmetro.didi.global.merchant.business.account.common.model.Shop();
        shop.shopId = order.shopId;
        shop.countryCode = "MX";
        com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().setShop(shop, false);
        com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().setShopId(order.shopId, false);
        OrderDataManager.getInstance().release();
        OrderDataManager.getInstance().init();
    }

    @Test
    public void theChosenPickerIsAssignedAndListedAsAssigned() throws Exception {
        order.pickerUid = "";
        PickerListEntity list = pickerList();
        PickerEntity picker = list.getPickers().get(0);

        // the floating that the assign action (243) shows with the list: the picker's row, then confirm
        AssignPickerFloating floating = new AssignPickerFloating();
        Bundle args = new Bundle();
        args.putBoolean(AssignPickerFloating.ARG_IS_REASSIGN, false);
        args.putString(AssignPickerFloating.ARG_ORDER_ID, order.id);
        args.putParcelable(AssignPickerFloating.ARG_PICKER_LIST, list);
        floating.setArgs(args);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        new PageInstrumentImpl(activity, root).push(floating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ArrayList<View> rows = new ArrayList<>();
        floating.getView().findViewsWithText(rows, picker.getName(), View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((GOFloatingFooter) floating.getView().findViewById(R.id.merchant_custom_gf_footer)).getMainButton().performClick();

        waitFor(() -> picker.getUid().equals(backend.state().orders.get(order.id).pickerUid));
        for (PickerEntity p : pickers()) {
            assertEquals(p.getUid().equals(picker.getUid()), Boolean.TRUE.equals(p.getAssigned()));
        }

        // replacing items (action 220), signed in: OK on the rules floating opens the item list (/replaceItem)
        // with the item whose dish the shop has sold out
        BackendState.Dish dish = backend.state().dishes.get(order.items.get(0).dishId);
        int soldStatus = dish.soldStatus;
        dish.soldStatus = BackendState.DISH_SOLD_OUT;
        try {
            MainActivity main = SignedInMain.signInToShop(order.shopId);
            SignedInMain.handleAction(main, order.id, 220);
            main.getPageInstrument().getTopPage().getView().findViewById(R.id.merchant_btn_ok).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(String.valueOf(main.getPageInstrument().getTopPage()), main.getPageInstrument().getTopPage() instanceof ReplaceItemListPage);
            java.util.List<ReplaceItemModel> items = ((ReplaceItemListPage) main.getPageInstrument().getTopPage()).getPresenter().getItemList();
            assertEquals(1, items.size());
            assertEquals(dish.id, items.get(0).getOriginalItem().itemId);
        } finally {
            dish.soldStatus = soldStatus;
            SignedInMain.signOut();
        }
    }

    @Test
    public void anUnknownPickerIsRefused() {
        Object[] result = new Object[1];
        OrderDomain.cancelOrder(null, order.id, "no-such-picker", callback(result));
        waitFor(result);

        assertTrue(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals(MerchantBackend.ERRNO_NOT_FOUND, ((MRpcException) result[0]).getCode());
    }

    private java.util.List<PickerEntity> pickers() {
        java.util.List<PickerEntity> list = pickerList().getPickers();
        assertFalse(list.isEmpty());
        return list;
    }

    private PickerListEntity pickerList() {
        Object[] result = new Object[1];
        OrderDomain.getPickerList(null, order.id, false, callback(result));
        waitFor(result);
        assertTrue(String.valueOf(result[0]), result[0] instanceof PickerListEntity);
        return (PickerListEntity) result[0];
    }
}
