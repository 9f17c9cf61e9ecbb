/*
 * Footer view for load-more. It inflates one of two layouts, then toggles a progress bar and a
 * text view between a loading state and a no-more-data state. Both texts start from string
 * resources and can be replaced. The replacements take effect the next time one of the show
 * methods runs, and each show method also makes the view visible.
 */
package com.didi.global.merchant.foundation.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;

/**
 * 加载更多布局
 */
public class LoadMoreView extends FrameLayout {
    private ProgressBar mPb;

    private TextView mTv;

    private String mLoadingText;

    private String mNoMoreDataText;

    public LoadMoreView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLoadingText = getContext().getString(R.string.merchant_loading_hint_default);
        mNoMoreDataText = getContext().getString(R.string.merchant_common_no_more_data);
        // The layout depends on the environment check. Either layout must contain
        // merchant_pb_loading and merchant_tv_loading, or the lookups below return null and
        // setText fails.
        if (AppUtils.isTestEnvironment()) {
            inflate(getContext(), R.layout.merchant_view_loading_pad, this);
        } else {
            inflate(getContext(), R.layout.merchant_layout_load_more, this);
        }
        mPb = (ProgressBar) findViewById(R.id.merchant_pb_loading);
        mTv = (TextView) findViewById(R.id.merchant_tv_loading);
        mTv.setText(mLoadingText);
    }

    /**
     * 设置加载提示文字
     *
     * @param loadingText 加载提示文字
     */
    public void setLoadingText(String loadingText) {
        // Only stores the text. The shown text changes on the next showLoadingView call, not
        // immediately.
        mLoadingText = loadingText;
    }

    /**
     * 设置没有更多数据提示
     *
     * @param noMoreDataText 没有更多数据提示
     */
    public void setNoMoreDataText(String noMoreDataText) {
        // Only stores the text; it appears on the next showNoDataView call.
        mNoMoreDataText = noMoreDataText;
    }

    /**
     * 显示加载布局
     */
    public void showLoadingView() {
        // 显示加载布局
        mPb.setVisibility(VISIBLE);
        // 显示加载信息为"正在加载"
        mTv.setText(mLoadingText);
        // 显示加载布局
        setVisibility(VISIBLE);
    }

    /**
     * 显示无数据布局
     */
    public void showNoDataView() {
        // 显示加载信息为"没有更多数据"
        mTv.setText(mNoMoreDataText);
        // 隐藏正在加载动画
        mPb.setVisibility(GONE);
        // 显示加载布局
        setVisibility(VISIBLE);
    }
}
