package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.rfusion.widget.button.ActionButton;
import com.didi.rfusion.widget.textfield.RFTextField;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.dishes.ui.disount.DiscountDishSelectionPage;
import com.garmetro.didi.global.merchant.business.dishes.ui.disount.DiscountDishSelectionPresenter;
import com.garmetro.didi.global.merchant.business.dishes.ui.disount.binder.DiscountDishSelectionItemBinder;
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.binder.ActivitySignUpDishBinder;
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.ActivitySignUpFailFloating;
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.ActivitySignUpPage;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * /activityDetail from the main activity on a phone screen. A marketing plan the shop has
 * not answered yet opens with its refuse and sign-up buttons, and sign-up leads to the sign-up page.
 * There the dish picker takes the dishes tapped (their rows show their prices), discounts are checked
 * against the plan's range, and an empty discount or budget is told on creating; a discount out of
 * the range is refused by the backend's check, and the shop is not signed up. Every control is
 * tapped where a finger finds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class ActivityDetailPageTest {
    private BackendState.Promotion plan;
    private boolean contractSigned;

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void tearDown() throws Exception {
        SignedInMain.signOut();
        MerchantBackend.shared().state().promotions.remove(plan.id);
        if (!contractSigned) {
            MerchantBackend.shared().state().marks.remove("contract:5000");
        }
    }

    @Test
    public void openPlanOffersSignUpAndOpensTheSignUpPage() throws Exception {
        BackendState state = MerchantBackend.shared().state();
        // the contractor's contract signed: else the home page's sign floating comes up over the pages opened after it
        contractSigned = state.marks.put("contract:5000", "signed") != null;
        plan = new BackendState.Promotion();
        plan.id = "8101";
        plan.shopId = "5001";
        plan.name = "Lunch combo";
        plan.dishIds.addAll(state.promotions.get("8001").dishIds);
        plan.discountMin = 15;
        plan.discountMax = 40;
        plan.maxDishes = 2;
        state.promotions.put(plan.id, plan);
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");

        Router2.build().path("/activityDetail").putString("activityId", plan.id).open();
        SignedInMain.idle();

        ActivityDetailPage page = (ActivityDetailPage) main.getPageInstrument().getTopPage();
        ActivityDetailView view = (ActivityDetailView) page.getLogicView();
        waitFor(() -> "Lunch combo".contentEquals(view.tvActName.getText()));
        assertEquals(View.VISIBLE, view.btnReject.getVisibility());
        reach(view.btnReject);
        SignedInMain.idle();
        // the refusal is asked to be confirmed; the merchant cancels it and signs up instead
        ArrayList<View> cancel = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(cancel, main.getString(R.string.merchant_common_cancel), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, cancel.size());
        SignedInMain.tap(cancel.get(0));
        SignedInMain.idle();
        reach(view.btnSignup);
        SignedInMain.idle();

        assertTrue(String.valueOf(main.getPageInstrument().getTopPage()),
                main.getPageInstrument().getTopPage() instanceof ActivitySignUpPage);

        reach(main.findViewById(R.id.merchant_custom_rfbg_add_dish));
        SignedInMain.idle();
        assertTrue(main.getPageInstrument().getTopPage() instanceof DiscountDishSelectionPage);
        DiscountDishSelectionPresenter picker = (DiscountDishSelectionPresenter) ((DiscountDishSelectionPage) main.getPageInstrument().getTopPage()).getPresenter();
        Class<?> dishRow = DiscountDishSelectionItemBinder.ViewHolder.class;
        waitFor(() -> rows(main, R.id.sd_rv_discount_dish_list, dishRow).size() == 3);
        // the merchant taps three dishes' rows, the second and third dish first: the plan takes two, so the
        // first dish's row, tapped last, takes no more
        for (int i : new int[] {1, 2, 0}) {
            View row = rows(main, R.id.sd_rv_discount_dish_list, dishRow).get(i);
            assertTrue(((TextView) row.findViewById(R.id.rf_tv_dish_price)).getWidth() > 0);
            reach(row);
        }
        assertEquals(2, picker.getTotalSelectedCount());
        assertEquals(main.getString(R.string.FoodB_b_Item_selected_KfUu, 2, 2),
                ((TextView) main.findViewById(R.id.rf_tv_current_select_count)).getText().toString());
        reach(main.findViewById(R.id.rf_bt_add_item));
        SignedInMain.idle();

        Class<?> signUpRow = ActivitySignUpDishBinder.ViewHolder.class;
        assertEquals(2, rows(main, R.id.merchant_custom_nrv_dish, signUpRow).size());
        // a limited budget, and the terms agreed with a tap on their radio (the terms' text beside it opens them)
        reach(((ViewGroup) main.findViewById(R.id.merchant_custom_sst_tag_select)).getChildAt(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.merchant_custom_ll_limit).getVisibility());
        reach(main.findViewById(R.id.merchant_custom_rfr_term));
        assertTrue(main.findViewById(R.id.merchant_custom_rfgb_create).isEnabled());
        RFTextField discount = rows(main, R.id.merchant_custom_nrv_dish, signUpRow).get(0).findViewById(R.id.merchant_custom_rftf_discount);
        reach(discount.getEditText());
        for (String inRange : new String[] {"15", "25", "40"}) {
            discount.getEditText().setText(inRange);
            assertEquals(inRange, null, discount.getError());
        }
        discount.getEditText().setText("45");
        assertEquals(main.getString(R.string.FoodB_b_You_can_MKDQ, "15", "40"), String.valueOf(discount.getError()));
        discount.getEditText().setText("");
        ((RFTextField) rows(main, R.id.merchant_custom_nrv_dish, signUpRow).get(1).findViewById(R.id.merchant_custom_rftf_discount))
                .getEditText().setText("20");
        reach(main.findViewById(R.id.merchant_custom_rfgb_create));
        SignedInMain.idle();
        discount = rows(main, R.id.merchant_custom_nrv_dish, signUpRow).get(0).findViewById(R.id.merchant_custom_rftf_discount);
        assertEquals(main.getString(R.string.FoodB_b__name_IwWT, main.getString(R.string.FoodB_b_Items_and_FYrP)),
                String.valueOf(discount.getError()));
        RFTextField budget = main.findViewById(R.id.merchant_custom_rtf_limit);
        assertEquals(main.getString(R.string.FoodB_b__name_IwWT, main.getString(R.string.FoodB_b_Activity_budget_iwKJ)),
                String.valueOf(budget.getError()));

        discount.getEditText().setText("55");
        budget.getEditText().setText("500");
        reach(main.findViewById(R.id.merchant_custom_rfgb_create));
        waitFor(() -> main.floatingStack.getTopPage() instanceof ActivitySignUpFailFloating);
        assertEquals(0, plan.status);
        assertTrue(((ActionButton) main.findViewById(R.id.merchant_custom_rfgb_cancel)).getText().length() > 0);
    }

    /**
     * A merchant's finger on the view: it lies on the phone's screen (not cut off by a scroll area or the screen's
     * edge), a button says its word, and the tap goes through the window.
     */
    private static void reach(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view + " is not on the screen: " + shown, view.getGlobalVisibleRect(shown)
                && shown.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2));
        CharSequence word = view instanceof ActionButton ? ((ActionButton) view).getText()
                : view instanceof Button ? ((Button) view).getText() : "-";
        assertTrue(view + " has no word", word != null && word.length() > 0);
        SignedInMain.tap(view);
    }

    private static List<View> rows(MainActivity main, int listId, Class<?> holder) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = main.findViewById(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holder.isInstance(list.getChildViewHolder(list.getChildAt(i)))) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }
}
