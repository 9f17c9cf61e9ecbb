/*
 * Shows one contract row, a title and a value, in a list: the binder claims ShopContractItemEntity
 * items and creates a holder that inflates the item layout. initView finds the text views of both
 * the pad and the app variants and keeps one container visible, and setData then writes the same
 * title and value into both variants.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract.binder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.didi.rfusion.widget.RFTextView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;

import com.didi.app.nova.support.util.ViewUtils;

public class ShopContractDetailsBinder extends BaseBinder<ShopAccountMarker> {

    @Override
    public ShopContractDetailsHolder createItemHolder() {
        return new ShopContractDetailsHolder();
    }

    @Override
    public Class<? extends ShopAccountMarker> bindDataType() {
        // Returning ShopContractItemEntity ties this binder to row entities, while
        // ShopContractTitleBinder takes the ShopContractDetailsEntity sections.
        return ShopContractEntity.ShopContractItemEntity.class;
    }

    public static class ShopContractDetailsHolder extends BaseHolder<ShopContractEntity.ShopContractItemEntity> {

        ConstraintLayout mPadContainer;
        RFTextView mTitlePad;
        RFTextView mValuePad;
        ConstraintLayout mAppContainer;
        RFTextView mTitleApp;
        RFTextView mValueApp;

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_shop_contract_details;
        }

        @Override
        public void initView(View itemView) {
            // The casts assume the layout gives these ids to ConstraintLayout and RFTextView
            // views; any other widget type throws ClassCastException here.
            mPadContainer = (ConstraintLayout) findViewById(R.id.merchant_custom_item_shop_contract_container_pad);
            mTitlePad = (RFTextView) findViewById(R.id.merchant_custom_item_shop_contract_key_pad);
            mValuePad = (RFTextView) findViewById(R.id.merchant_custom_item_shop_contract_value_pad);
            mAppContainer = (ConstraintLayout) findViewById(R.id.merchant_custom_item_shop_contract_container_app);
            mTitleApp = (RFTextView) findViewById(R.id.merchant_custom_item_shop_contract_key_app);
            mValueApp = (RFTextView) findViewById(R.id.merchant_custom_item_shop_contract_value_app);
            // Only one of the pad and app containers is shown
            ChannelSwitch.selectByAppFlag(null, unused -> {
                ViewUtils.show(mPadContainer);
                ViewUtils.hide(mAppContainer);
                return null;
            }, unused -> {
                ViewUtils.show(mAppContainer);
                ViewUtils.hide(mPadContainer);
                return null;
            });
        }

        @Override
        public void setData(ShopContractEntity.ShopContractItemEntity item) {
            // A null item returns before any text is set, so the holder keeps whatever it showed
            // last.
            if (item == null) {
                return;
            }
            String title = item.title;
            String value = item.value;
            // TextView shows a null text as "", so an empty or null title or value is cleared and
            // a reused holder does not keep its earlier text.
            mTitlePad.setText(title);
            // Writing both variants keeps the hidden one holding the same text as the one on
            // screen.
            mTitleApp.setText(title);
            mValuePad.setText(value);
            mValueApp.setText(value);
        }
    }
}
