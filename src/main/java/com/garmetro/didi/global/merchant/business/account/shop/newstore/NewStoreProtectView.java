/*
 * A clickable card that shows the new-store protection label and, when tapped, routes to either
 * the new-store detail page or the check list, passing the current NewStoreModel. The route starts
 * as the check list, and setFillData switches it according to whether the model's newShop is
 * displayable. setHighlight chooses between a highlighted style that shows the tag icon and a
 * plain style that hides it. Each style has separate colours for the two values of the Boolean
 * that ChannelSwitch hands to it.
 */
package com.garmetro.didi.global.merchant.business.account.shop.newstore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.rfusion.widget.RFIconView;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;

/**
 * Description：商品新店保护卡片
 */
public class NewStoreProtectView extends FrameLayout {

    public LinearLayout containerLayout;
    public RFIconView tagIcon;
    public TextView protectText;
    public RFIconView arrowIcon;
    public Context context;
    public NewStoreModel storeModel;
    /**
     * Stays the check-list route until setFillData runs, and is set again on every call.
     */
    public String targetPath = "shopNewStoreCheckList";

    public NewStoreProtectView(@NonNull Context context) {
        this(context, null);
    }

    public NewStoreProtectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewStoreProtectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflation into this view must come first, since the lookups below search the inflated
     * children; the card then starts in the plain style.
     */
    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.merchant_layout_shop_new_store, this, true);
        containerLayout = findViewById(R.id.merchant_cl_filter);
        tagIcon = findViewById(R.id.merchant_custom_rfiv_new_store_tag);
        protectText = findViewById(R.id.merchant_tv_new_store_protect);
        arrowIcon = findViewById(R.id.merchant_custom_rfiv_new_store_right_arrow);

        protectText.setText(context.getString(R.string.merchant_shop_new_store));
        setHighlight(false);
        this.setOnClickListener(this::onProtectClick);
    }

    /**
     * alpha is on the 0 to 255 scale and is divided by 255 for View.setAlpha, so 255 gives 1.0 and
     * 128 about 0.5.
     */
    public void setAlphaValue(int alpha) {
        containerLayout.setAlpha(alpha / 255.f);
        protectText.setAlpha(alpha / 255.f);

        arrowIcon.setAlpha(alpha / 255.f);
        tagIcon.setAlpha(alpha / 255.f);
    }

    /**
     * item and item.newShop must be non-null. Displayable content routes to the detail page, the
     * same route NewStoreInfoDispatcher serves; otherwise the card leads to the check list.
     */
    public void setFillData(NewStoreModel item) {
        if (item.newShop.isDisplayable()) {
            targetPath = "/shopNewStore";
        } else {
            targetPath = "shopNewStoreCheckList";
        }
        this.storeModel = item;
    }

    public void setHighlight(boolean highlight) {
        ChannelSwitch.selectByAppFlag(highlight,
            f -> showHighlightStyle(f),
            f -> showPlainStyle(f));
    }

    /**
     * Before setFillData, this opens the check list with a null model under the shared key.
     */
    public final void onProtectClick(View view) {
        Router2.request()
            .path(targetPath)
            .putParcelable(NewStoreView.NEW_STORE_KEY_ARG, storeModel)
            .open();
    }

    /**
     * Returns null only to fit the callback's return type. The tag icon is shown, and isAppch
     * picks either the highlight drawable with one colour resource for all three texts or the grey
     * colours.
     */
    public final Object showHighlightStyle(Boolean isAppch) {
        ViewUtils.show(tagIcon);
        if (isAppch) {
            containerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.merchant_bg_stroke_new_store_highlight));
            tagIcon.setTextColor(getResources().getColor(2131101524));
            protectText.setTextColor(getResources().getColor(2131101524));
            arrowIcon.setTextColor(getResources().getColor(2131101524));
        } else {
            containerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.merchant_bg_stroke_new_store));
            tagIcon.setTextColor(getResources().getColor(com.didi.global.merchant.R.color.merchant_color_999999));
            protectText.setTextColor(getResources().getColor(com.didi.global.merchant.R.color.merchant_color_666666));
            arrowIcon.setTextColor(getResources().getColor(com.didi.global.merchant.R.color.merchant_color_999999));
        }
        return null;
    }

    /**
     * Like the highlight style, but the tag icon is hidden, so only the text and arrow are
     * recoloured.
     */
    public final Object showPlainStyle(Boolean isApp) {
        ViewUtils.hide(tagIcon);
        if (isApp) {
            containerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.merchant_bg_stroke_new_store_highlight));
            protectText.setTextColor(getResources().getColor(2131101524));
            arrowIcon.setTextColor(getResources().getColor(2131101524));
        } else {
            containerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.merchant_bg_stroke_new_store));
            protectText.setTextColor(getResources().getColor(2131101637));
            arrowIcon.setTextColor(getResources().getColor(2131101637));
        }
        return null;
    }
}
