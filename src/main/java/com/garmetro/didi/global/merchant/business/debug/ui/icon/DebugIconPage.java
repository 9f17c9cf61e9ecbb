/*
 * Shows a catalog of icon glyphs. inflateLayout supplies the layout, and onCreate finds its
 * LinearLayout and then adds one row per icon string, in call order. Each addIconRow call appends
 * two views to that container, so icons and labels alternate down the list. onCreate must set
 * contentLayout before any addIconRow call, because addIconRow writes to it without a null check.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.icon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.widget.IconTextView;

/**
 * Lists each icon string as a large glyph with its resource name under it. Layout and id come from
 * the garmetro R, while strings, dimens and colors come from the unqualified
 * com.didi.global.merchant.R.
 */
public class DebugIconPage extends BasePage {

    /**
     * Container that receives every row. It is set in onCreate and is null until then.
     */
    public LinearLayout contentLayout;

    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(com.garmetro.didi.global.merchant.R.layout.merchant_layout_debug_home, container, false);
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        // The cast assumes merchant_ll_content is a LinearLayout in the inflated layout; any other
        // view type throws ClassCastException here.
        contentLayout = (LinearLayout) findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_content);
        // Each of the 25 calls passes a string resource and a label typed out separately. The
        // label is not read from the resource, so the two must be kept matching by hand.
        addIconRow(R.string.merchant_common_icon_remarks, "merchant_common_icon_remarks");
        addIconRow(R.string.merchant_common_icon_countdown, "merchant_common_icon_countdown");
        addIconRow(R.string.merchant_common_icon_new_store, "merchant_common_icon_new_store");
        addIconRow(R.string.merchant_common_icon_ongoing, "merchant_common_icon_ongoing");
        addIconRow(R.string.merchant_common_icon_assist, "merchant_common_icon_assist");
        addIconRow(R.string.merchant_common_icon_return01, "merchant_common_icon_return01");
        addIconRow(R.string.merchant_common_icon_trips, "merchant_common_icon_trips");
        addIconRow(R.string.merchant_common_icon_courier, "merchant_common_icon_courier");
        addIconRow(R.string.merchant_common_icon_warning, "merchant_common_icon_warning");
        addIconRow(R.string.merchant_common_icon_order_message, "merchant_common_icon_order_message");
        addIconRow(R.string.merchant_common_icon_message01, "merchant_common_icon_message01");
        addIconRow(R.string.merchant_common_icon_first_order, "merchant_common_icon_first_order");
        addIconRow(R.string.merchant_common_icon_chat, "merchant_common_icon_chat");
        addIconRow(R.string.merchant_common_icon_print01, "merchant_common_icon_print01");
        addIconRow(R.string.merchant_common_icon_more01, "merchant_common_icon_more01");
        addIconRow(R.string.merchant_common_icon_more02, "merchant_common_icon_more02");
        addIconRow(R.string.merchant_common_icon_call01, "merchant_common_icon_call01");
        addIconRow(R.string.merchant_common_icon_cash, "merchant_common_icon_cash");
        addIconRow(R.string.merchant_common_icon_pos, "merchant_common_icon_pos");
        addIconRow(R.string.merchant_common_icon_new, "merchant_common_icon_new");
        addIconRow(R.string.merchant_common_icon_nav_drawer, "merchant_common_icon_nav_drawer");
        addIconRow(R.string.merchant_common_icon_food01, "merchant_common_icon_food01");
        addIconRow(R.string.merchant_common_icon_history, "merchant_common_icon_history");
        addIconRow(R.string.merchant_common_icon_privacy, "merchant_common_icon_privacy");
        addIconRow(R.string.merchant_common_icon_phone, "merchant_common_icon_phone");
    }

    /**
     * Appends an IconTextView whose text is the icon string, then a plain TextView holding the
     * description. Both use the application context and the same color. The glyph uses the larger
     * 80px dimension and the label uses 40px.
     */
    public final void addIconRow(@StringRes int stringIdRes, String description) {
        // Declared as TextView so the same ViewUtils setters apply to both the glyph view and the
        // label view.
        TextView iconTextView = new IconTextView(getApplicationContext());
        iconTextView.setText(stringIdRes);
        ViewUtils.setTextSizeRes(iconTextView, R.dimen.merchant_font_80px);
        ViewUtils.setTextColorRes(iconTextView, R.color.merchant_color_333333);
        // Added before the label, so each glyph sits directly above its name.
        contentLayout.addView(iconTextView);
        TextView labelTextView = new TextView(getApplicationContext());
        labelTextView.setText(description);
        ViewUtils.setTextSizeRes(labelTextView, R.dimen.merchant_font_40px);
        ViewUtils.setTextColorRes(labelTextView, R.color.merchant_color_333333);
        contentLayout.addView(labelTextView);
    }
}
