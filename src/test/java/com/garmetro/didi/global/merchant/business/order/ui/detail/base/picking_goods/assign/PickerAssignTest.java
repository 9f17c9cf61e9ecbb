package com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.app.nova.skeleton.Page;
import com.didi.go_design.widget.floating.GOFloatingFooter;
import com.garmetro.didi.global.merchant.R;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.entity.PickerEntity;
import com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity;
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemModel;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.ReplaceItemListPage;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderDetailDispatcher;
import com.garmetro.didi.global.merchant.business.order.widget.PickingUserInfoView;
import com.garmetro.didi.global.merchant.common.widget.MerchantNumberEditText;
import com.didi.go_design.widget.input.GOInput;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * From the order detail's buttons of a grocery order: Assign picker, whose floating lists the
 * shop's pickers and assigns the one picked on it; a weighed dish's new weight; Replace items, which
 * opens the item list once the rules floating is confirmed, with the item whose dish is sold out, and
 * replaces it in the order with the dish chosen; Start picking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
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
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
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
        // a grocery order in preparation: its first dish sold out, its second sold by weight
        BackendState.OrderState state = order.state;
        BackendState.Dish dish = backend.state().dishes.get(order.items.get(0).dishId);
        BackendState.Dish weighed = backend.state().dishes.get(order.items.get(1).dishId);
        int soldStatus = dish.soldStatus;
        order.state = BackendState.OrderState.ACCEPTED;
        order.pickingMode = 2;
        order.pickerUid = "";
        dish.soldStatus = BackendState.DISH_SOLD_OUT;
        weighed.grams = 500;
        try {
            SignedInMain.pastFirstPopups(order.shopId);
            MainActivity main = SignedInMain.signInToShop(order.shopId);
            // the order detail's More, Assign picker (243): the floating lists the shop's pickers; the picker's row, then confirm
            openDetail();
            PickerEntity picker = pickers().get(0);
            tapOnDetail(main, onTop(main, R.id.merchant_custom_rfgb_more));
            SignedInMain.tap(shown(main, "Assign picker"));
            SignedInMain.tap(shown(main, picker.getName()));
            GOFloatingFooter footer = (GOFloatingFooter) onTop(main, R.id.merchant_custom_gf_footer);
            SignedInMain.tap(footer.getMainButton());
            waitFor(() -> picker.getUid().equals(order.pickerUid));
            for (PickerEntity p : pickers()) {
                assertEquals(p.getUid().equals(picker.getUid()), Boolean.TRUE.equals(p.getAssigned()));
            }
            // the floating closes on the app's answer; the detail, fetched anew, offers to reassign
            waitFor(() -> !footer.isShown());
            waitFor(() -> {
                OrderModel2 detail = OrderCacheManager.getInstance().orderModels.get(order.id);
                return detail != null && detail.actionGroup.more.stream().anyMatch(action -> action.type == 245);
            });

            // the weighed dish's weight button: its floating (on the main activity's scope) takes the weight entered
            tapOnDetail(main, shown(main, main.getString(R.string.FoodB_ModifyItemsWeight_UfNu_KDxy)));
            waitFor(() -> main.findViewById(R.id.merchant_et_weight_input) != null && main.findViewById(R.id.merchant_et_weight_input).isShown());
            MerchantNumberEditText weight = main.findViewById(R.id.merchant_et_weight_input);
            // the field spans its row
            SignedInMain.hasRoom(weight, 300, 0);
            weight.getEditText().setText("520");
            SignedInMain.tap(shown(main, main.getString(R.string.FoodB_ModifyItemsWeight_CEtB_MeDS)));
            waitFor(() -> "520".equals(order.items.get(1).weight));
            // the floating closes on the app's answer; the detail, fetched anew, shows the new weight
            waitFor(() -> !weight.isShown());
            shownContaining(main, "520g");

            // More, Replace items (220): OK on the rules floating opens the item list (/replaceItem) with the sold-out
            // item; its Replace, a dish found by name, Submit: the order holds that dish in its place
            BackendState.Dish other = backend.state().dishes.values().stream()
                    .filter(d -> d.shopId.equals(order.shopId) && d != dish && d != weighed).findFirst().get();
            tapOnDetail(main, onTop(main, R.id.merchant_custom_rfgb_more));
            SignedInMain.tap(shown(main, "Replace items"));
            SignedInMain.tap(shown(main, main.getString(R.string.merchant_common_confirm)));
            View replace = onTop(main, R.id.merchant_ll_action);
            java.util.List<ReplaceItemModel> items = ((ReplaceItemListPage) main.getPageInstrument().getTopPage()).getPresenter().getItemList();
            assertEquals(1, items.size());
            assertEquals(dish.id, items.get(0).getOriginalItem().itemId);
            SignedInMain.tap(replace);
            GOInput search = (GOInput) onTop(main, R.id.merchant_input_search);
            SignedInMain.tap(search);
            search.getEditTextView().setText(other.name);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            SignedInMain.tap(shown(main, main.getString(com.didi.global.merchant.R.string.merchant_common_select)));
            SignedInMain.tap(((GOFloatingFooter) onTop(main, R.id.merchant_custom_gf_footer)).getMainButton());
            waitFor(() -> other.id.equals(order.items.get(0).dishId));
            // the list closes on the app's answer; the detail, fetched anew, shows the dish in its place
            waitFor(() -> main.getPageInstrument().getTopPage() instanceof OrderDetailDispatcher);
            shownContaining(main, other.name);

            // the detail's picking row: its contact button opens the floating with the customer's and the rider's rows
            View page = main.getPageInstrument().getTopPage().getView();
            androidx.recyclerview.widget.RecyclerView list = page.findViewById(com.didi.global.merchant.R.id.merchant_rv);
            waitFor(() -> {
                for (int i = 0; i < list.getAdapter().getItemCount() && page.findViewById(R.id.merchant_rmb_connect) == null; i++) {
                    list.scrollToPosition(i);
                    SignedInMain.idle();
                }
                return page.findViewById(R.id.merchant_rmb_connect) != null;
            });
            View contact = page.findViewById(R.id.merchant_rmb_connect);
            contact.requestRectangleOnScreen(new android.graphics.Rect(0, 0, contact.getWidth(), contact.getHeight()), true);
            tapOnDetail(main, contact);
            waitFor(() -> main.findViewById(R.id.merchant_custom_puiv_user) != null && main.findViewById(R.id.merchant_custom_puiv_user).isShown());
            PickingUserInfoView customer = main.findViewById(R.id.merchant_custom_puiv_user);
            assertEquals(main.getString(R.string.FoodB_202207__oDnJ), SignedInMain.read(customer.findViewById(R.id.merchant_tv_title)));
            // back closes the floating
            main.onBackPressed();
            waitFor(() -> !customer.isShown());

            // back on the detail, its Start picking (action 240), which then opens the picking page
            tapOnDetail(main, shown(main, "Start picking"));
            waitFor(() -> order.picking);
        } finally {
            order.state = state;
            order.pickingMode = 0;
            order.picking = false;
            order.items.get(0).dishId = dish.id;
            order.items.get(1).weight = "";
            dish.soldStatus = soldStatus;
            weighed.grams = 0;
            SignedInMain.signOut();
        }
    }

    @Test
    public void aWeightTypedWithALeadingZeroKeepsItsDigits() throws Exception {
        // a grocery order in preparation whose second dish is sold by weight
        BackendState.OrderState state = order.state;
        BackendState.Dish weighed = backend.state().dishes.get(order.items.get(1).dishId);
        order.state = BackendState.OrderState.ACCEPTED;
        order.pickingMode = 2;
        weighed.grams = 500;
        try {
            SignedInMain.pastFirstPopups(order.shopId);
            MainActivity main = SignedInMain.signInToShop(order.shopId);
            openDetail();
            // the weighed dish's weight button: the merchant types 0520 in its floating's field, which drops the zero
            tapOnDetail(main, shown(main, main.getString(R.string.FoodB_ModifyItemsWeight_UfNu_KDxy)));
            waitFor(() -> main.findViewById(R.id.merchant_et_weight_input) != null && main.findViewById(R.id.merchant_et_weight_input).isShown());
            MerchantNumberEditText weight = main.findViewById(R.id.merchant_et_weight_input);
            weight.getEditText().setText("0520");
            assertEquals("520", weight.getText());
        } finally {
            order.state = state;
            order.pickingMode = 0;
            weighed.grams = 0;
            SignedInMain.signOut();
        }
    }

    /** The order's detail, opened as the order list opens it. */
    private void openDetail() {
        Router2.build().path("/orderDetail").putString("orderId", order.id).putString("shopId", order.shopId).open();
        SignedInMain.idle();
    }

    /** The view shown with the text, the topmost in the window (what a page, floating or dialog shows lies over what those before show). */
    private static View shown(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(view -> !view.isShown() || !text.equals(((TextView) view).getText().toString()));
            return !found.isEmpty();
        });
        return found.get(found.size() - 1);
    }

    /** Taps a view of the order detail once the detail shows no loading over it (it loads anew after each step). */
    private static void tapOnDetail(MainActivity main, View view) {
        View loading = main.getPageInstrument().getTopPage().getView().findViewById(R.id.merchant_custom_loading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> !loading.isShown());
        SignedInMain.tap(view);
    }

    /** Waits for a view shown whose text holds the given text. */
    private static void shownContaining(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return found.stream().anyMatch(View::isShown);
        });
    }

    /** The view of the id on the top page, the page or floating over the others, once it is shown. */
    private static View onTop(MainActivity main, int id) {
        waitFor(() -> {
            Page top = main.getPageInstrument().getTopPage();
            return top != null && top.getView() != null && top.getView().findViewById(id) != null && top.getView().findViewById(id).isShown();
        });
        return main.getPageInstrument().getTopPage().getView().findViewById(id);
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
