/*
 * Debug page that lists TTS keys as tappable rows and plays the key that is tapped. onCreate
 * builds one row for each of 26 fixed keys, then a final Clear TTS row, and adds a spacer after
 * every row. Clicks go to speakText or clearTts, which pass straight through to MerchantTtsHelper.
 * onDestroy stops playback so speech ends with the page.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.tts;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import java.util.ArrayList;
import java.util.List;

public class DebugTtsPage extends BasePage {

    public LinearLayout contentLayout;

    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.merchant_layout_debug_tts, container, false);
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        contentLayout = (LinearLayout) findViewById(R.id.merchant_ll_content);
        // Keys reach MerchantTtsHelper.playTts as plain strings, so each entry must match a key
        // that helper recognises. Rows appear in list order.
        List<String> ttsList = new ArrayList<>();
        ttsList.add("NEW_ORDER_ARRIVAL");
        ttsList.add("NEW_ORDER_NEED_CONFIRM");
        ttsList.add("BUSINESS_HOUR_OPEN");
        ttsList.add("BUSINESS_HOUR_CLOSE_MANUAL");
        ttsList.add("BUSINESS_HOUR_CLOSE_AUTO");
        ttsList.add("BUSINESS_HOUR_CLOSE_AUTO_PROGRESSING");
        ttsList.add("ORDER_REMIND_ORDER_DELAY");
        ttsList.add("ORDER_CANCEL_SYSTEM_CANCEL");
        ttsList.add("ORDER_CANCEL_CUSTOMER_CANCEL");
        ttsList.add("DEVICE_ERROR_NETWORK_DISCONNECTED");
        ttsList.add("DEVICE_ERROR_PRINTER_DISCONNECTED");
        ttsList.add("DEVICE_ERROR_PRINT_FAILED");
        ttsList.add("MERCHANT_START_TAKE_ORDER");
        ttsList.add("MERCHANT_STOP_TAKE_ORDER");
        ttsList.add("MERCHANT_SHOP_SUSPENDED");
        ttsList.add("MERCHANT_SHOP_RESTART");
        ttsList.add("MERCHANT_STOP_TAKE_ORDER_PROGRESSING");
        ttsList.add("MERCHANT_RIDER_ARRIVAL");
        ttsList.add("MERCHANT_SOLD_OUT_RISK");
        ttsList.add("ORDER_TIME_OUT_MISSED_AUTO_OFFLINE");
        ttsList.add("MERCHANT_SHOP_OFFLINE_BY_PLAFORM");
        ttsList.add("MERCHANT_DELIVER_ETA");
        ttsList.add("ORDER_TIME_OUT_SOON");
        ttsList.add("ORDER_TIME_OUT");
        ttsList.add("ORDER_TIME_OUT_SERIOUS");
        ttsList.add("MERCHANT_RIDER_REPORT_SHOP_OFFLINE");
        // The loop variable is effectively final, so each click lambda captures its own key.
        // Tapping the third row plays BUSINESS_HOUR_OPEN.
        for (String tts : ttsList) {
            TextView textView = new TextView(getBaseContext());
            textView.setText(tts);
            // Padding is given in raw pixels, 20 above and 20 below, and is not scaled for screen
            // density.
            textView.setPadding(0, 20, 0, 20);
            // The text size comes from the com.didi R class, while the background drawable comes
            // from the garmetro R imported above.
            ViewUtils.setTextSizeRes(textView, com.didi.global.merchant.R.dimen.merchant_font_pad_22_app_28_px);
            textView.setBackgroundResource(R.drawable.merchant_bg_stroke_brand);
            textView.setTextColor(Color.BLACK);
            textView.setOnClickListener(clicked -> speakText(tts, clicked));
            // WRAP_CONTENT for both width and height sizes each row to its text plus padding.
            contentLayout.addView(textView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // divider
            View divider = new View(getBaseContext());
            // The empty View has no background and only adds vertical space. Its height is
            // ViewUtils.getDimension's result cast to int, which drops any fraction.
            contentLayout.addView(divider,
                    LinearLayout.LayoutParams.WRAP_CONTENT, (int) ViewUtils
                            .getDimension(contentLayout.getContext(), 2131169235));
        }

        // The Clear TTS row is built after the loop, so it always comes last. It is styled the
        // same way as the key rows.
        TextView textView = new TextView(getBaseContext());
        textView.setText("Clear TTS");
        textView.setPadding(0, 20, 0, 20);
        ViewUtils.setTextSizeRes(textView, com.didi.global.merchant.R.dimen.merchant_font_pad_22_app_28_px);
        textView.setBackgroundResource(R.drawable.merchant_bg_stroke_brand);
        textView.setTextColor(Color.BLACK);
        textView.setOnClickListener(clicked -> clearTts(clicked));
        contentLayout.addView(textView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // divider
        View divider = new View(getBaseContext());
        // Same spacer as inside the loop, placed after the Clear row.
        contentLayout.addView(divider,
                LinearLayout.LayoutParams.WRAP_CONTENT, (int) ViewUtils
                        .getDimension(contentLayout.getContext(), 2131169235));
    }

    /**
     * Plays the given key. The method is static, so the click listener holds no reference to the
     * page through it.
     */
    public static void speakText(String tts, View view) {
        MerchantTtsHelper.playTts(tts);
    }

    private static void clearTts(View view) {
        MerchantTtsHelper.clearTts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and stops any speech a tap started, so playback does not
        // continue once the page is gone.
        MerchantTtsHelper.stopTts();
    }
}
