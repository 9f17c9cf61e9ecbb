/*
 * Renders the OrderDetailKey header row of the order detail list: order number, refund tag, source
 * tip, shop name, printer and helper icons, the SF DC code line, and a top tip or delay action.
 * setData recomputes each element on every bind and shows or hides views by field, so a reused
 * holder drops state from the previous order. Helper and delay clicks go out through the
 * ActionListener as type codes, while printing, the source tip and the DC code tip are handled
 * here directly.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.didi.go_design.widget.icon.GOIconView;
import com.didi.go_design.widget.text.GOTextView;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.RFTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.action.OrderActionUtils;
import com.garmetro.didi.global.merchant.business.order.model.OrderActionGroup;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.ActionListener;
import com.garmetro.didi.global.merchant.business.order.widget.OrderNumberView;
import com.garmetro.didi.global.merchant.business.order.widget.TestTagView;
import com.garmetro.didi.global.merchant.common.widget.overlaytips.MerchantGlobalTips;

import java.util.concurrent.TimeUnit;

import tips.TipsHelper;

import app.order.keys.OrderDetailKey;
import app.order.keys.OrderKey;

public class OrderTopItem extends BaseBinder<OrderKey> {

    private ScopeContext scopeContext;
    /**
     * Receives type 500 from the helper icon and the delay action's type from the top action
     * button.
     */
    private ActionListener actionListener;

    public OrderTopItem(ScopeContext scopeContext, ActionListener actionListener) {
        this.scopeContext = scopeContext;
        this.actionListener = actionListener;
    }

    @Override
    public Class<? extends OrderKey> bindDataType() {
        return OrderDetailKey.class;
    }

    @Override
    public BaseHolder createItemHolder() {
        return new Holder();
    }

    private class Holder extends BaseHolder<OrderDetailKey> {
        Context mContext;
        OrderNumberView mTvTitle;
        RFIconView mRivSourceDescription;
        RFIconView mRivPrinter;
        RFIconView mRivHelper;
        RFTextView mRtvShopName;
        ConstraintLayout mClTopAction;
        RFTextView mRtvTopAction;
        RFTextView mRtvTop;
        TestTagView testTagView;
        ViewGroup mSfDcCodeContainer;
        GOTextView mTvSfDcCode;
        GOIconView mIcSfDcCodeTip;

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_new_order_top;
        }

        @Override
        public void initView(View root) {
            mContext = root.getContext();
            mTvTitle = root.findViewById(R.id.merchant_custom_number);
            mRivSourceDescription = root.findViewById(R.id.merchant_order_source_description_tip_icon);
            mRivPrinter = root.findViewById(R.id.merchant_custom_rfiv_printer);
            mRivHelper = root.findViewById(R.id.merchant_custom_rfiv_helper);
            mRtvShopName = root.findViewById(R.id.merchant_custom_rtv_shop_name);
            mClTopAction = root.findViewById(R.id.merchant_cl_icon_text_container);
            mRtvTopAction = root.findViewById(R.id.merchant_custom_rftv_text);
            mRtvTop = root.findViewById(R.id.merchant_tv_top);
            testTagView = root.findViewById(R.id.merchant_test_show_tag);
            mSfDcCodeContainer = root.findViewById(R.id.merchant_sf_dc_code_container);
            mTvSfDcCode = root.findViewById(R.id.merchant_tv_sf_dc_code);
            mIcSfDcCodeTip = root.findViewById(R.id.merchant_icon_sf_dc_code_tips);
        }

        @Override
        public void setData(OrderDetailKey data) {
            mTvTitle.setText(data.title);

            // The old click listener is cleared first so a reused holder cannot keep the previous
            // order's source text when the new source is empty.
            mRivSourceDescription.setOnClickListener(null);
            if (StringUtils.isEmpty(data.source)) {
                mRivSourceDescription.setVisibility(View.GONE);
            } else {
                mRivSourceDescription.setVisibility(View.VISIBLE);
                mRivSourceDescription.setOnClickListener(v -> TipsHelper.INSTANCE.showTips(v, data.source));
            }

            // refunded controls only testTagView's visibility; its font is set in the shop-name
            // block below.
            if (data.refunded) {
                testTagView.setVisibility(View.VISIBLE);
            } else {
                testTagView.setVisibility(View.GONE);
            }

            // A shown shop name shrinks the title and tag fonts
            if (!StringUtils.isEmpty(data.addressRemark)
                    && data.flag) {
                mRtvShopName.setVisibility(View.VISIBLE);
                mRtvShopName.setText(data.addressRemark);
                ViewUtils.setTextSize(mTvTitle, com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_40_px);
                testTagView.applyFontSize(com.didi.global.merchant.R.dimen.merchant_font_pad_14_app_24_px, false);
            } else {
                // Reached when addressRemark is empty or flag is false; for example, a remark with
                // flag false still hides the name and keeps the larger title and tag fonts.
                mRtvShopName.setVisibility(View.GONE);
                ViewUtils.setTextSize(mTvTitle, com.didi.global.merchant.R.dimen.merchant_font_pad_28_app_40_px);
                testTagView.applyFontSize(com.didi.global.merchant.R.dimen.merchant_font_pad_16_app_24_px, true);
            }
            // The printer click is rebound on every bind, so it always sends the current order's
            // orderId to printerTicket.
            mRivPrinter.setOnClickListener(v -> OrderActionUtils.INSTANCE.printerTicket(mContext, v, scopeContext, data.orderId));
            // hasHelper decides whether the helper icon shows; its click sends the fixed type 500
            // to the listener.
            if (data.order.hasHelper()) {
                mRivHelper.setVisibility(View.VISIBLE);
                mRivHelper.setOnClickListener(v -> actionListener.onAction(500));
            } else {
                mRivHelper.setVisibility(View.GONE);
            }

            // The DC code container is driven by order.phone: a non-empty value is shown as the
            // code text and enables the tip icon.
            if (!TextUtils.isEmpty(data.order.phone)) {
                mSfDcCodeContainer.setVisibility(View.VISIBLE);
                mTvSfDcCode.setText(data.order.phone);
                // The tip icon builds a type 1 MerchantGlobalTips with the DC code string resource
                // and passes the icon to its dismiss method.
                mIcSfDcCodeTip.setOnClickListener(v -> {
                    new MerchantGlobalTips.Builder()
                            .setType(1)
                            .setText(mIcSfDcCodeTip.getContext().getString(R.string.FoodB_DCcode_IdNS_MAzB))
                            .build()
                            .dismiss(mIcSfDcCodeTip);
                });
            } else {
                mSfDcCodeContainer.setVisibility(View.GONE);
            }

            // The top tip text and the top action button are shown one at a time
            OrderActionGroup group = data.order.actionGroup;
            // With both delayInfo and delay set, the first block shows the tip but the second then
            // hides it and shows the action, so delay wins. With only delayInfo, the tip shows and
            // the action is hidden; with neither, both are hidden.
            if (group != null) {
                if (group.delayInfo != null) {
                    mRtvTop.setVisibility(View.VISIBLE);
                    mClTopAction.setVisibility(View.GONE);
                    mRtvTop.setText(data.order.actionGroup.delayInfo.name);
                } else {
                    mRtvTop.setVisibility(View.GONE);
                }

                if (data.order.actionGroup.delay != null) {
                    mClTopAction.setVisibility(View.VISIBLE);
                    mRtvTop.setVisibility(View.GONE);
                    mRtvTopAction.setText(data.order.actionGroup.delay.name);

                    if (actionListener != null) {
                        // throttleFirst passes only the first click in each 500 ms window, so a
                        // double tap sends one action; the type is read from data when the click
                        // happens.
                        RxView.clicks(mClTopAction).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                            actionListener.onAction(data.order.actionGroup.delay.type);
                        });
                    }
                } else {
                    mClTopAction.setVisibility(View.GONE);
                }
            } else {
                // Without an action group, both top views are hidden so nothing from a previous
                // order remains visible.
                mRtvTop.setVisibility(View.GONE);
                mClTopAction.setVisibility(View.GONE);
            }
        }
    }
}
