/*
 * Abstract FrameLayout base for list widgets. The three-argument constructor reads the widget's
 * XML attributes into private fields, falling back to defaults, and then calls initView so a
 * subclass can build its views from the getters. After construction, the only state that changes
 * is the refresh, load-more and drag flags, the divider type, an attach flag and the listener
 * fields. Setters store these values and subclasses read them; nothing in this class invokes the
 * listeners. The padding getters merge each side's padding with the shared lvPadding. The IntDef
 * annotations list the allowed layout, divider and overscroll values.
 */
package com.didi.global.merchant.foundation.widget.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.widget.listview.listener.BaseListViewDataProcessListener;
import com.didi.global.merchant.foundation.widget.listview.listener.LoadMoreListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnCreateEmptyViewListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnCreateErrorViewListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnCreateHeaderListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnItemClickListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnItemLongClickListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnScrollListener;
import com.didi.global.merchant.foundation.widget.listview.listener.PullToRefreshListener;
import com.didi.global.merchant.foundation.widget.listview.listener.PullToRefreshLoadMoreListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Any method of the two listener interfaces that is not implemented here must be implemented by a
 * concrete subclass.
 */
public abstract class BaseListView<T> extends FrameLayout implements PullToRefreshLoadMoreListener<T>,
        BaseListViewDataProcessListener<T> {

    // **********************************
    // *             核心参数区域           *
    // **********************************

    /**
     * 线型布局
     */
    protected static final int LAYOUT_TYPE_LINEAR = 0;

    /**
     * 网格布局
     */
    protected static final int LAYOUT_TYPE_GRID = LAYOUT_TYPE_LINEAR + 1;

    /**
     * 无分割
     */
    protected static final int DIVIDE_NONE = 0;

    /**
     * 分割线
     */
    protected static final int DIVIDE_LINE = DIVIDE_NONE + 1;

    /**
     * 分割卡片
     */
    protected static final int DIVIDE_CARD = DIVIDE_LINE + 1;


    // **********************************
    // *             核心变量区域           *
    // **********************************

    /**
     * 是否激活状态
     */
    private boolean mIsActive;

    /**
     * 是否可拖动
     */
    private boolean mDragEnabled;

    /**
     * 容器布局最小高度
     */
    private int mLvMinHeight;

    /**
     * 加载布局Id
     */
    @LayoutRes
    private int mLoadingLayoutId;

    /**
     * 空数据显示布局Id
     */
    @LayoutRes
    private int mEmptyLayoutId;

    /**
     * 失败数据显示布局Id
     */
    @LayoutRes
    private int mErrorLayoutId;

    /**
     * 分页大小
     */
    private int mPageSize;

    /**
     * 是否开启下拉刷新功能
     */
    private boolean mPullToRefreshEnabled;

    /**
     * 是否开启加载更多功能
     */
    private boolean mLoadMoreEnabled;

    /**
     * ListView的布局Id
     */
    @LayoutRes
    private int mLvLayoutId;

    /**
     * 空数据提示图片
     */
    @DrawableRes
    private int mEmptyImageId;

    /**
     * 空数据提示信息
     */
    private String mEmptyMessage;

    /**
     * 空数据子提示信息
     */
    private String mEmptySubMessage;

    /**
     * 加载更多数据提示信息
     */
    private String mLoadMoreLoadingMessage;

    /**
     * 加载更多无数据提示
     */
    private String mLoadMoreEmptyMessage;

    /**
     * 是否包含头部
     */
    private boolean mHasHeader;

    /**
     * 头部布局
     */
    @LayoutRes
    private int mHeaderLayoutId;

    /**
     * 布局类型
     */
    private int mLayoutType;

    /**
     * Grid 布局列数
     */
    private int mGridSpanCount;

    /**
     * RecyclerView clipToPadding
     */
    private boolean mClipToPadding;

    /**
     * padding
     */
    private int mPadding;

    /**
     * paddingTop
     */
    private int mPaddingTop;

    /**
     * paddingBottom
     */
    private int mPaddingBottom;

    /**
     * paddingRight
     */
    private int mPaddingRight;

    /**
     * paddingLeft
     */
    private int mPaddingLeft;

    /**
     * overScrollMode
     */
    private int mOverScroll;

    /**
     * 是否可以滚动
     */
    private boolean mScrollingEnabled;

    /**
     * 分割线类型
     */
    private int mDivideType;

    /**
     * 分割线颜色
     */
    @ColorInt
    private int mDivideColor;

    /**
     * 分割线高度
     */
    private int mDivideHeight;

    /**
     * 分割线边距左侧
     */
    private int mDivideMarginLeft;

    /**
     * 分割线边距右侧
     */
    private int mDivideMarginRight;

    /**
     * 上拉加载更多监听器, 交给子类实现
     */
    protected LoadMoreListener<T> mLoadMoreListener;

    /**
     * 刷新监听器
     */
    protected PullToRefreshListener mRefreshListener;

    /**
     * Item 点击监听器
     */
    protected OnItemClickListener<T> mOnItemClickListener;

    /**
     * Item 长按监听器
     */
    protected OnItemLongClickListener<T> mOnItemLongClickListener;

    /**
     * 创建头部
     */
    protected OnCreateHeaderListener mOnCreateHeaderListener;

    /**
     * 创建空布局监听器
     */
    protected OnCreateEmptyViewListener mOnCreateEmptyViewListener;

    /**
     * 创建错误布局监听器
     */
    protected OnCreateErrorViewListener mOnCreateErrorViewListener;

    /**
     * 滚动监听器
     */
    protected OnScrollListener mOnScrollListener;

    /**
     * Every constructor ends in the three-argument one, so the attributes are read and initView
     * runs exactly once per instance.
     */
    public BaseListView(@NonNull Context context) {
        this(context, null);
    }

    public BaseListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs at the end of this constructor. Subclass fields with initializers are not yet
     * assigned at that point, because Java runs them only after the superclass constructor
     * returns.
     */
    public BaseListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the tag's own attributes and its style attribute are resolved. defStyleAttr is not
        // passed here, so any attribute missing from XML takes the default given beside it.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.BaseListView);
        // The order matters: pullToRefreshEnabled is read before lvLayoutId because that layout's
        // default depends on it. With no lvLayoutId, true picks merchant_layout_list_view_default
        // and false picks the no-pull-to-refresh variant. lvPadding defaults to -1 so the padding
        // getters can tell "unset" from "set". headerLayoutId also defaults to -1, pageSize and
        // gridSpanCount default to 1, and the four message strings stay null when absent.
        if (t != null) {
            // 容器布局最小高度
            mLvMinHeight = t.getDimensionPixelOffset(R.styleable.BaseListView_lvMinHeight,
                    (int) ViewUtils.getDimension(getContext(), R.dimen.merchant_list_min_height));

            // 加载布局Id
            mLoadingLayoutId = t.getResourceId(R.styleable.BaseListView_loadingLayoutId,
                    R.layout.merchant_layout_default_loading);

            // 空数据显示布局Id
            mEmptyLayoutId = t.getResourceId(R.styleable.BaseListView_emptyLayoutId,
                    R.layout.merchant_layout_default_empty);

            // 失败数据显示布局Id
            mErrorLayoutId = t.getResourceId(R.styleable.BaseListView_errorLayoutId,
                    R.layout.merchant_layout_default_error);

            // 分页大小
            mPageSize = t.getInt(R.styleable.BaseListView_pageSize, 1);

            // 是否开启刷新功能
            mPullToRefreshEnabled = t.getBoolean(R.styleable.BaseListView_pullToRefreshEnabled, false);

            // 是否开启加载更多功能
            mLoadMoreEnabled = t.getBoolean(R.styleable.BaseListView_loadMoreEnabled, false);

            // ListView的布局Id
            mLvLayoutId = t.getResourceId(R.styleable.BaseListView_lvLayoutId,
                    isPullToRefreshEnabled() ? R.layout.merchant_layout_list_view_default
                            : R.layout.merchant_layout_list_view_no_pull_to_refresh_default);

            // 空数据提示图片
            mEmptyImageId = t.getResourceId(R.styleable.BaseListView_emptyImageId, R.drawable.merchant_ic_empty);

            // 空数据提示信息
            mEmptyMessage = t.getString(R.styleable.BaseListView_emptyMessage);

            // 空数据二级提示信息
            mEmptySubMessage = t.getString(R.styleable.BaseListView_emptySubMessage);

            // 加载更多数据提示信息
            mLoadMoreLoadingMessage = t.getString(R.styleable.BaseListView_loadMoreLoadingMessage);

            // 加载更多无数据提示
            mLoadMoreEmptyMessage = t.getString(R.styleable.BaseListView_loadMoreEmptyMessage);

            // 是否包含头部
            mHasHeader = t.getBoolean(R.styleable.BaseListView_hasHeader, false);

            // 头部布局
            mHeaderLayoutId = t.getResourceId(R.styleable.BaseListView_headerLayoutId, -1);

            // RecyclerView 的布局类型
            mLayoutType = t.getInt(R.styleable.BaseListView_layoutType, LAYOUT_TYPE_LINEAR);

            // Grid 布局列数
            mGridSpanCount = t.getInt(R.styleable.BaseListView_gridSpanCount, 1);

            // RecyclerView clipToPadding
            mClipToPadding = t.getBoolean(R.styleable.BaseListView_lvClipToPadding, true);

            // padding
            mPadding = t.getDimensionPixelOffset(R.styleable.BaseListView_lvPadding, -1);

            // paddingTop
            mPaddingTop = t.getDimensionPixelOffset(R.styleable.BaseListView_lvPaddingTop, 0);

            // paddingBottom
            mPaddingBottom = t.getDimensionPixelOffset(R.styleable.BaseListView_lvPaddingBottom, 0);

            // paddingRight
            mPaddingRight = t.getDimensionPixelOffset(R.styleable.BaseListView_lvPaddingRight, 0);

            // paddingLeft
            mPaddingLeft = t.getDimensionPixelOffset(R.styleable.BaseListView_lvPaddingLeft, 0);

            // overScrollMode
            mOverScroll = t.getInt(R.styleable.BaseListView_lvOverScrollMode, OVER_SCROLL_ALWAYS);

            // 是否可以滚动
            mScrollingEnabled = t.getBoolean(R.styleable.BaseListView_lvScrollingEnabled, true);

            // 分割线类型
            mDivideType = t.getInt(R.styleable.BaseListView_divideType, DIVIDE_NONE);

            // 分割线颜色
            mDivideColor = t.getColor(R.styleable.BaseListView_divideColor, Color.TRANSPARENT);

            // 分割线高度
            mDivideHeight = t.getDimensionPixelSize(R.styleable.BaseListView_divideHeight,
                    getResources().getDimensionPixelSize(R.dimen.merchant_card_divide_height));

            // 分割线左侧边距
            mDivideMarginLeft = t.getDimensionPixelSize(R.styleable.BaseListView_divideMarginLeft, 0);

            // 分割线右侧边距
            mDivideMarginRight = t.getDimensionPixelSize(R.styleable.BaseListView_divideMarginRight, 0);

            // A TypedArray must be recycled once it is no longer needed; nothing may be read from
            // t after this call.
            t.recycle();
        }

        // 初始化视图
        initView();
    }

    /**
     * True only between onAttachedToWindow and onDetachedFromWindow, and false before the first
     * attach.
     */
    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set after super so the flag reflects the view's state once the framework's attach
        // handling is done.
        mIsActive = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared on every detach, so a view that is re-attached becomes active again.
        mIsActive = false;
    }

    /**
     * 初始化视图, 交给子类
     */
    public abstract void initView();

    /**
     * This is a pixel offset from lvMinHeight, falling back to the merchant_list_min_height
     * dimension. Pixel offsets truncate toward zero rather than round.
     */
    public int getLvMinHeight() {
        return mLvMinHeight;
    }

    public int getLoadingLayoutId() {
        return mLoadingLayoutId;
    }

    public int getEmptyLayoutId() {
        return mEmptyLayoutId;
    }

    public int getErrorLayoutId() {
        return mErrorLayoutId;
    }

    /**
     * Falls back to 1 when pageSize is absent. No range check is done, so 0 or negative XML values
     * pass through unchanged.
     */
    public int getPageSize() {
        return mPageSize;
    }

    public boolean isPullToRefreshEnabled() {
        return mPullToRefreshEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return mLoadMoreEnabled;
    }

    /**
     * Fixed at construction. Later calls to setPullToRefreshEnabled do not change which layout id
     * is returned.
     */
    public int getLvLayoutId() {
        return mLvLayoutId;
    }

    @DrawableRes
    public int getEmptyImageId() {
        return mEmptyImageId;
    }

    public String getEmptyMessage() {
        return mEmptyMessage;
    }

    public String getEmptySubMessage() {
        return mEmptySubMessage;
    }

    public String getLoadMoreLoadingMessage() {
        return mLoadMoreLoadingMessage;
    }

    public String getLoadMoreEmptyMessage() {
        return mLoadMoreEmptyMessage;
    }

    /**
     * Independent of getHeaderLayoutId, which stays -1 when no header layout is set even if this
     * returns true.
     */
    public boolean hasHeader() {
        return mHasHeader;
    }

    public int getHeaderLayoutId() {
        return mHeaderLayoutId;
    }

    /**
     * The raw XML value. LayoutType expects LAYOUT_TYPE_LINEAR (0) or LAYOUT_TYPE_GRID (1), but
     * nothing here checks it.
     */
    public int getLayoutType() {
        return mLayoutType;
    }

    /**
     * Falls back to 1 and is not checked against the layout type.
     */
    public int getGridSpanCount() {
        return mGridSpanCount;
    }

    public boolean getLvClipToPadding() {
        return mClipToPadding;
    }

    /**
     * -1 means lvPadding was not set. The per-side getters give the values that actually take
     * effect.
     */
    public int getLvPadding() {
        return mPadding;
    }

    /**
     * A positive side value wins; otherwise a positive lvPadding applies; otherwise the side value
     * itself is used. For example, top 0 with padding 8 gives 8, top 4 with padding 8 gives 4, and
     * top 0 with padding -1 gives 0. An explicit 0 therefore cannot override a shared padding.
     */
    public int getLvPaddingTop() {
        return mPaddingTop > 0 ? mPaddingTop : (mPadding > 0 ? mPadding : mPaddingTop);
    }

    /**
     * Same rule as the top padding, applied to lvPaddingBottom.
     */
    public int getLvPaddingBottom() {
        return mPaddingBottom > 0 ? mPaddingBottom : (mPadding > 0 ? mPadding : mPaddingBottom);
    }

    /**
     * Same rule as the top padding, applied to lvPaddingRight.
     */
    public int getLvPaddingRight() {
        return mPaddingRight > 0 ? mPaddingRight : (mPadding > 0 ? mPadding : mPaddingRight);
    }

    /**
     * Same rule as the top padding, applied to lvPaddingLeft.
     */
    public int getLvPaddingLeft() {
        return mPaddingLeft > 0 ? mPaddingLeft : (mPadding > 0 ? mPadding : mPaddingLeft);
    }

    /**
     * The raw lvOverScrollMode value, 0, 1 or 2 per OverScroll. These are the same numbers as
     * View's overscroll modes, so the value can go straight to setOverScrollMode.
     */
    public int getOverScroll() {
        return mOverScroll;
    }

    public boolean isScrollingEnabled() {
        return mScrollingEnabled;
    }

    /**
     * Holds the XML value until setDivideType replaces it. DivideType lists 0, 1 and 2.
     */
    public int getDivideType() {
        return mDivideType;
    }

    /**
     * Falls back to Color.TRANSPARENT, so a divider with no divideColor draws nothing visible.
     */
    @ColorInt
    public int getDivideColor() {
        return mDivideColor;
    }

    /**
     * Falls back to the merchant_card_divide_height dimension. Pixel sizes round, and a nonzero
     * size never becomes less than 1px.
     */
    public int getDivideHeight() {
        return mDivideHeight;
    }

    public int getDivideMarginLeft() {
        return mDivideMarginLeft;
    }

    public int getDivideMarginRight() {
        return mDivideMarginRight;
    }

    /**
     * Only stores the value. It is not checked against DivideType, and nothing here re-applies
     * dividers afterwards.
     */
    public void setDivideType(int divideType) {
        mDivideType = divideType;
    }

    @Override
    public void setPullToRefreshEnabled(boolean isPullToRefreshEnabled) {
        // Only flips the flag. The list layout chosen in the constructor from the initial value
        // stays as it is.
        mPullToRefreshEnabled = isPullToRefreshEnabled;
    }

    @Override
    public void setLoadMoreEnabled(boolean isLoadMoreEnabled) {
        // Only flips the flag; subclasses decide when to read it.
        mLoadMoreEnabled = isLoadMoreEnabled;
    }

    // **********************************
    // *             核心回调区域           *
    // **********************************

    @Override
    public void setOnLoadMoreListener(LoadMoreListener<T> listener) {
        // Stored for subclasses to call. Passing null clears it, and each call replaces the
        // previous listener.
        mLoadMoreListener = listener;
    }

    @Override
    public void setOnRefreshListener(PullToRefreshListener listener) {
        // Same storage rule as the load-more listener: a single slot, and null clears it.
        mRefreshListener = listener;
    }

    /**
     * Runtime-only flag that starts false. It is not read from XML.
     */
    public void setDragEnabled(boolean dragEnabled) {
        mDragEnabled = dragEnabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    // **********************************
    // *            监听器设置区域          *
    // **********************************

    /**
     * 设置 Item 点击事件
     *
     * @param listener 监听器
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        // Each listener kind has a single slot, so a later call replaces the earlier listener and
        // null removes it.
        this.mOnItemClickListener = listener;
    }

    /**
     * 设置 Item 长按事件
     *
     * @param listener 监听器
     */
    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.mOnItemLongClickListener = listener;
    }

    /**
     * 设置头部创建事件
     *
     * @param listener 监听器
     */
    public void setOnCreateHeaderListener(OnCreateHeaderListener listener) {
        this.mOnCreateHeaderListener = listener;
    }

    /**
     * 设置空视图创建事件
     *
     * @param listener 监听器
     */
    public void setOnCreateEmptyViewListener(OnCreateEmptyViewListener listener) {
        this.mOnCreateEmptyViewListener = listener;
    }

    /**
     * 设置错误视图创建事件
     *
     * @param listener 监听器
     */
    public void setOnCreateErrorViewListener(OnCreateErrorViewListener listener) {
        this.mOnCreateErrorViewListener = listener;
    }

    /**
     * 设置滚动监听器
     *
     * @param listener 回调
     */
    public void setOnScrollListener(OnScrollListener listener) {
        // Single slot, like the other listeners here; subclasses decide when to call it.
        this.mOnScrollListener = listener;
    }

    // **********************************
    // *             注解定义区域           *
    // **********************************

    /**
     * 过度滚动注解
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({OVER_SCROLL_ALWAYS, OVER_SCROLL_IF_CONTENT_SCROLLS, OVER_SCROLL_NEVER})
    public @interface OverScroll {
    }

    /**
     * 始终显示过度滚动的视觉提示
     */
    protected static final int OVER_SCROLL_ALWAYS = 0;

    /**
     * 仅在视图内容足够大的情况下，才显示过度滚动的视觉提示
     */
    protected static final int OVER_SCROLL_IF_CONTENT_SCROLLS = 1;

    /**
     * 永远不显示过度滚动的视觉提示
     */
    protected static final int OVER_SCROLL_NEVER = 2;

    /**
     * 布局类型注解
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LAYOUT_TYPE_LINEAR, LAYOUT_TYPE_GRID})
    public @interface LayoutType {
    }

    /**
     * 分割线类型注解
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DIVIDE_NONE, DIVIDE_LINE, DIVIDE_CARD})
    public @interface DivideType {
    }
}
