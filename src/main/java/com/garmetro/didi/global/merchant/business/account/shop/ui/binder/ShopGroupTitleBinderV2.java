/*
 * Renders a shop group that can open and close: a title row holds a nested RecyclerView that lists
 * the group's ShopItemModel entries through a ShopAdapter. The holder builds the nested list in
 * initView and refills it from account.shopItems in setData. Tapping the row toggles the list, and
 * the open state is stored in account.confirmed so a later bind restores it. Shop taps go from
 * ShopAdapter to the holder, which implements OnShopItemClickListener, and on to the binder's
 * OnItemClickListener, which also hears when a group is opened.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.binder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.didi.rfusion.R;
import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel;
import com.garmetro.didi.global.merchant.business.account.shop.ui.adapter.ShopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺分组标题 binder
 */
public class ShopGroupTitleBinderV2 extends BaseBinder<ShopAccountEntity> {
    public ScopeContext scopeContext;
    /**
     * This is read only when createItemHolder runs, so setOnItemClickListener has to be called
     * before holders are created. A holder created earlier keeps the listener it was given.
     */
    public OnItemClickListener itemClickListener;

    public ShopGroupTitleBinderV2(ScopeContext scopeContext) {
        this.scopeContext = scopeContext;
    }

    @Override
    public ShopGroupTitleHolder createItemHolder() {
        return new ShopGroupTitleHolder(itemClickListener, scopeContext);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Class<ShopAccountEntity> bindDataType() {
        return ShopAccountEntity.class;
    }

    /**
     * 分组 holder
     */
    public static class ShopGroupTitleHolder extends BaseHolder<ShopAccountEntity> implements ShopAdapter.OnShopItemClickListener {
        private TextView mTvName;
        private RecyclerView mRvShopSelectShopV2;
        private RFIconView mRivShopSelectContractor;
        private OnItemClickListener mOnItemClickListener;
        private ScopeContext mScopeContext;
        private ShopAdapter shopAdapter;
        /**
         * The holder owns this list and hands it to ShopAdapter by reference, so setData refills
         * it in place instead of replacing it.
         */
        private List<ShopItemModel> shopList = new ArrayList<ShopItemModel>();

        public ShopGroupTitleHolder(OnItemClickListener onItemClickListener, ScopeContext scopeContext) {
            this.mOnItemClickListener = onItemClickListener;
            this.mScopeContext = scopeContext;
        }

        @Override
        public int getLayoutId() {
            // The R imported in this file belongs to the rfusion library, so the app's own
            // layouts, ids and strings are written with their full package.
            return com.garmetro.didi.global.merchant.R.layout.merchant_item_shops_group_title_v2;
        }

        @Override
        public void initView(View itemView) {
            mTvName = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_name);
            mRvShopSelectShopV2 = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_rv_shop_select_shop_v2);
            mRivShopSelectContractor = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_riv_shop_select_contractor);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mRvShopSelectShopV2.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // setData uses shopAdapter, so initView has to run before the first setData. The
            // holder registers itself as the adapter's click listener so that shop taps pass
            // through onShopItemClick.
            shopAdapter = new ShopAdapter(shopList, mScopeContext);
            shopAdapter.setOnShopItemClickListener(this);
            mRvShopSelectShopV2.setLayoutManager(layoutManager);
            mRvShopSelectShopV2.setAdapter(shopAdapter);
        }

        @Override
        public void onShopItemClick(ShopItemModel item, View itemView) {
            // Forwards a tap on a shop inside the group only when a listener was supplied.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onShopItemClick(item, itemView);
            }
        }

        @Override
        public void setData(ShopAccountEntity account) {
            if (account == null) {
                return;
            }
            if (account.hasMultipleItems()) {
                String name = String.format(mItemView.getContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_shop_muti_unit), account.shopName, account.itemCount);
                mTvName.setText(name);
            } else {
                mTvName.setText(account.shopName);
            }
            // Visibility and icon follow the stored confirmed flag, so a reused holder shows the
            // state of the group bound now and not of its last group.
            if (account.confirmed) {
                mRvShopSelectShopV2.setVisibility(View.VISIBLE);
                mRivShopSelectContractor.setText((int) R.string.rf_icon_outline_spread);
            } else {
                mRvShopSelectShopV2.setVisibility(View.GONE);
                mRivShopSelectContractor.setText((int) R.string.rf_icon_outline_pickup);
            }
            // Clearing and adding keeps the list object the adapter holds, and
            // notifyDataSetChanged then rebinds every nested row.
            shopList.clear();
            shopList.addAll(account.shopItems);
            shopAdapter.notifyDataSetChanged();
            // Closing hides the list and clears confirmed without any callback. Opening first
            // reports the group through onItemClick, then sets confirmed, shows the list and
            // switches the icon.
            mItemView.setOnClickListener(v -> {
                if (mRvShopSelectShopV2.getVisibility() == View.VISIBLE) {
                    mRvShopSelectShopV2.setVisibility(View.GONE);
                    account.confirmed = false;
                    mRivShopSelectContractor.setText((int) R.string.rf_icon_outline_pickup);
                } else {
                    mOnItemClickListener.onItemClick(account, mItemView);
                    account.confirmed = true;
                    mRvShopSelectShopV2.setVisibility(View.VISIBLE);
                    mRivShopSelectContractor.setText((int) R.string.rf_icon_outline_spread);
                }
            });
        }
    }

    /**
     * onItemClick fires when a group is opened; onShopItemClick passes on a tap on one shop inside
     * a group.
     */
    public interface OnItemClickListener {
        void onItemClick(ShopAccountEntity item, View itemView);

        void onShopItemClick(ShopItemModel item, View itemView);
    }
}
