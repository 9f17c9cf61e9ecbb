package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.rfusion.widget.textfield.RFTextField;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.dishes.ui.disount.DiscountDishSelectionPage;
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

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 38: /activityDetail from the main activity. A marketing plan the shop has not answered yet
 * opens with its sign-up and refuse buttons, and sign-up leads to the sign-up page. There a dish is
 * picked with a tap, discounts are checked against the plan's range, and an empty discount or
 * budget is told on creating; a discount out of the range is refused by the backend's check, and
 * the shop is not signed up.
 */
@RunWith(RobolectricTestRunner.class)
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
        state.promotions.put(plan.id, plan);
        MainActivity main = SignedInMain.signInToShop("5001");

        Router2.build().path("/activityDetail").putString("activityId", plan.id).open();
        SignedInMain.idle();

        ActivityDetailPage page = (ActivityDetailPage) main.getPageInstrument().getTopPage();
        ActivityDetailView view = (ActivityDetailView) page.getLogicView();
        waitFor(() -> "Lunch combo".contentEquals(view.tvActName.getText()));
        assertEquals(View.VISIBLE, view.btnSignup.getVisibility());
        assertEquals(View.VISIBLE, view.btnReject.getVisibility());

        view.btnSignup.performClick();
        SignedInMain.idle();

        assertTrue(String.valueOf(main.getPageInstrument().getTopPage()),
                main.getPageInstrument().getTopPage() instanceof ActivitySignUpPage);

        main.findViewById(R.id.merchant_custom_rfbg_add_dish).performClick();
        SignedInMain.idle();
        assertTrue(main.getPageInstrument().getTopPage() instanceof DiscountDishSelectionPage);
        Class<?> dishRow = DiscountDishSelectionItemBinder.ViewHolder.class;
        waitFor(() -> rows(main, R.id.sd_rv_discount_dish_list, dishRow).size() > 1);
        rows(main, R.id.sd_rv_discount_dish_list, dishRow).get(1).performClick();
        SignedInMain.idle();
        main.findViewById(R.id.rf_bt_add_item).performClick();
        SignedInMain.idle();

        Class<?> signUpRow = ActivitySignUpDishBinder.ViewHolder.class;
        assertEquals(1, rows(main, R.id.merchant_custom_nrv_dish, signUpRow).size());
        RFTextField discount = rows(main, R.id.merchant_custom_nrv_dish, signUpRow).get(0).findViewById(R.id.merchant_custom_rftf_discount);
        for (String inRange : new String[] {"15", "25", "40"}) {
            discount.getEditText().setText(inRange);
            assertEquals(inRange, null, discount.getError());
        }
        discount.getEditText().setText("45");
        assertEquals(main.getString(R.string.FoodB_b_You_can_MKDQ, "15", "40"), String.valueOf(discount.getError()));
        discount.getEditText().setText("");
        ((ViewGroup) main.findViewById(R.id.merchant_custom_sst_tag_select)).getChildAt(1).performClick();
        main.findViewById(R.id.merchant_ll_term).performClick();
        main.findViewById(R.id.merchant_custom_rfgb_create).performClick();
        SignedInMain.idle();
        discount = rows(main, R.id.merchant_custom_nrv_dish, signUpRow).get(0).findViewById(R.id.merchant_custom_rftf_discount);
        assertEquals(main.getString(R.string.FoodB_b__name_IwWT, main.getString(R.string.FoodB_b_Items_and_FYrP)),
                String.valueOf(discount.getError()));
        RFTextField budget = main.findViewById(R.id.merchant_custom_rtf_limit);
        assertEquals(main.getString(R.string.FoodB_b__name_IwWT, main.getString(R.string.FoodB_b_Activity_budget_iwKJ)),
                String.valueOf(budget.getError()));

        discount.getEditText().setText("55");
        budget.getEditText().setText("500");
        main.findViewById(R.id.merchant_custom_rfgb_create).performClick();
        waitFor(() -> main.floatingStack.getTopPage() instanceof ActivitySignUpFailFloating);
        assertEquals(0, plan.status);
    }

    private static List<View> rows(MainActivity main, int listId, Class<?> holder) {
        RecyclerView list = main.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holder.isInstance(list.getChildViewHolder(list.getChildAt(i)))) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }
}
