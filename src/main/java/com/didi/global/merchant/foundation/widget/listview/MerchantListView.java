/*
 * Wraps a pull-to-refresh layout around a recycler view and shows, through one adapter, either a
 * loading, error or empty placeholder or the caller's rows, with an optional header and a
 * load-more footer. initView registers the adapter's data managers in a fixed order (header,
 * loading, empty, error, list) and starts in the loading state. setAllData and appendData clear
 * placeholders and compare each batch with the page size to decide whether the footer keeps asking
 * for more. mHasMore and mIsLoadMoreIng are shared by the load-more callback and those methods,
 * and each result or error call resets the in-flight flag. Caller rows come from BaseBinder
 * objects that registerBinder wraps in MyItemBinder.
 */
package com.didi.global.merchant.foundation.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.app.nova.support.view.pullToRefresh.NovaPullRefreshLayout;
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder;
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder;
import com.didi.app.nova.support.view.recyclerview.data.BaseDataManager;
import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator;
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView;
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaGridLayoutManager;
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.listview.decorator.VerticalDividerItemDecoration;
import com.didi.global.merchant.foundation.widget.listview.decorator.VerticalDividerLineItemDecoration;
import com.didi.global.merchant.foundation.widget.listview.listener.OnCreateBinderListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnDiffListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnScrollCompleteListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnScrollListener;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.jakewharton.rxbinding2.view.RxView;

import refreshheader.PullRefreshHeaderView;

import app.util3.DensityUtils;

import logging.Logger2;

import ui.pullrefresh.PullListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rui.RUIText;

public class MerchantListView<T> extends BaseListView<T> {

    /**
     * Static, so the load-more callbacks of every instance of this class serialize on this one
     * lock, not just those of one list.
     */
    private static final Object S_LOCK = new Object();
    private final static String TAG = "MerchantListView";
    private NovaPullRefreshLayout mRefreshLayout;
    private NovaRecyclerView mRv;
    private NovaRecyclerAdapter mAdapter;
    /**
     * True while another page may exist. It is set from the size of the last batch compared with
     * getPageSize, and cleared by empty data or a refresh error shown with no rows.
     */
    private boolean mHasMore;
    /**
     * Set when a load-more request starts. Only setAllData, appendData(List), showRefreshError and
     * showLoadMoreError clear it, so until the caller reports back through one of them, further
     * load-more callbacks return early.
     */
    private boolean mIsLoadMoreIng;

    /**
     * Single instances that the placeholder managers display. mErrorData is changed in place by
     * showRefreshError rather than replaced.
     */
    private LoadingData mLoadingData;
    private ErrorData mErrorData;
    private EmptyData mEmptyData;
    private HeaderData mHeaderData;

    /**
     * Stays null until initLoadMore runs with load-more enabled; the data methods reach it only
     * behind isLoadMoreEnabled checks.
     */
    private ItemDataManager<LoadMoreData> mLoadMoreManager;
    private ItemDataManager<LoadingData> mLoadingManager;
    private ItemDataManager<ErrorData> mErrorManager;
    private ItemDataManager<EmptyData> mEmptyManager;
    /**
     * Holds the caller's rows; its emptiness decides whether placeholders are cleared before
     * inserts or the empty placeholder is shown after removals.
     */
    private ListDataManager<T> mListManager;

    /**
     * Created only when hasHeader() is true at initView; mHeaderView is filled later by
     * HeaderBinder.create through setHeaderView.
     */
    private ItemDataManager<Object> mHeaderManager;
    private View mHeaderView;

    // 加载more事件，需要初始化
    private boolean mInitLoadMore;
    // 初始化下拉刷新
    private boolean mInitPullToRefresh;
    /**
     * Passed to mListManager.setAllData whenever a full reload is made.
     */
    private OnDiffListener<T> mOnDiffListener;
    private RecyclerView.OnChildAttachStateChangeListener mOnChildAttachStateChangeListener;
    private RecyclerView.OnScrollListener mSmoothScrollListener;
    /**
     * Created once by setOnScrollListener; it reads mOnScrollListener at each event, so later
     * calls only swap the target.
     */
    private RecyclerView.OnScrollListener mRvScrollListener;


    // 只显示 Loading 的时候，需要保留头部
    private int getHeaderHeight() {
        // Stays 0 until the header holder has been created and laid out, because mHeaderView is
        // set only in HeaderBinder.create and getHeight is 0 before layout.
        if (hasHeader() && mHeaderView != null) {
            return mHeaderView.getHeight();
        }
        return 0;
    }

    // 无数据情况下处理  Error Empty
    private void handleDataEmptyAfter() {
        // Runs after a removal: once the last row is gone, the empty placeholder is shown. The
        // error and loading placeholders are not touched here.
        if (mListManager.isEmpty()) {
            mEmptyManager.setItem(mEmptyData);
        }
    }

    //移除数据的操作
    private void handleDataEmptyBefore() {
        // Runs before an insert: while the list has no rows, any of the three placeholders may be
        // showing, so all are removed before the first row arrives. Once rows exist this does
        // nothing.
        if (mListManager.isEmpty()) {
            mEmptyManager.removeItem();
            mErrorManager.removeItem();
            mLoadingManager.removeItem();
        }
    }


