/*
 * Pairs a list page of OrderKey items with its presenter: the presenter replaces, refreshes or
 * scrolls the list and waits on completion callbacks, while the view forwards order actions and
 * evidence image adds and removals to the presenter.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content;

import app.order.keys.OrderKey;

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.widget.listview.listener.OnScrollCompleteListener;

import java.util.List;

public interface OrderContentContract {

    abstract class View extends BaseListPage<OrderKey, Presenter> {

        public abstract void showData(List<OrderKey> data);

        public abstract void refreshListData();

        /**
         * The presenter turns this on only when its module type is MODULE_TOP or MODULE_TITLE.
         */
        public abstract void enableItemDecorator(boolean enable);

        /**
         * 滚动到特定目标data
         * @param itemKey 目标data
         * @param callback 滚动完成回调
         */
        public abstract void smoothScrollToData(OrderKey itemKey, OnScrollCompleteListener callback);

        /**
         * 滚动到底部
         * @param callback 滚动完成回调
         */
        public abstract void smoothToBottom(OnScrollCompleteListener callback);
    }

    abstract class Presenter extends HostPagePresenter<View> {

        /**
         * 处理订单动作
         */
        public abstract void handleAction(int action);

        public abstract void addOrderEvidence();

        public abstract void deleteOrderEvidence(String url);
    }
}
