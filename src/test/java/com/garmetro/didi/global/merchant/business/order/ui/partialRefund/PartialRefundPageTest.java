package com.garmetro.didi.global.merchant.business.order.ui.partialRefund;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.rfusion.widget.stepper.RFStepper;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderDishesItemEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartialRefundPageTest {

    /** The count of a dish with sub items, its notice cancelled by back: the price follows the count shown. */
    @Test
    public void aCountWhoseNoticeIsCancelledStillSetsThePrice() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        OrderDishModel2 dish = new OrderDishModel2();
        dish.dishId = "d1";
        dish.dishSpec = "Combo";
        dish.quantity = 1;
        dish.subItems = List.of(new OrderDishesItemEntity());
        OrderModel2 order = new OrderModel2();
        order.orderId = "o1";
        order.dishes = new ArrayList<>(List.of(dish));
        PartialRefundFloating floating = new PartialRefundFloating(order);
        new PageInstrumentImpl(activity, root).push(floating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        FrameLayout content = floating.contentContainer;
        stepperIn(content).increaseView.performClick();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the whole order chosen: no partial price
        TextView price = content.findViewById(R.id.merchant_custom_rtv_total_price);
        assertEquals(activity.getString(R.string.merchant_symbol_no_content), price.getText().toString());
    }

    private static RFStepper stepperIn(View view) {
        if (view instanceof RFStepper) return (RFStepper) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RFStepper found = stepperIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
