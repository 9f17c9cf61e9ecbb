package com.garmetro.didi.global.merchant.common.page.pad.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;

import reactive.annotations.Nullable2;

import java.util.List;

/**
 * Contract pairing the navigation list view with its presenter.
 */
public interface BaseNavigationContractPad {
    /**
     * A list page of navigation items, each of whose contents is hosted as a sub page by the
     * implementing view.
     */
    abstract class View extends BaseListPage<NavigationItem, Presenter> {
        public abstract void onCloseClick();

        /**
         * 获取 title
         *
         * @return title
         */
        public abstract String getTitle();

        /**
         * 设置数据
         * @param navigationItems {@link List<NavigationItem>}
         */
        public abstract void setData(List<NavigationItem> navigationItems);

        /**
         * 刷新数据
         */
        public abstract void refreshData();

        /**
         * 切换页面
         * @param oldItem {@link NavigationItem}
         * @param navigationItem {@link NavigationItem}
         */
        public abstract void changeSubPage(@Nullable2 NavigationItem oldItem, @NonNull NavigationItem navigationItem, boolean animate);

        /**
         * 打开新模块页面
         *
         * @param pageClass 打开的 Page
         * @param args      参数
         */
        public abstract void openNavigationPage(Class<? extends BaseNavigationSubPagePad> pageClass, Bundle args);

        /**
         * 打开子页面
         *
         * @param pageClass 打开的 page
         * @param args      参数
         */
        public abstract void openSubPage(Class<? extends BaseNavigationSubPagePad> pageClass, Bundle args);

        /**
         * 处理页面退出
         */
        public abstract void handleBack();

        /**
         * 处理宿主页面回调
         * @param bundle Bundle
         */
        public abstract void hostPageResult(Bundle bundle);

        /**
         * 删除条目
         * @param item {@link NavigationItem}
         */
        public abstract void removeItem(NavigationItem item);

        /**
         * Called from the host page's onPause, after the host's own pause.
         */
        public abstract void handlePause();

        /**
         * Called from the host page's onResume, after the host's own resume.
         */
        public abstract void handleResume();
    }

    /**
     * The view reads getCurrentItem on back, pause, resume, results and openSubPage, and
     * dereferences its pathName, so it must not be null there.
     */
    abstract class Presenter extends HostPagePresenter<View> {

        /**
         * @return List<NavigationItem>
         */
        public abstract List<NavigationItem> loadData();

        public abstract List<NavigationItem> getData();

        /**
         * 处理条目
         * @param navigationItem item
         */
        public abstract void handleItemClick(NavigationItem navigationItem);

        public abstract void handleNavigationPage(Class<? extends BaseNavigationSubPagePad> pageClass, Bundle args);

        /**
         * @return {@link NavigationItem}
         */
        public abstract NavigationItem getCurrentItem();
    }
}
