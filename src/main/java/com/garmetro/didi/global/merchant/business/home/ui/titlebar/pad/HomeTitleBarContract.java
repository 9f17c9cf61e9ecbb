/*
 * Defines the title bar's presenter and view pair. The presenter takes search events from the view
 * through hook methods whose default bodies do nothing. The view declares the display calls that
 * fill the bar, plus search-bar hooks that are also empty by default.
 */
package com.garmetro.didi.global.merchant.business.home.ui.titlebar.pad;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopEntranceListEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketEntity;

public interface HomeTitleBarContract {

    /**
     * The search hooks are empty rather than abstract, so a subclass overrides only the events it
     * handles. HomeTitleBarView calls onSearchSubmit only with trimmed, non-empty text.
     */
    abstract class Presenter extends HostPagePresenter<View> {

        /**
         * 点击搜索
         */
        public void onSearchSubmit(String text) {
        }

        /**
         * 清除搜索框输入内容
         */
        public void onClearSearchContent() {
        }

        /**
         * 点击关闭搜索
         */
        public void onClearSearch() {
        }
    }

    /**
     * The seven abstract display methods must be implemented. The three search-bar methods have
     * empty bodies, so a view without a search bar can leave them alone.
     */
    abstract class View extends MerchantPage<Presenter> {

        public abstract void showPromotion(@NonNull ShopMarketEntity data);

        public abstract void showTitleAction(@NonNull ShopEntranceListEntity data);

        public abstract void showTitleHelper(boolean show);

        public abstract void setShopName(@Nullable String storeName);

        public abstract void refreshHomeMenu(int activityStat);

        public abstract void refreshNewShopTagView(@Nullable NewStoreModel model);

        /**
         * HomeTitleBarView reads number as a count of ongoing orders and puts it in the label only
         * when it is above zero.
         */
        public abstract void setMultiShopOperationEntrance(boolean show, int number);

        /**
         * 展开搜索栏
         * 可能会改动View状态
         * 若有其他状态，可在重写方法进行修改
         * 该方法不会改变Presenter层的状态
         */
        public void expandSearchBar() {

        }

        /**
         * 退出搜索框
         * 可能会改动View状态
         * 若有其他状态，可在重写方法进行修改
         * 该方法不会改变Presenter层的状态
         */
        public void exitSearchBar() {

        }

        /**
         * 是否显示进行中的搜索单入口
         * 若有其他状态，可在重写方法进行修改
         * 该方法不会改变Presenter层的状态
         */
        public void showOngoingSearchEntry(boolean show) {

        }
    }
}
