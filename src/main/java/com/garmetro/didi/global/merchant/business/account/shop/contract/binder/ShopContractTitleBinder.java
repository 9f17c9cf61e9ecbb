/*
 * Shows the heading of a contract section in a list: the binder claims ShopContractDetailsEntity
 * items, and its holder puts the entity's title into a single text view while leaving the entity's
 * item list unread.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract.binder;

import android.view.View;

import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.didi.rfusion.widget.RFTextView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;

public class ShopContractTitleBinder extends BaseBinder<ShopAccountMarker> {

    @Override
    public ShopContractTitleHolder createItemHolder() {
        return new ShopContractTitleHolder();
    }

    @Override
    public Class<? extends ShopAccountMarker> bindDataType() {
        // The bound type is the section entity, so ShopContractDetailsEntity items are drawn with
        // this title holder.
        return ShopContractEntity.ShopContractDetailsEntity.class;
    }

    public static class ShopContractTitleHolder extends BaseHolder<ShopContractEntity.ShopContractDetailsEntity> {

        RFTextView mTitle;

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_shop_contract_title;
        }

        @Override
        public void initView(View itemView) {
            // Only this one view is looked up, and the cast requires the layout's view with this
            // id to be an RFTextView.
            mTitle = (RFTextView) findViewById(R.id.merchant_custom_item_shop_contract_title);
        }

        @Override
        public void setData(ShopContractEntity.ShopContractDetailsEntity item) {
            // A null item leaves the current text in place; an empty title clears it, so a reused
            // holder does not keep its earlier text.
            if (item == null) {
                return;
            }
            // TextView shows a null title as "".
            mTitle.setText(item.title);
        }
    }
}
