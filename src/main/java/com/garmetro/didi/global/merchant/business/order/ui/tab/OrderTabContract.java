/*
 * Defines the two sides of the order tab bar. The presenter reacts to tab and search input, and
 * the view shows counts, the selected tab, the layout mode and the search state. Tab types are
 * ints, and the shown callers pass 1, 2 or 4 for the new, ongoing and delivering tabs.
 */
package com.garmetro.didi.global.merchant.business.order.ui.tab;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;

import java.util.List;

public interface OrderTabContract {
    abstract class Presenter extends HostPagePresenter<View> {
        public abstract void changeTab(int type);
        /**
         * The search hooks have empty bodies, so a presenter that lacks search does not need to
         * override them.
         */
        public void onSearchInputChanged(String query) {} // 用户输入变化
        public void onSearchSubmit(String query) {}       // 用户搜索提交
        public void onClearSearch() {}                    // 退出搜索状态
    }

    abstract class View extends MerchantPage<Presenter> {
        public abstract void updateNewCount(int count);
        public abstract void updateOngoingCount(int count);
        public abstract void updateDeliveringCount(int count);
        public abstract void selectedNewTab();
        public abstract void selectedOngoingTab();
        public abstract void selectedDeliveringTab();
        public abstract void showAutoUI();
        public abstract void showManualUI();
        /**
         * The search view hooks default to no-ops, so a view that does not override them, such as
         * OrderTabViewApp, ignores search results.
         */
        public void showSearchEntry(boolean show) {}
        public void expandSearchBar() {}
        public void exitSearchMode() {}
        public void showSearchResult(List<OrderItemModel> items) {}

        public abstract void setDeliveringTabVisible(boolean visible);
    }
}
