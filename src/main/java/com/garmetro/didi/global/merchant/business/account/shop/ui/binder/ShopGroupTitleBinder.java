/*
 * Renders a group title row for ShopAccountEntity data in the BaseBinder list framework.
 * bindDataType ties the binder to ShopAccountEntity, createItemHolder supplies the holder, and
 * setData writes the group name, adding an item count when the group has several items.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.binder;

import android.view.View;
import android.widget.TextView;

import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;

/**
 * 店铺分组标题 binder
 */
public class ShopGroupTitleBinder extends BaseBinder<ShopAccountMarker> {
    @Override
    public Class<? extends ShopAccountMarker> bindDataType() {
        // The binder is typed on ShopAccountMarker but claims only ShopAccountEntity, which is the
        // type the holder's setData takes.
        return ShopAccountEntity.class;
    }

    @Override
    public BaseHolder createItemHolder() {
        return new ShopGroupTitleHolder();
    }

    /**
     * 分组 holder
     */
    public static class ShopGroupTitleHolder extends BaseHolder<ShopAccountEntity> {
        private TextView mTvName;

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_shops_group_title;
        }

        @Override
        public void initView(View itemView) {
            mTvName = findViewById(R.id.merchant_tv_name);
        }

        @Override
        public void setData(ShopAccountEntity account) {
            // A null account leaves a reused holder showing its previous title.
            if (account == null) {
                return;
            }
            // The merchant_shop_muti_unit format string gets shopName and then itemCount as its
            // arguments. A group with a single item shows the plain shop name.
            if (account.hasMultipleItems()) {
                String name = String.format(mItemView.getContext().getString(R.string.merchant_shop_muti_unit), account.shopName, account.itemCount);
                mTvName.setText(name);
            } else {
                mTvName.setText(account.shopName);
            }
        }
    }
}
