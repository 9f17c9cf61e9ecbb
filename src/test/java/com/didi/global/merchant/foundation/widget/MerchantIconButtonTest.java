package com.didi.global.merchant.foundation.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MerchantIconButtonTest {

    @Test
    public void buttonMadeInCodeShowsItsTextAndLeftIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MerchantIconButton button = new MerchantIconButton(activity);

        button.setContentText("Print");
        button.setLeftIconDrawable(new ColorDrawable(Color.RED));

        assertEquals(3, button.getChildCount());
        assertEquals(View.VISIBLE, button.getChildAt(0).getVisibility());
        TextView text = (TextView) button.getChildAt(1);
        assertEquals("Print", text.getText().toString());
        assertEquals(View.GONE, button.getChildAt(2).getVisibility());
    }
}