    /**
     * Runs at most once per view. The flag is set only when the feature is enabled, so a disabled
     * call leaves setup to a later one.
     */
    private void initLoadMore() {
        if (mInitLoadMore) {
            return;
        }

        if (isLoadMoreEnabled()) {
            mInitLoadMore = true;
            mHasMore = true;
            mRv.setFootLoadMoreEnable(true);
            // The footer manager is attached with addFootDataManager, apart from the managers
            // registered in initView.
            mLoadMoreManager = new ItemDataManager<>(mAdapter);
            mAdapter.registerBinder(new LoadMoreBinder());
            mAdapter.addFootDataManager(mLoadMoreManager);
            // Fires when the recycler view asks for more. It returns early while a request is in
            // flight, after the last page, or when there are no rows (only a placeholder);
            // otherwise it marks the request in flight and shows the loading footer before
            // notifying the listener.
            mRv.setLoadMoreListener(() -> {
                synchronized (S_LOCK) {
                    if (mIsLoadMoreIng) {
                        return;
                    }
                    if (!mHasMore) {
                        return;
                    }
                    if (mListManager.isEmpty()) {
                        return;
                    }
                    mIsLoadMoreIng = true;
                    showLoadMoreLoading();
                    // 进入加载更多
                    if (mLoadMoreListener != null) {
                        try {
                            // The last row is handed over as the paging cursor; the emptiness
                            // check above ensures size() - 1 is at least 0.
                            mLoadMoreListener
                                    .onLoadMore(mListManager.get(mListManager.size() - 1));
                        } catch (Exception e) {
                            // A listener exception is only printed; mIsLoadMoreIng stays true, so
                            // only a later result or error call from the caller clears it.
                            e.printStackTrace();
                        }
                    }
                }
            });
            if (isPullToRefreshEnabled()) {
                // With both features on, the refresh gesture stays off until setAllData or
                // showRefreshError turns it back on.
                mRefreshLayout.setEnabled(false);
            }
        }
    }

