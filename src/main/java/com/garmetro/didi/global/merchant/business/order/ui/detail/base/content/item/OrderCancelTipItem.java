/*
 * Renders an OrderTagKey row as a warning card with a title, a body and an optional return tip.
 * setData picks one of two looks based on whether the tag has an action. With an action, the card
 * is inset and shows a confirm button whose click sends the action type to the ActionListener;
 * without one, the card spans the full width and shows a divider. Because holders are reused
 * across rows, each branch resets every margin, background and visibility that the other branch
 * changes.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.RFTextView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.model.OrderActionItem;
import com.garmetro.didi.global.merchant.business.order.model.OrderTipEntity;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.ActionListener;
import com.garmetro.didi.global.merchant.business.order.util.ClickableTextUtil;
import com.garmetro.didi.global.merchant.business.order.widget.OrderDynamicTextView;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.order.keys.OrderKey;
import app.order.keys.OrderTagKey;

public class OrderCancelTipItem extends BaseBinder<OrderKey> {

    /**
     * Receives the confirm button's action type; when null, confirm clicks do nothing.
     */
    private ActionListener actionListener;
    /**
     * Passed to ClickableTextUtil when the clickable return tip text is built.
     */
    private ScopeContext scopeContext;

    public OrderCancelTipItem(ActionListener actionListener, ScopeContext scopeContext) {
        this.actionListener = actionListener;
        this.scopeContext = scopeContext;
    }

    @Override
    public Class<? extends OrderKey> bindDataType() {
        return OrderTagKey.class;
    }

    @Override
    public BaseHolder createItemHolder() {
        return new Holder();
    }

    private class Holder extends BaseHolder<OrderTagKey> {
        Context mContext;
        ViewGroup mVgContainer;
        ViewGroup mTipContainer;
        View mViewDivider;
        TextView mTvTitle;
        TextView mTvContent;
        OrderDynamicTextView mTvDynamicContent;
        RFTextView mTvRiderSendBackTip;
        TextView mTvConfirm;
        RFIconView mItvIconOrder;

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_new_order_cancel_tip;
        }

        @Override
        public void initView(View root) {
            // Kept so setData can resolve theme attributes, drawables, colors and dimensions.
            mContext = root.getContext();
            mVgContainer = (ViewGroup) root;
            mTipContainer = root.findViewById(R.id.merchant_cl_tip_container);
            mViewDivider = root.findViewById(R.id.merchant_view_divider);
            mTvTitle = root.findViewById(R.id.merchant_tv_title);
            mTvContent = root.findViewById(R.id.merchant_tv_content);
            mTvDynamicContent = root.findViewById(R.id.merchant_tv_dynamic_content);
            mTvRiderSendBackTip = root.findViewById(R.id.merchant_tv_rider_send_back_tip);
            mTvConfirm = root.findViewById(R.id.merchant_tv_confirm);
            mItvIconOrder = root.findViewById(R.id.merchant_custom_rfiv_ic_order);
        }

        @Override
        public void setData(OrderTagKey data) {
            OrderActionItem actionItem = data.tag.action;
            if (actionItem != null) {
                // With an action: inset card using the order item paddings as margins, plus a confirm button
                TypedArray a = mContext.getTheme().obtainStyledAttributes(R.style.merchant_order_item, new int[]{android.R.attr.paddingLeft, android.R.attr.paddingRight});
                // Indexes 0 and 1 follow the order of the attribute array, left padding then right
                // padding; -1 is returned when the style does not set that padding.
                int startSpace = a.getDimensionPixelSize(0, -1);
                int endSpace = a.getDimensionPixelSize(1, -1);
                // Recycled only after both reads, since a TypedArray's values are not valid once
                // it is recycled.
                a.recycle();
                // The cast requires the row's parent to supply MarginLayoutParams; the order item
                // style's paddings become the card's outer margins so the card lines up with other
                // order rows.
                ViewGroup.MarginLayoutParams vgContLp = (ViewGroup.MarginLayoutParams) mVgContainer.getLayoutParams();
                vgContLp.leftMargin = startSpace;
                vgContLp.rightMargin = endSpace;
                mVgContainer.setLayoutParams(vgContLp);

                mVgContainer.setBackground(ViewUtils.getDrawable(mContext, R.drawable.merchant_bg_fillet_warning_light));
                // Inner margin for the tip content inside the inset card; the no-action branch
                // uses the larger 24/32 dimension instead.
                int padding = (int) ViewUtils.getDimension(mContext, com.didi.global.merchant.R.dimen.merchant_pad_12_app_24_px);
                ViewGroup.MarginLayoutParams mgLp = (ViewGroup.MarginLayoutParams) mTipContainer.getLayoutParams();
                mgLp.leftMargin = padding;
                mgLp.rightMargin = padding;
                mTipContainer.setLayoutParams(mgLp);
                mViewDivider.setVisibility(View.GONE);
                mTvConfirm.setVisibility(View.VISIBLE);
                mTvConfirm.setText(actionItem.name);
                // The type is stored on the view's tag so the click listener reads the value from
                // the latest bind when the button is pressed.
                mTvConfirm.setTag(actionItem.type);
                mTvConfirm.setOnClickListener(view -> {
                    Object type = mTvConfirm.getTag();
                    // A null tag means no type was stored, so the click is dropped; otherwise the
                    // cast expects an Integer to have been stored.
                    if (type == null) {
                        return;
                    }
                    if (actionListener != null) {
                        actionListener.onAction((Integer) type);
                    }
                });
            } else {
                // Without an action: full-width warning background with a divider
                ViewGroup.MarginLayoutParams vgContLp = (ViewGroup.MarginLayoutParams) mVgContainer.getLayoutParams();
                // Margins are zeroed explicitly because a reused holder may still carry the inset
                // margins of an earlier action card.
                vgContLp.leftMargin = 0;
                vgContLp.rightMargin = 0;
                mVgContainer.setLayoutParams(vgContLp);

                mVgContainer.setBackground(new ColorDrawable(ViewUtils.getColor(mContext, com.didi.global.merchant.R.color.merchant_color_warning_light)));
                int padding = (int) ViewUtils.getDimension(mContext, com.didi.global.merchant.R.dimen.merchant_pad_24_app_32_px);
                ViewGroup.MarginLayoutParams mgLp = (ViewGroup.MarginLayoutParams) mTipContainer.getLayoutParams();
                mgLp.leftMargin = padding;
                mgLp.rightMargin = padding;
                mTipContainer.setLayoutParams(mgLp);
                mViewDivider.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.GONE);
            }


            mTvTitle.setText(data.tag.title);
            // When extra is present, OrderDynamicTextView renders it and subtitle is ignored;
            // otherwise the plain subtitle is shown and the dynamic view is hidden.
            if (data.tag.extra != null) {
                mTvContent.setVisibility(View.GONE);
                mTvDynamicContent.setVisibility(View.VISIBLE);
                mTvDynamicContent.setData(data.tag.extra);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                mTvDynamicContent.setVisibility(View.GONE);
                mTvContent.setText(data.tag.subtitle);
            }

            OrderTipEntity tip = data.tag.tip;
            // The tip shows only when it exists and shouldShow returns true; its text is made
            // clickable through ClickableTextUtil, and a click only records a tracking event.
            if (tip != null && tip.shouldShow()) {
                mTvRiderSendBackTip.setVisibility(View.VISIBLE);
                ClickableTextUtil.INSTANCE.setTextWithClickableAction(mContext, scopeContext, mTvRiderSendBackTip, tip.text, tip.getDisplayText(), () -> {
                    MerchantTrackHelper.trackReturnTipsActionClick();
                    // Returns null as the result of the Kotlin-style callback.
                    return null;
                });
            } else {
                mTvRiderSendBackTip.setVisibility(View.GONE);
            }
        }
    }
}
