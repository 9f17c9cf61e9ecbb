/*
 * Declares the home screen's MVP contract: a callback for mounting components, an abstract
 * presenter and an abstract view. The presenter extends HostPagePresenter typed to this View, and
 * the View extends MerchantPage typed to this Presenter, so each side is tied to the other's
 * contract. The presenter answers whether each order group is empty and opens or closes business.
 * The view implements title bar, dialog, loading and menu changes, while its search hooks have
 * empty bodies and may be left alone.
 */
package com.garmetro.didi.global.merchant.business.home.ui;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Component;
import com.didi.app.nova.skeleton.title.TitleBarItem;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity;

import java.util.List;

public interface HomeContract {

    /**
     * 接收需要挂载到首页的组件
     */
    interface IComponentController {
        /**
         * The implementer takes each component the view hands over and attaches it to the page;
         * HomePage forwards it to addComponent.
         */
        void add(@NonNull Component component);
    }

    /**
     * Implementations report order-list emptiness, refresh ad cards and switch business open or
     * closed, acting on the View it is typed to.
     */
    abstract class Presenter extends HostPagePresenter<View> {

        /**
         * notify whether the order list is empty
         *
         * @param isEmpty true if the list is empty
         */
        public abstract void notifyEmptyChange(boolean isEmpty);

        /**
         * update ad status
         */
        public abstract void refreshAdCardList();

        /**
         * 判断新订单是否为空
         */
        public abstract boolean isNewOrderEmpty();

        /**
         * 判断进行中的订单是否为空
         */
        public abstract boolean isOngoingOrderEmpty();

        /**
         * 判断已出发的订单是否为空
         */
        public abstract boolean isDeliveringOrderEmpty();

        /**
         * 打开营业
         */
        public abstract void openBusiness();

        /**
         * 闭店
         */
        public abstract void closeBusiness();
    }

    abstract class View extends MerchantPage<Presenter> {

        /**
         * Title bar items are inserted at a position but removed by an int id, so a caller must
         * keep the id of anything it adds.
         */
        public abstract void appendAppTitleBarLeft(TitleBarItem left, int position);

        public abstract void removeAppTitleBarLeft(int leftId);

        public abstract void appendAppTitleBarRight(TitleBarItem right, int position);

        public abstract void removeAppTitleBarRight(int rightId);

        /**
         * Receives the controller that accepts components; HomePage passes itself here from
         * onCreate.
         */
        public abstract void setupComponent(IComponentController iComponentController);

        public abstract void refreshHomeMenu(int menuType);

        public abstract void refreshViews(int newOrderEnable);

        /**
         * Pairs with hideBeforeOfflineDialog, which is the only call here that dismisses this
         * dialog.
         */
        public abstract void showBeforeOfflineDialog(String tips);

        public abstract void hideBeforeOfflineDialog();

        /**
         * Each showLoading is expected to be matched by hideLoading.
         */
        public abstract void showLoading();

        public abstract void hideLoading();

        /**
         * 设置错误提示栏的显示状态
         *
         * @param isVisible 是否可见,true:可见，false:不可见
         */
        public abstract void setErrorTipsVisibility(boolean isVisible);


        /**
         * 设置是否保持常亮
         */
        public abstract void keepScreenOn(boolean keepScreenOn);

        /**
         * 在首页中显示搜索结果
         *
         * @param result 搜索结果
         */
        public void showSearchResult(List<OrderItemModel> result) {

        }

        /**
         * update search results selection content
         *
         * @param message search keyword message
         */
        public void updateSearchResultSelection(String message) {

        }

        /**
         * 显示搜索的关键字
         */
        public void onSearchKeyword(String keyword) {
        }

        /**
         * Like the other search hooks above, this does nothing by default, so a view without
         * search mode need not override it.
         */
        public void exitSearchMode() {
        }

        public abstract void showReceiveTypeRemindFloating(final ReceiveTypeRemindEntity receiveTypeRemindEntity);

        public abstract void hideNewStoreEntrance();
    }
}
