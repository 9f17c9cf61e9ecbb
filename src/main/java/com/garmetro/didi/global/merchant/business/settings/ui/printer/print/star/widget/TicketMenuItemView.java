/*
 * One row of a printed menu list: count, name and price on one line plus an optional remark, all
 * inflated into this ConstraintLayout. Each setter shows its view with the given text, or hides it
 * with GONE when the text is null or empty. setStyle picks the text size and setTextBold the
 * weight.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.app.nova.support.util.ViewUtils;
import com.garmetro.didi.global.merchant.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TicketMenuItemView extends ConstraintLayout {

    /**
     * Marks int parameters that take STYLE_NORMAL or STYLE_COMPACT; it is kept in source only.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StyleType {

    }

    public static final int STYLE_NORMAL = 1;// 普通规格
    public static final int STYLE_COMPACT = 2;// 紧凑规格

    /**
     * Bound once in initView and public, so callers can also restyle these views directly.
     */
    public TextView countView;
    public TextView nameView;
    public TextView realPriceView;
    public TextView remarkView;

    public TicketMenuItemView(Context context) {
        this(context, null);
    }

    public TicketMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The lookups below search the children inflated here, so this step must come before them.
        inflate(getContext(), R.layout.merchant_layout_ticket_template_item_menu, this);
        countView = findViewById(R.id.merchant_tv_item_count);
        nameView = findViewById(R.id.merchant_tv_item_name);
        realPriceView = findViewById(R.id.merchant_tv_item_real_price);
        remarkView = findViewById(R.id.merchant_tv_order_remark);
        // New rows start at normal size; callers may override it with setStyle afterwards.
        setStyle(STYLE_NORMAL);
    }

    public void setCount(String count){
        if (!TextUtils.isEmpty(count)) {
            countView.setVisibility(VISIBLE);
            countView.setText(count);
        } else {
            countView.setVisibility(GONE);
        }
    }

    public void setName(String name){
        if (!TextUtils.isEmpty(name)) {
            nameView.setVisibility(VISIBLE);
            nameView.setText(name);
        } else {
            nameView.setVisibility(GONE);
        }
    }

    public void setRealPrice(String price){
        if (!TextUtils.isEmpty(price)) {
            realPriceView.setVisibility(VISIBLE);
            realPriceView.setText(price);
        } else {
            realPriceView.setVisibility(GONE);
        }
    }

    public void setRemark(String remark){
        if (!TextUtils.isEmpty(remark)) {
            remarkView.setVisibility(VISIBLE);
            remarkView.setText(remark);
        } else {
            remarkView.setVisibility(GONE);
        }
    }

    /**
     * Any value other than STYLE_NORMAL is treated as compact, so count, name and price get px_24
     * instead of px_28. The remark stays at px_28 in both styles.
     */
    public void setStyle(@StyleType int style){
        if (style == STYLE_NORMAL) {
            ViewUtils.setTextSizeRes(countView, com.didi.global.merchant.R.dimen.merchant_ticket_px_28);
            ViewUtils.setTextSizeRes(nameView, com.didi.global.merchant.R.dimen.merchant_ticket_px_28);
            ViewUtils.setTextSizeRes(realPriceView, com.didi.global.merchant.R.dimen.merchant_ticket_px_28);
        } else {
            ViewUtils.setTextSizeRes(countView, com.didi.global.merchant.R.dimen.merchant_ticket_px_24);
            ViewUtils.setTextSizeRes(nameView, com.didi.global.merchant.R.dimen.merchant_ticket_px_24);
            ViewUtils.setTextSizeRes(realPriceView, com.didi.global.merchant.R.dimen.merchant_ticket_px_24);
        }
        ViewUtils.setTextSizeRes(remarkView, com.didi.global.merchant.R.dimen.merchant_ticket_px_28);
    }

    /**
     * This method only ever switches to bold. Passing false leaves the current typeface unchanged,
     * so a row that is already bold stays bold. The remark is never touched.
     */
    public void setTextBold(boolean isBold){
        if (isBold) {
            nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            countView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            realPriceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

}
