/*
 * Shows a customer's name, phone and optional address, plus an optional privacy icon, all inflated
 * from one layout in the constructor. bindCustomerInfo fills these views from an entity and hides
 * the icon and the address when their text is empty. It also wires the clicks: the icon opens a
 * popup with the privacy prompt, and the phone forwards to whatever listener setPhoneClickListener
 * stored. Once the phone view has been laid out, its touch area is widened through a TouchDelegate
 * set on this view.
 */
package com.garmetro.didi.global.merchant.business.order.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity;
import com.garmetro.didi.global.merchant.business.order.util.PopUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 乘客骑手信息View
 */
public class CustomerRiderInfoView extends ConstraintLayout {

    /**
     * Popup type passed to PopUtils when the privacy prompt is shown.
     */
    public static final int TYPE_PROTECTION_INFO = 1;
    public static final int TYPE_PHONE_INFO = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {

    }

    /**
     * Filled by init during construction, so they are non-null before any bind call.
     */
    public View protectionIcon;
    public TextView nameView;
    public TextView phoneView;
    public TextView addressView;

    /**
     * Read at click time, so it may be set before or after bindCustomerInfo.
     */
    public IOnPhoneClickListener phoneClickListener;

    public interface IOnPhoneClickListener {
        void onPhoneCLick();
    }

    public CustomerRiderInfoView(@NonNull Context context) {
        this(context, null);
    }

    public CustomerRiderInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerRiderInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.merchant_layout_order_customer_rider_info, this);
        protectionIcon = findViewById(R.id.merchant_iv_protection);
        nameView = (TextView) findViewById(R.id.merchant_tv_customer_name);
        phoneView = (TextView) findViewById(R.id.merchant_tv_customer_phone);
        addressView = (TextView) findViewById(R.id.merchant_tv_customer_address);
    }

    /**
     * The listener is looked up on each tap, so one set after binding still receives taps. With no
     * listener set, the tap does nothing.
     */
    public final void dispatchPhoneClick(View v) {
        if (phoneClickListener != null) {
            phoneClickListener.onPhoneCLick();
        }
    }

    public void bindCustomerInfo(DialogController dialogController, OrderCustomerInfoEntity entity) {
        // A null or empty prompt hides the icon. Otherwise the icon is shown and its click opens
        // the prompt popup.
        if (StringUtils.isEmpty(entity.privacyPrompt)) {
            protectionIcon.setVisibility(GONE);
        } else {
            protectionIcon.setVisibility(VISIBLE);
            protectionIcon.setOnClickListener(v -> onProtectionClick(entity, v));
        }
        nameView.setText(entity.name);
        phoneView.setText(String.format(getContext().getString(R.string.merchant_order_phone_format), entity.phone));
        if (StringUtils.isEmpty(entity.address)) {
            addressView.setVisibility(GONE);
        } else {
            addressView.setText(entity.address);
            addressView.setVisibility(VISIBLE);
        }
        // Posted so that it runs after phoneView has been laid out. Before layout, getHitRect
        // yields an empty rect.
        phoneView.post(this::expandPhoneHitArea);
        phoneView.setOnClickListener(this::dispatchPhoneClick);
    }

    public void setPhoneClickListener(IOnPhoneClickListener listener) {
        this.phoneClickListener = listener;
    }

    /**
     * Anchors the popup to protectionIcon and shows the entity's privacy prompt as the popup text.
     */
    public final void onProtectionClick(OrderCustomerInfoEntity entity, View v) {
        PopUtils.showPopupAt(protectionIcon, entity.privacyPrompt, TYPE_PROTECTION_INFO);
    }

    /**
     * Grows the phone's hit rect by 200 px on the left and right and by 50 px on the top and
     * bottom. For example, (100,20,300,60) becomes (-100,-30,500,110). A view holds one
     * TouchDelegate, so calling this again on a later bind replaces the old one instead of
     * stacking.
     */
    public final void expandPhoneHitArea() {
        Rect hitArea = new Rect();
        phoneView.getHitRect(hitArea);
        hitArea.left -= 200;
        hitArea.top -= 50;
        hitArea.right += 200;
        hitArea.bottom += 50;
        setTouchDelegate(new TouchDelegate(hitArea, phoneView));
    }
}
