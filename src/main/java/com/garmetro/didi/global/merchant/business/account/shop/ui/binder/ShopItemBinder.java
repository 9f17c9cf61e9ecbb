/*
 * Renders one shop row in the BaseBinder list framework and does the same work as ShopAdapter's
 * rows. setData collapses inactive items, hides the divider for the first item, and marks the row
 * selected when its id equals the current shop in MerchantRepo. Then, through
 * ChannelSwitch.selectByAppFlag, it hides one status label and fills the app or pad variant.
 * Status and selection are kept in holder fields that the private inflate methods read.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.binder;

import transform.ImageTransform;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.image.ImageLoadReporter;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;
import com.garmetro.didi.global.merchant.business.account.shop.ui.widget.ShopStateTextView;
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.MerchantRadioView;

/**
 * 店铺条目 binder
 */
public class ShopItemBinder extends BaseBinder<ShopAccountMarker> {
    public ScopeContext scopeContext;

    public ShopItemBinder(ScopeContext scopeContext) {
        this.scopeContext = scopeContext;
    }

    @Override
    public Class<? extends ShopAccountMarker> bindDataType() {
        // ShopGroupTitleBinder claims ShopAccountEntity, so one ShopAccountMarker list can carry
        // both group titles and shop rows.
        return ShopItemModel.class;
    }

    @Override
    public BaseHolder createItemHolder() {
        // Each holder gets the binder's ScopeContext, which inflatePadView uses to load the logo.
        return new ShopItemModelHolder(scopeContext);
    }

    /**
     * 店铺 holder
     */
    public static class ShopItemModelHolder extends BaseHolder<ShopItemModel> {
        /**
         * Each holder gets the MerchantRepo from RepoFactory when it is built, and setData asks it
         * for the current shop on every bind.
         */
        MerchantRepo mRepo = RepoFactory.getRepo(MerchantRepo.class);
        private View mItemView;
        private View mLine;
        private TextView mTvContent;
        private ShopStateTextView mTvShopAppState;
        private ShopStateTextView mTvShopPadState;
        private MerchantRadioView mRadioView;
        private ImageView mShopLogo;
        private boolean mShopSelectStatus;
        private int mShopStatus;
        private ScopeContext mScopeContext;

        public ShopItemModelHolder(ScopeContext scopeContext) {
            this.mScopeContext = scopeContext;
        }

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_shops_item;
        }

        @Override
        public void initView(View itemView) {
            // The row view is kept because setData changes its layout params and its visibility.
            this.mItemView = itemView;
            mLine = findViewById(R.id.merchant_vm_line);
            mTvContent = findViewById(R.id.merchant_tv_shops_content);
            mTvShopAppState = findViewById(R.id.merchant_custom_tv_shop_app_state);
            mTvShopPadState = findViewById(R.id.merchant_custom_tv_shop_pad_state);
            mRadioView = findViewById(R.id.merchant_custom_shop_select_state);
            mShopLogo = findViewById(R.id.merchant_iv_shop_list_logo);
        }

        /**
         * Status 1 and 4 share one display state, status 2 has its own, everything else falls back to the default.
         */
        private void changeShopState(ShopStateTextView shopStateTextView) {
            // Reads the mShopStatus field, which setData assigns before it calls either inflate
            // method.
            if (mShopStatus == 1 || mShopStatus == 4) {
                shopStateTextView.showOpen();
            } else if (mShopStatus == 2) {
                shopStateTextView.showSuspended();
            } else {
                shopStateTextView.showClosed();
            }
        }

        @Override
        public void setData(final ShopItemModel item) {
            // A null item returns before any view is touched, so a reused holder keeps its
            // previous content.
            if (item == null) {
                return;
            }
            // The cast holds only while the row is laid out by a RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            // Inactive rows are set to GONE and sized 0 by 0 so they take no space. Both branches
            // reset visibility and size because holders are reused.
            if (item.active) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mItemView.setVisibility(View.VISIBLE);
            } else {
                mItemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            mItemView.setLayoutParams(layoutParams);
            // The first item has no divider above it, and every other item shows one. Both states
            // are set because holders are reused.
            if (item.first) {
                mLine.setVisibility(View.GONE);
            } else {
                mLine.setVisibility(View.VISIBLE);
            }
            mTvContent.setText(item.getShopName());
            // A row is selected only when both ids are non-empty and equal: item "12" against
            // current "12" is true, two empty ids never match, and no current shop gives false.
            if (mRepo.getCurrentShop() != null) {
                String curShopId = mRepo.getCurrentShop().getShopId();
                mShopSelectStatus = !TextUtils.isEmpty(item.getShopId()) && !TextUtils.isEmpty(curShopId) && item.getShopId().equals(curShopId);
            } else {
                mShopSelectStatus = false;
            }
            // The suppliers are given app then pad here, but pad then app in the inflate call
            // below. So the label hidden here is the one the inflate step does not fill.
            ViewUtils.hide(
                    ChannelSwitch.selectByAppFlag(
                            null,
                            arg -> mTvShopAppState,
                            arg -> mTvShopPadState
                    )
            );
            // Has to be assigned before the inflate step, because changeShopState reads this
            // field.
            mShopStatus = item.status;
            ChannelSwitch.selectByAppFlag(
                    null,
                    arg -> inflatePadView(item),
                    arg -> inflateAppView()
            );
        }

        /**
         * The app variant sets the label and the radio mark only; it changes no visibility and
         * loads no logo.
         */
        private View inflateAppView() {
            changeShopState(mTvShopAppState);
            mRadioView.setState(mShopSelectStatus);
            return mTvShopAppState;
        }

        /**
         * The pad variant makes the pad label and the logo visible itself, then sets the label and
         * the radio mark, and loads the item's logo through mScopeContext with an ImageTransform.
         */
        private View inflatePadView(ShopItemModel item) {
            ViewUtils.show(mTvShopPadState);
            ViewUtils.show(mShopLogo);
            changeShopState(mTvShopPadState);
            mRadioView.setState(mShopSelectStatus);
            ImageLoadReporter.with(mScopeContext).load(item.getLogo()).transform(new ImageTransform()).into(mShopLogo);
            return mTvShopPadState;
        }
    }
}
