/*
 * Holds the current keyword and a single tracked request, creating requests through subclass
 * factories. The previous request is cancelled before each new search or page load, and again on
 * destroy. A search clears the view's results before sending. Load-more does nothing until a
 * non-empty keyword is stored. Results reach the view only through the appendData2, setAllData2
 * and error helpers.
 */
package com.garmetro.didi.global.merchant.common.component.search.result;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didichuxing.foundation.rpc.Rpc;

import java.util.List;

public  abstract class SearchResultPresenter<T, V extends SearchResultContract.View> extends SearchResultContract.Presenter<T, V> {

    /**
     * Sentinel keyword: searching with it stores an empty keyword and sends the request with "".
     * Later loadMore calls are then skipped, and retry passes "" back to doSearch, which ignores
     * it.
     */
    public static final String NEED_INIT_SEARCH_KEY = "need_init_search_by_other_condition";


    /**
     * 搜索关键字
     */
    public String keyword;

    /**
     * 上一个搜索的请求
     */
    public Rpc request;



    public abstract Rpc createLoadMoreRequest(String keyword, T t);

    public abstract Rpc createSearchRequest(String keyword);

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void search(String keyword) {
        doSearch(keyword);
    }

    @Override
    public void loadMore(T t) {
        // Nothing is paged before a real keyword has been searched.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }

        if (request != null) {
            request.cancel();
        }
        request = createLoadMoreRequest(keyword, t);
    }

    @Override
    public void retry() {
        doSearch(keyword);
    }

    @Override
    public void clearSearchText() {
        // nothing to do
    }

    /**
     * 获取高亮文案
     */
    @Override
    public String getHighLightKey() {
        return keyword;
    }


    public void appendData2(List<T> list) {
        ((V) getLogicView()).appendData(list);
    }

    public void setAllData2(List<T> list) {
        ((V) getLogicView()).setAllData(list);
    }

    public void showLoadMoreError2(int code, String msg) {
        ((V) getLogicView()).showLoadMoreError(code, msg);
    }

    public void showRefreshError2(int code, String msg) {
        ((V) getLogicView()).showRefreshError(code, msg);
    }

    /**
     * Null or blank input is ignored, leaving keyword, the running request and the list untouched;
     * for example "  " trims to empty and returns at once.
     */
    private void doSearch(String keyWord) {
        //保存查询的关键字
        if (keyWord != null && !StringUtils.isEmpty(keyWord.trim())) {
            // 友好的兼容
            if (NEED_INIT_SEARCH_KEY.equals(keyWord)) {
                keyWord = "";
            }
            keyword = keyWord;
            // Only one request is tracked, so the old one is cancelled before its reference is
            // replaced.
            if (this.request != null) {
                this.request.cancel();
            }
            ((V) getLogicView()).clearResultData();
            request = createSearchRequest(keyWord);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.request != null) {
            this.request.cancel();
            this.request = null;
        }
    }



}
