/*
 * Pairs an abstract presenter with a list-page view for search results. The view exposes clear,
 * append, replace and error operations on its list. The presenter takes search, paging, retry,
 * clear and highlight requests from the view or from its component.
 */
package com.garmetro.didi.global.merchant.common.component.search.result;

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;

import java.util.List;

public interface SearchResultContract {

    abstract class Presenter<T, V extends View> extends HostPagePresenter<V> {

        public abstract void search(String keyword);

        /**
         * Receives an item from the list to anchor the next page.
         */
        public abstract void loadMore(T t);

        public abstract void retry();

        public abstract void clearSearchText();

        /**
         * 获取高亮
         */
        public abstract String getHighLightKey();
    }

    abstract class View<T, P extends Presenter> extends BaseListPage<T, P> {

        public abstract void clearResultData();

        public abstract void appendData(List<T> dataList);

        public abstract void setAllData(List<T> dataList);

        public abstract void showRefreshError(int code, String msg);

        public abstract void showLoadMoreError(int code, String msg);
    }


}