    /**
     * Like initLoadMore, this runs at most once per view, and only counts as done once the
     * feature is enabled.
     */
    private void initPullToRefresh() {
        if (mInitPullToRefresh) {
            return;
        }
        if (isPullToRefreshEnabled()) {
            mInitPullToRefresh = true;
            PullRefreshHeaderView headerView = new PullRefreshHeaderView(getContext());

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) ViewUtils.getDimension(getContext(), R.dimen.merchant_60px));
            mRefreshLayout.setRefreshView(headerView, params);
            // Only onPullToRefresh acts; the two move callbacks do nothing.
            mRefreshLayout.setPullRefreshListener(new PullListener() {
                @Override
                public void onMoveRefreshView(int distance) {
                }

                @Override
                public void onMoveTargetView(int distance) {
                }

                @Override
                public void onPullToRefresh() {
                    // 下拉刷新的时候 调用方法
                    if (mRefreshListener != null) {
                        // The caller answers with setAllData or showRefreshError, and both call
                        // finishRefresh to end the refresh animation.
                        mRefreshListener.onRefresh();
                    }
                }
            });
        }
    }

    private void showLoadMoreLoading() {
        // A fresh LoadMoreData on each call; LoadMoreData equality is by state alone, so two
        // LOADING items compare equal.
        mLoadMoreManager.setItem(new LoadMoreData(LoadMoreData.LOADING));
    }

    private void showLoadMoreNoMore() {
        mLoadMoreManager.setItem(new LoadMoreData(LoadMoreData.NO_MORE));
    }

    // 设置占位布局的高度
    private void setLayoutHeight(final View view) {
        if (view == null) {
            return;
        }
        // The target height is the larger of the minimum height and the visible space: screen
        // height minus this view's top on screen, the header height and the recycler's vertical
        // padding, capped at this view's height once measured. Example: screen 2000, top 200,
        // header 300, padding 0 gives 1500; a measured height of 1200 caps it to 1200; a minimum
        // of 400 leaves 1200.
        final int lvMinHeight = getLvMinHeight();

        final int[] lvLocations = new int[2];
        getLocationOnScreen(lvLocations);

        // A one-element array so the Runnable below can apply the cap; Java lets a lambda or inner
        // class capture only effectively final locals.
        final int[] lvVisibleHeight = {DensityUtils.getScreenHeight(getContext()) - lvLocations[1] - getHeaderHeight() - mRv
                .getPaddingTop() - mRv.getPaddingBottom()};

        int lvHeight = getHeight();
        // A height of 0 means this view has not been laid out yet, so the height is read again 5
        // ms later; if it is still 0, the uncapped visible space is used.
        if (lvHeight == 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    int realLvHeight = getHeight();
                    if (realLvHeight > 0) {
                        if (lvVisibleHeight[0] > realLvHeight) {
                            lvVisibleHeight[0] = realLvHeight;
                        }
                    }

                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params == null) {
                        return;
                    }

                    int height = params.height;
                    height = Math.max(lvVisibleHeight[0], lvMinHeight);
                    // Skipping an unchanged height avoids setLayoutParams, which would request
                    // another layout pass.
                    if (params.height == height) {
                        return;
                    }
                    params.height = height;
                    view.setLayoutParams(params);
                }
            }, 5);
            return;
        }

        if (lvHeight > 0) {
            if (lvVisibleHeight[0] > lvHeight) {
                lvVisibleHeight[0] = lvHeight;
            }
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();

        if (params == null) {
            return;
        }
        int height = Math.max(lvVisibleHeight[0], lvMinHeight);
        // Same comparison as in the deferred branch, used when this view already has a height.
        if (params.height == height) {
            return;
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    public MerchantListView(@NonNull Context context) {
        this(context, null);
    }

    public MerchantListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // The layout is inflated into this view itself, and the recycler and refresh layout are
        // looked up by id from it, so a custom layout id must contain both ids.
        View view = inflate(getContext(), getLvLayoutId(), this);
        mRv = view.findViewById(R.id.merchant_rv);

        mRefreshLayout = view.findViewById(R.id.merchant_pull_to_refresh);
        mRv.setClipToPadding(getLvClipToPadding());

        int nPadding = getLvPadding();
        // -1 means no uniform padding, so the four per-side values are used instead.
        if (nPadding != -1) {
            mRv.setPadding(nPadding, nPadding, nPadding, nPadding);
        } else {
            mRv.setPadding(getLvPaddingLeft(), getLvPaddingTop(), getLvPaddingRight(), getLvPaddingBottom());
        }
        // 滚动到顶部和底部的时候 模式
        mRv.setOverScrollMode(getOverScroll());

        mRv.setNestedScrollingEnabled(isScrollingEnabled());
        mAdapter = new NovaRecyclerAdapter();
        mRv.setAdapter(mAdapter);
        // With the item animator removed, item changes show at once, without animation.
        mRv.setItemAnimator(null);// 动画移除了

        int layoutType = getLayoutType();
        // Shared by both layout managers; SNAP_TO_START makes a scroll to a position align that
        // item with the top of the list.
        LinearSmoothScroller layoutManager = new LinearSmoothScroller(getContext()) {
            @Override
            public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        // 0 selects a linear layout and 1 a grid; any other value sets no layout manager here.
        if (layoutType == 0) {
            NovaLinearLayoutManager novaLinearLayoutManager = new NovaLinearLayoutManager(getContext());
            novaLinearLayoutManager.setSmoothScroller(layoutManager);
            mRv.setLayoutManager(novaLinearLayoutManager);
        } else if (layoutType == 1) {
            NovaGridLayoutManager mNovaLinearLayoutManager = new NovaGridLayoutManager(getContext());
            mNovaLinearLayoutManager.setSmoothScroller(layoutManager);
            mRv.setLayoutManager(mNovaLinearLayoutManager);
        }

        // Type 0 turns decorations off; types 1 and 2 pick the divider style in registerBinder.
        if (getDivideType() == 0) {
            mRv.setItemDecorationEnable(false);
        } else {
            mRv.setItemDecorationEnable(true);
        }

        // These run before the managers below exist; the load-more callback reads mListManager
        // only when it fires later.
        initPullToRefresh();
        initLoadMore();


        mAdapter.registerBinder(new LoadingBinder(this));
        mAdapter.registerBinder(new ErrorBinder(this));
        mAdapter.registerBinder(new EmptyBinder(this));

        List<BaseDataManager> dataManagers = new ArrayList<>();
        mLoadingManager = new ItemDataManager<>(mAdapter);
        mErrorManager = new ItemDataManager<>(mAdapter);
        mEmptyManager = new ItemDataManager<>(mAdapter);
        mListManager = new ListDataManager<>(mAdapter);


        if (hasHeader()) {
            mHeaderData = new HeaderData();
            mAdapter.registerBinder(new HeaderBinder(this));
            mHeaderManager = new ItemDataManager<>(mAdapter);
            dataManagers.add(mHeaderManager);
        }
        dataManagers.add(mLoadingManager);
        dataManagers.add(mEmptyManager);
        dataManagers.add(mErrorManager);
        dataManagers.add(mListManager);
        // Registered without a change notification; the loading item set below is the first
        // content shown.
        mAdapter.addDataManagersWithoutNotify(dataManagers);

        mLoadingData = new LoadingData();
        // Placeholder values; showRefreshError overwrites both fields before the error item is
        // ever set.
        mErrorData = new ErrorData(0, "");
        mEmptyData = new EmptyData();
        // The view starts in the loading state until the first setAllData or showRefreshError.
        mLoadingManager.setItem(mLoadingData);
    }

    @Override
    public List<T> getAllData() {
        return mListManager.getAllData();
    }

    @Override
    public void setAllData(List<T> list) {
        // Full reloads diff against the current rows by default.
        setAllData(list, true);
    }

    public void setAllData(List<T> list, boolean useDiff) {
        // Replaces every row. It clears the in-flight flag, ends any refresh and turns the pull
        // gesture back on, undoing the disable done by initLoadMore, clearData or refresh. Example
        // with page size 20: 20 rows remove the footer and keep paging on; 7 rows show the no-more
        // footer and stop paging.
        mIsLoadMoreIng = false;
        if (isPullToRefreshEnabled()) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnabled(isPullToRefreshEnabled());
        }

        if (hasHeader()) {
            // The header item is set again on every full load, so it appears after the first
            // result even though initView did not set it.
            mHeaderManager.setItem(mHeaderData);
        }

        // Null or empty input shows the empty placeholder, drops the footer and ends paging.
        if (list == null || list.isEmpty()) {
            mLoadingManager.removeItem();
            mEmptyManager.setItem(mEmptyData);
            mErrorManager.removeItem();
            mListManager.clear();
            if (isLoadMoreEnabled()) {
                mLoadMoreManager.removeItem();
            }
            mHasMore = false;
            return;
        }

        mLoadingManager.removeItem();
        mEmptyManager.removeItem();
        mErrorManager.removeItem();

        int nSize = list.size();

        mListManager.setAllData(list, useDiff, mOnDiffListener);

        if (isLoadMoreEnabled()) {
            if (nSize < getPageSize()) {
                showLoadMoreNoMore();
                mHasMore = false;
            } else {
                mLoadMoreManager.removeItem();
                mHasMore = true;
            }
        }
    }

    @Override
    public void appendData(T data) {
        // Adds one row; null is ignored. Paging state and the footer are not touched.
        if (data == null) {
            return;
        }
        handleDataEmptyBefore();
        mListManager.appendData(data);
    }

    @Override
    public void insertData(T data, int position) {
        if (data == null) {
            return;
        }
        handleDataEmptyBefore();
        mListManager.insertData(data, position);
    }

    @Override
    public void appendData(List<T> list) {
        // Handles a load-more page. Example with page size 20: a batch of 20 keeps the loading
        // footer and paging on; a batch of 5, or a null or empty one, shows the no-more footer and
        // stops paging.
        mIsLoadMoreIng = false;
        if (list != null && !list.isEmpty()) {
            int nSize = list.size();
            mListManager.appendData(list);
            if (isLoadMoreEnabled()) {
                if (nSize < getPageSize()) {
                    showLoadMoreNoMore();
                    mHasMore = false;
                } else {
                    showLoadMoreLoading();
                    mHasMore = true;
                }
            }
        } else {
            if (isLoadMoreEnabled()) {
                showLoadMoreNoMore();
                mHasMore = false;
            }
        }
    }

    @Override
    public void insertData(List<T> list, int position) {
        // Null or empty input is ignored; otherwise any placeholder is cleared first when the list
        // had no rows.
        if (list != null && !list.isEmpty()) {
            handleDataEmptyBefore();
            mListManager.insertData(list, position);
        }
    }

    @Override
    public void insertDataToFront(List<T> list) {
        // Same rules as the positional insert, with the rows placed before the existing ones.
        if (list != null && !list.isEmpty()) {
            handleDataEmptyBefore();
            mListManager.insertDataToFront(list);
        }
    }

    @Override
    public void removeData(T data) {
        // After removal, the empty placeholder appears if that was the last row.
        mListManager.removeData(data);
        handleDataEmptyAfter();
    }

    @Override
    public void updateData(T data) {
        mListManager.updateData(data);
    }

    @Override
    public void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToData(T data) {
        mRv.scrollToItem(data);
    }

    @Override
    public boolean isEmpty() {
        // Counts only the caller's rows, not the header, placeholders or footer.
        return mListManager.size() == 0;
    }

    @Override
    public void showRefreshError(int code, String message) {
        mIsLoadMoreIng = false;

        mErrorData.mCode = code;
        mErrorData.mMessage = message;

        if (isPullToRefreshEnabled()) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnabled(true);
        }

        if (hasHeader()) {
            mHeaderManager.setItem(mHeaderData);
        }

        if (mListManager.size() == 0) {
            mLoadingManager.removeItem();
            mEmptyManager.removeItem();
            mErrorManager.setItem(mErrorData);
            mHasMore = false;
        } else {
            ToastHelper.showToast(getContext(), mErrorData.mMessage);
        }
    }

    @Override
    public void showLoadMoreError(int code, String message) {
        // Toasts the message and leaves the footer and mHasMore as they were.
        mIsLoadMoreIng = false;
        ToastHelper.showToast(getContext(), message);

        RecyclerView.LayoutManager llm = mRv.getLayoutManager();
        int lastVisibleItemPosition = 0;
        // Stays 0 for a layout manager that is not a LinearLayoutManager, so the scroll below then
        // happens only when the adapter holds exactly one item.
        if (llm instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) llm).findLastVisibleItemPosition();
        }
        if (lastVisibleItemPosition != mAdapter.getItemCount() - 1) {
            return;
        }
        // When the last adapter item is visible, the list is scrolled back by the load-more footer
        // height.
        mRv.scrollBy(0, -getResources().getDimensionPixelSize(R.dimen.merchant_load_more_height));
    }

    @Override
    public void clearData() {
        if (isPullToRefreshEnabled()) {
            mRefreshLayout.setEnabled(false);
        }
        mErrorManager.removeItem();
        mEmptyManager.removeItem();
        mListManager.clear();
        mLoadingManager.setItem(mLoadingData);
        if (isLoadMoreEnabled()) {
            mLoadMoreManager.removeItem();
        }
    }

    @Override
    public void refresh() {
        if (isPullToRefreshEnabled()) {
            mRefreshLayout.setEnabled(false);
        }
        mErrorManager.removeItem();
        mEmptyManager.removeItem();
        mListManager.clear();
        mLoadingManager.setItem(mLoadingData);
        if (isLoadMoreEnabled()) {
            mLoadMoreManager.removeItem();
        }
        // 通知刷新监听重新加载数据
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    @Override
    public int findFirstVisibleItemPosition() {
        return 0;
    }

    @Override
    public int findLastVisibleDataItemPosition() {
        return 0;
    }

    @Override
    public void smoothScrollToData(T object, final OnScrollCompleteListener onScrollCompleteListener) {
        if (getAllData().size() == 0) {
            return;
        }

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            /**
             * Callback method to be invoked when RecyclerView's scroll state changes.
             *
             * @param recyclerView The RecyclerView whose scroll state has changed.
             * @param newState The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
             * {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getRecyclerView(MerchantListView.this)
                            .removeOnScrollListener((RecyclerView.OnScrollListener) this);
                    onScrollCompleteListener.onScrollComplete();
                }
            }
        };
        if (onScrollCompleteListener != null) {
            mRv.addOnScrollListener(onScrollListener);
        }

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Centres the target instead of snapping it. Example: box 0..1000 and view
                // 1200..1400 give 500 - 1300 = -800, moving the view up 800 px so its centre lands
                // at 500.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel; at 440 dpi this is about 0.227, so 1000 px take about
                // 227 ms. It is four times the 25 that LinearSmoothScroller uses by default.
                return 100f / (displayMetrics.densityDpi); //数值越大，滚动越慢
            }
        };

        // The adapter position, which counts header and placeholder items; NO_POSITION when the
        // object is not in the adapter, and then no scroll starts.
        int position = mAdapter.getItemPositionForItem(object);

        if (position != RecyclerView.NO_POSITION && mRv.getLayoutManager() != null) {
            smoothScroller.setTargetPosition(position);
            mRv.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    @Override
    public void smoothToBottom(final OnScrollCompleteListener onScrollCompleteListener) {
        // Uses the row count as the target position. The listener fires once the list is idle and
        // cannot scroll further down, then removes itself.
        int count = getAllData().size();
        if (count == 0) {
            return;
        }

        mRv.smoothScrollToPosition(count - 1);

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            /**
             * Callback method to be invoked when RecyclerView's scroll state changes.
             *
             * @param recyclerView The RecyclerView whose scroll state has changed.
             * @param newState The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
             * {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        !getRecyclerView(MerchantListView.this).canScrollVertically(1)) {//向下滑动

                    getRecyclerView(MerchantListView.this)
                            .removeOnScrollListener((RecyclerView.OnScrollListener) this);
                    onScrollCompleteListener.onScrollComplete();
                }
            }
        };

        if (onScrollCompleteListener != null) {
            mRv.addOnScrollListener(onScrollListener);
        }
    }

    @Override
    public void smoothToTop() {
        mRv.smoothScrollToPosition(0);
    }

    @Override
    public boolean isScrollable() {
        // View.canScrollVertically treats a direction of 0 like a positive one, so this reports
        // whether content remains below.
        return mRv.canScrollVertically(0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Each listener is removed and its field cleared so a later detach does not remove it
        // twice.
        if (mSmoothScrollListener != null) {
            mRv.removeOnScrollListener(mSmoothScrollListener);
            mSmoothScrollListener = null;
        }

        if (mOnChildAttachStateChangeListener != null) {
            mRv.removeOnChildAttachStateChangeListener(mOnChildAttachStateChangeListener);
            mOnChildAttachStateChangeListener = null;
        }
    }

    /**
     * Wraps a caller binder; null is ignored. The divider comes from the divide type at
     * registration time: 2 uses a plain divider with color and height, 1 adds left and right
     * margins, 0 adds none. A later setDivideType only toggles decorations and does not change
     * binders already registered.
     */
    public void registerBinder(BaseBinder<T> binder) {
        if (binder == null) {
            return;
        }

        ItemDecorator itemDecorator = null;
        int divideType = getDivideType();
        if (divideType == 2) {
            itemDecorator = new VerticalDividerItemDecoration(getDivideColor(), getDivideHeight());
        } else if (divideType == 1) {
            itemDecorator = new VerticalDividerLineItemDecoration(getDivideColor(), getDivideHeight(),
                    getDivideMarginLeft(), getDivideMarginRight());
        }

        ItemBinder itemBinder;
        if (itemDecorator != null) {
            itemBinder = new MyItemBinder(itemDecorator, binder,
                    this, binder.getColumnCount(), binder.isDragEnabled());
        } else {
            itemBinder = new MyItemBinder(binder,
                    this, binder.getColumnCount(), binder.isDragEnabled());
        }

        if (binder.isDragEnabled()) {
            // The recycler view becomes the drag listener only for binders that ask for drag.
            itemBinder.setItemDragListener(mRv);
        }

        mAdapter.registerBinder(itemBinder);
        if (getLayoutType() == 1) {
            ((NovaGridLayoutManager) mRv.getLayoutManager()).setSpanCount(mAdapter.getSpanCount());
        }
    }

    @Override
    public void setDragEnabled(boolean dragEnabled) {
        super.setDragEnabled(dragEnabled);

        mRv.setItemDragEnable(dragEnabled);
    }

    @Override
    public void setPullToRefreshEnabled(boolean pullToRefreshEnabled) {
        super.setPullToRefreshEnabled(pullToRefreshEnabled);

        // Enabling later runs the one-time setup; disabling afterwards does not remove the refresh
        // header or listener.
        initPullToRefresh();
    }

    @Override
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        super.setLoadMoreEnabled(loadMoreEnabled);

        // Enabling later runs the one-time setup; disabling afterwards leaves the load-more
        // callback installed, and that callback does not check isLoadMoreEnabled.
        initLoadMore();
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        super.setOnScrollListener(onScrollListener);

        // Only the first call builds the bridge; later calls just replace mOnScrollListener in the
        // base class.
        if (mRvScrollListener != null) {
            return;
        }
        mRvScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrolled(dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(newState);
                }
            }
        };
        mRv.addOnScrollListener(mRvScrollListener);
    }

    @Override
    public void setDivideType(int divideType) {
        super.setDivideType(divideType);
        if (getDivideType() == 0) {
            mRv.setItemDecorationEnable(false);
        } else {
            mRv.setItemDecorationEnable(true);
        }
    }

    public void setOnDiffListener(OnDiffListener<T> onDiffListener) {
        mOnDiffListener = onDiffListener;
    }

    public void setItemDecorationEnable(boolean enable) {
        mRv.setItemDecorationEnable(enable);
    }

    /**
     * Adapts a caller's OnCreateBinderListener to the adapter's binder: holder creation, bind type
     * and the extra bind condition are delegated to it, while clicks, long clicks and drag handles
     * are wired here. The listener's own decorator is added after any divider handed to the super
     * constructor.
     */
    public static class MyItemBinder<T> extends ItemBinder<T, MyHolder<T>> {
        private OnCreateBinderListener<T> mListener;
        private MerchantListView<T> mListView;
        private int mColumnCount;
        private boolean mIsDragEnabled;
        private Logger2 mLogger = Logger2.getLogger( "MyItemBinder");

        public MyItemBinder(OnCreateBinderListener<T> listener, MerchantListView<T> listView, int columnCount, boolean
                dragEnable) {
            mListener = listener;
            mListView = listView;
            mColumnCount = columnCount;
            mIsDragEnabled = dragEnable;
            if (mListener != null && mListener.bindItemDecorator() != null) {
                addDecorator(mListener.bindItemDecorator());
            }
        }

        public MyItemBinder(ItemDecorator decorator,
                            OnCreateBinderListener<T> listener, MerchantListView<T> listView, int columnCount, boolean
                                    dragEnable) {
            super(decorator);
            mListener = listener;
            mListView = listView;
            mColumnCount = columnCount;
            mIsDragEnabled = dragEnable;
            if (mListener != null && mListener.bindItemDecorator() != null) {
                addDecorator(mListener.bindItemDecorator());
            }
        }

        @Override
        public void bind(MyHolder<T> holder, final T data) {
            if (data == null || holder == null) {
                return;
            }
            // Requires an exact class match, so a subclass instance of the bound type goes to the
            // else branch. Example: bindDataType returns Order.class and data is a SpecialOrder,
            // so the list is refreshed and the mismatch logged instead of binding.
            if (data.getClass().equals(bindDataType())) {
                // 添加点击
                RxView.clicks(holder.mListItem.mItemView).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> {
                            if (mListView.mOnItemClickListener != null) {
                                mListView.mOnItemClickListener.onItemClick(data, holder.mListItem.mItemView);
                            }
                        });
                holder.mListItem.mItemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mListView.mOnItemLongClickListener != null) {
                            // Returns the listener's answer, or false without a listener, so the
                            // press can fall back to other handlers.
                            return mListView.mOnItemLongClickListener.onItemLongClick(data, v);
                        }
                        return false;
                    }
                });
                holder.mListItem.setData(data);

                if (mIsDragEnabled && holder.mDragView != null) {
                    holder.mDragView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // A drag starts as soon as the handle is pressed; returning false
                            // leaves the touch to other handlers.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                startDrag(holder);
                            }
                            return false;
                        }
                    });
                }
            } else {
                // 在列表滚动时,最好不要  notifyDataSetChanged(),因为这时 recyclerView 正在布局中,会直接崩掉
                holder.mListItem.mItemView.post(() -> {
                    if (mListView != null) {
                        mListView.notifyDataChanged();
                    }
                });
                mLogger.error("Bind Error:" + data.getClass());
            }
        }

        @Override
        public int getColumnCount() {
            return mColumnCount;
        }

        @Override
        public MyHolder<T> create(LayoutInflater inflater, ViewGroup parent) {
            // A fresh caller holder per view; mItemView is set before initView, so initView can
            // use it.
            BaseHolder holder = mListener.createItemHolder();
            View itemView = inflater.inflate(holder.getLayoutId(), parent, false);
            holder.mItemView = itemView;
            holder.initView(itemView);
            return new MyHolder<>(itemView, holder);
        }

        @Override
        public boolean extraCanBindCondition(T data) {
            return mListener.extraCanBindCondition(data);
        }

        @Override
        public Class bindDataType() {
            return mListener.bindDataType();
        }
    }

    public static class MyHolder<T> extends ItemViewHolder<T> {

        /**
         * The caller's holder paired with this recycler holder; mDragView is null when the layout
         * has no view with the holder's drag id, and bind then adds no drag handling.
         */
        public BaseHolder<T> mListItem;
        public View mDragView;

        public MyHolder(View itemView, BaseHolder<T> listItem) {
            super(itemView);
            mListItem = listItem;
            mDragView = itemView.findViewById(mListItem.getDragViewId());
        }

        @Override
        public int getDragDirections() {
            return mListItem.getDragDirections();
        }
    }

    /**
     * 头部点的Header
     */
    public static class HeaderData {
        private HeaderData() {
        }
    }

    /**
     * create keeps the inflated view for getHeaderHeight and lets a listener fill it; bind does
     * nothing, so header content is set only once, at creation.
     */
    public static class HeaderBinder extends ItemBinder<HeaderData, HeaderBinder.HeaderHolder> {

        private MerchantListView mListView;

        public HeaderBinder(MerchantListView listView) {
            mListView = listView;
        }

        @Override
        public void bind(HeaderHolder holder, HeaderData data) {

        }

        @Override
        public Class<HeaderData> bindDataType() {
            return HeaderData.class;
        }

        @Override
        public HeaderHolder create(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(mListView.getHeaderLayoutId(), parent, false);

            if (mListView.mOnCreateHeaderListener != null) {
                mListView.mOnCreateHeaderListener.onCreateHeaderView(view);
            }

            setHeaderView(mListView, view);

            return new HeaderHolder(view);
        }

        public static class HeaderHolder extends ItemViewHolder<HeaderData> {

            public HeaderHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Private constructor, so only the enclosing class creates it, and initView makes the one
     * instance used.
     */
    public static class LoadingData {
        private LoadingData() {
        }
    }

    /**
     * Equality and hash use both code and message, with a null message allowed on either side.
     */
    public static class ErrorData {
        int mCode;
        String mMessage;

        public ErrorData(int code, String message) {
            mCode = code;
            mMessage = message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ErrorData iterator = (ErrorData) o;
            if (mCode != iterator.mCode) {
                return false;
            }
            return mMessage != null ? mMessage.equals(iterator.mMessage) : iterator.mMessage == null;
        }

        @Override
        public int hashCode() {
            int result = mCode;
            result = 31 * result + (mMessage != null ? mMessage.hashCode() : 0);
            return result;
        }
    }

    public static class EmptyData {
        private EmptyData() {
        }
    }

    /**
     * Footer states; LoadMoreBinder acts only on LOADING and NO_MORE, and any other state leaves
     * the footer view as it was.
     */
    public static class LoadMoreData {
        public static final int NORMAL = 0;
        public static final int LOADING = 1;
        public static final int NO_MORE = 2;
        public static final int ERROR = 3;

        int mState;

        public LoadMoreData(int state) {
            mState = state;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            LoadMoreData iterator = (LoadMoreData) o;

            return mState == iterator.mState;
        }

        @Override
        public int hashCode() {
            return mState;
        }
    }

    public static class LoadingBinder extends ItemBinder<LoadingData, LoadingBinder.LoadingHolder> {
        private MerchantListView mListView;

        public LoadingBinder(MerchantListView listView) {
            mListView = listView;
        }

        @Override
        public Class<LoadingData> bindDataType() {
            return LoadingData.class;
        }

        @Override
        public void bind(LoadingHolder holder, LoadingData data) {
            // Sizes the loading item to fill the visible list area below the header.
            setLayoutHeight(mListView, holder.itemView);
        }

        @Override
        public LoadingHolder create(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(mListView.getLoadingLayoutId(), parent, false);
            return new LoadingHolder(view);
        }

        public static class LoadingHolder extends ItemViewHolder<LoadingData> {
            public LoadingHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public static class ErrorBinder extends ItemBinder<ErrorData, ErrorBinder.ErrorHolder> {
        private MerchantListView mListView;

        public ErrorBinder(MerchantListView listView) {
            mListView = listView;
        }

        @Override
        public Class<ErrorData> bindDataType() {
            return ErrorData.class;
        }

        @Override
        public void bind(ErrorHolder holder, ErrorData data) {
            setLayoutHeight(mListView, holder.itemView);

            // Tapping anywhere on the error item calls refresh, which shows loading and asks the
            // refresh listener to reload.
            holder.itemView.setOnClickListener(v -> {
                mListView.refresh();
            });
            // The tip view may be missing from a custom error layout, so it is checked before use.
            if (ErrorHolder.getTipView(holder) != null) {
                ErrorHolder.getTipView(holder).setText(data.mMessage);
            }
        }

        @Override
        public ErrorHolder create(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(mListView.getErrorLayoutId(), parent, false);
            if (mListView.mOnCreateErrorViewListener != null) {
                mListView.mOnCreateErrorViewListener.onCreateErrorView(view);
            }
            return new ErrorHolder(view);
        }

        public static class ErrorHolder extends ItemViewHolder<ErrorData> {

            private TextView mTvTip;

            public ErrorHolder(View itemView) {
                super(itemView);
                // The retry view is made visible on every holder; it must exist in the layout,
                // since its lookup result is used without a check.
                mTvTip = (TextView) findViewById(R.id.merchant_custom_loading_error_tv_id);
                ((View) findViewById(R.id.merchant_custom_loading_error_retry_tv_id)).setVisibility(VISIBLE);
            }

            public static TextView getTipView(ErrorHolder holder) {
                return holder.mTvTip;
            }
        }
    }

    public static class EmptyBinder extends ItemBinder<EmptyData, EmptyBinder.EmptyHolder> {
        private MerchantListView mListView;

        public EmptyBinder(MerchantListView listView) {
            mListView = listView;
        }

        @Override
        public Class<EmptyData> bindDataType() {
            return EmptyData.class;
        }

        @Override
        public void bind(EmptyHolder holder, EmptyData data) {
            setLayoutHeight(mListView, holder.itemView);
            if (EmptyHolder.getImageView(holder) != null) {
                EmptyHolder.getImageView(holder).setImageResource(mListView.getEmptyImageId());
            }
            if (EmptyHolder.getTipTextView(holder) != null) {
                EmptyHolder.getTipTextView(holder).setText(mListView.getEmptyMessage());
            }
            // The sub message is shown only when non-empty; otherwise its visibility is left as
            // the layout or an earlier bind set it.
            if (EmptyHolder.getSubTipView(holder) != null && !StringUtils.isEmpty(mListView.getEmptySubMessage())) {
                EmptyHolder.getSubTipView(holder).setText(mListView.getEmptySubMessage());
                EmptyHolder.getSubTipView(holder).setVisibility(VISIBLE);
            }
        }

        @Override
        public EmptyHolder create(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(mListView.getEmptyLayoutId(), parent, false);
            if (mListView.mOnCreateEmptyViewListener != null) {
                mListView.mOnCreateEmptyViewListener.onCreateEmptyView(view);
            }
            return new EmptyHolder(view);
        }

        public static class EmptyHolder extends ItemViewHolder<EmptyData> {

            private ImageView mIvEmpty;
            private RUIText mTvTip;
            private RUIText mTvSubTip;

            public EmptyHolder(View itemView) {
                super(itemView);
                mIvEmpty = (ImageView) findViewById(R.id.merchant_custom_loading_empty_iv_id);
                mTvTip = (RUIText) findViewById(R.id.merchant_custom_loading_empty_tip_tv_id);
                mTvSubTip = (RUIText) findViewById(R.id.merchant_custom_loading_empty_sub_tip_tv_id);
            }

            public static ImageView getImageView(EmptyHolder holder) {
                return holder.mIvEmpty;
            }

            public static RUIText getTipTextView(EmptyHolder holder) {
                return holder.mTvTip;
            }

            public static RUIText getSubTipView(EmptyHolder holder) {
                return holder.mTvSubTip;
            }
        }
    }

    public static class LoadMoreBinder extends ItemBinder<LoadMoreData, LoadMoreBinder.LoadMoreHolder> {
        private LoadMoreBinder() {
        }

        @Override
        public Class<LoadMoreData> bindDataType() {
            return LoadMoreData.class;
        }

        @Override
        public void bind(LoadMoreHolder holder, LoadMoreData data) {
            if (data.mState == LoadMoreData.LOADING) {
                LoadMoreHolder.getLoadMoreView(holder).showLoadingView();
            } else if (data.mState == LoadMoreData.NO_MORE) {
                LoadMoreHolder.getLoadMoreView(holder).showNoDataView();
            }
        }

        @Override
        public LoadMoreHolder create(LayoutInflater inflater, ViewGroup parent) {
            // Always the built-in footer layout, which must contain the merchant_load_more view.
            View view = inflater.inflate(R.layout.merchant_layout_default_load_more, parent, false);
            return new LoadMoreHolder(view);
        }

        public static class LoadMoreHolder extends ItemViewHolder<LoadMoreData> {
            private LoadMoreView mLoadMoreView;

            public LoadMoreHolder(View itemView) {
                super(itemView);
                mLoadMoreView = (LoadMoreView) findViewById(R.id.merchant_load_more);
            }

            public static LoadMoreView getLoadMoreView(LoadMoreHolder holder) {
                return holder.mLoadMoreView;
            }
        }
    }

    /**
     * Static accessors that let the static nested binders reach this view's private recycler view,
     * header view and height logic.
     */
    public static NovaRecyclerView getRecyclerView(MerchantListView mcListView) {
        return mcListView.mRv;
    }

    public static void setHeaderView(MerchantListView mcListView, View view) {
        mcListView.mHeaderView = view;
    }

    public static void setLayoutHeight(MerchantListView mcListView, View view) {
        mcListView.setLayoutHeight(view);
    }
}
