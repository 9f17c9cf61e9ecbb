/*
 * A page-level state overlay that switches between loading, empty, error and outer-jump error
 * panels. Each panel is inflated lazily from its own ViewStub the first time it is shown. Styled
 * attributes choose each panel's layout, the background color, the empty image and texts, whether
 * error taps retry, and whether loading shows at construction. Each show method makes the overlay
 * visible, reveals its own panel and hides the others, while hideLayout hides the whole overlay. A
 * retry tap on the error panel switches back to loading before the retry listener is called.
 */
package com.didi.global.merchant.foundation.widget.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;

public class MerchantPageLoadingView extends FrameLayout {

    /**
     * Placeholders inside merchant_page_loading_view. A ViewStub can inflate only once, so after
     * the first use the matching view field below is used instead.
     */
    public ViewStub loadingStub;
    public ViewStub errorStub;
    public ViewStub emptyStub;
    public ViewStub outerJumpStub;
    /**
     * Each view stays null until its panel is first shown, and that null check keeps a stub from
     * being inflated twice.
     */
    public View loadingView;
    public View emptyView;
    public View errorView;
    public View outerJumpView;
    /**
     * Message views in the error and outer-jump panels. Either may be null if the chosen layout
     * lacks that id.
     */
    public TextView errorTextView, outerJumpTextView;

    @LayoutRes
    public int loadingLayoutId, errorLayoutId, emptyLayoutId, outerJumpLayoutId;

    @ColorInt
    public int backgroundColor;

    //是否显示重试按钮
    public boolean errorRetryEnabled;

    //空布局图片id
    @DrawableRes
    public int emptyImageRes;

    //空布局主文案
    public String emptyTipText;

    //空布局副文案
    public String emptySubTipText;

    /**
     * Only VISIBLE shows loading at construction; any other value starts the whole overlay hidden.
     */
    public int loadingVisibility;

    /**
     * showErrorView sends any type other than TYPE_ERROR down the outer-jump branch.
     */
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_OUTER_JUMP = 2;

    public interface OnRetryListener {

        /**
         * 重试事件
         */
        void onRetry();
    }

    public OnRetryListener retryListener;

    public MerchantPageLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public MerchantPageLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantPageLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before init so the layouts and color are ready when it inflates. The
        // defaults are the stock layouts, the page background color, the stock empty image, retry
        // enabled and loading visible.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MerchantPageLoadingView);
        if (typedArray != null) {
            loadingLayoutId = typedArray.getResourceId(R.styleable.MerchantPageLoadingView_loadingLayoutId,
                    R.layout.merchant_layout_default_loading);
            errorLayoutId = typedArray.getResourceId(R.styleable.MerchantPageLoadingView_errorLayoutId,
                    R.layout.merchant_layout_default_error);
            emptyLayoutId = typedArray.getResourceId(R.styleable.MerchantPageLoadingView_emptyLayoutId,
                    R.layout.merchant_layout_default_empty);
            outerJumpLayoutId = typedArray.getResourceId(R.styleable.MerchantPageLoadingView_outJumpLayoutId,
                    R.layout.merchant_layout_default_out_jump_error);
            backgroundColor = typedArray.getColor(R.styleable.MerchantPageLoadingView_backgroundColorId, ViewUtils.getColor(getContext(), R.color.merchant_color_page_bg));
            errorRetryEnabled = typedArray.getBoolean(R.styleable.MerchantPageLoadingView_errorRetryEnabled, true);
            emptyImageRes = typedArray.getResourceId(R.styleable.MerchantPageLoadingView_emptyImageId, R.drawable.merchant_ic_empty);
            // The empty texts have no default and stay null when the attribute is not set.
            emptyTipText = typedArray.getString(R.styleable.MerchantPageLoadingView_emptyTipText);
            emptySubTipText = typedArray.getString(R.styleable.MerchantPageLoadingView_emptySubTipText);
            loadingVisibility = typedArray.getInt(R.styleable.MerchantPageLoadingView_loadingVisibility, VISIBLE);
            typedArray.recycle();
        }
        init();
    }

    public final void init() {
        // Inflates the stub container into this FrameLayout, which the stub lookups below depend
        // on.
        inflate(getContext(), R.layout.merchant_page_loading_view, this);
        loadingStub = findViewById(R.id.vb_loading);
        errorStub = findViewById(R.id.vb_error);
        emptyStub = findViewById(R.id.vb_empty);
        outerJumpStub = findViewById(R.id.vb_outer_jump_error);
        setBackgroundColor(backgroundColor);
        if (loadingVisibility == MerchantPageLoadingView.VISIBLE) {
            showLoadingView();
        } else {
            hideLayout();
        }
    }

    /**
     * 设置重试监听器
     *
     * @param listener {@link MerchantPageLoadingView.OnRetryListener}
     */
    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    public final void onRetryClick(View view) {
        // Loading is shown first, so the page leaves the error state even when no listener is set.
        showLoadingView();
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    /**
     * 显示空页面
     */
    public void showEmptyView() {
        if (emptyView == null) {
            // The layout, image and texts are applied only on the first inflate, so later changes
            // to emptyLayoutId, emptyImageRes or the tip texts do not reach an existing panel.
            emptyStub.setLayoutResource(emptyLayoutId);
            emptyView = emptyStub.inflate();
            ImageView imageView;
            if ((imageView = emptyView.findViewById(R.id.merchant_custom_loading_empty_iv_id)) != null) {
                imageView.setImageResource(emptyImageRes);
            }
            TextView textView;
            if ((textView = emptyView.findViewById(R.id.merchant_custom_loading_empty_tip_tv_id)) != null) {
                textView.setText(emptyTipText);
            }
            TextView subTextView;
            if ((subTextView = emptyView.findViewById(R.id.merchant_custom_loading_empty_sub_tip_tv_id)) != null) {
                // A null or empty sub tip hides its view instead of showing blank space.
                if (TextUtils.isEmpty(emptySubTipText)) {
                    subTextView.setVisibility(GONE);
                } else {
                    subTextView.setText(emptySubTipText);
                    subTextView.setVisibility(VISIBLE);
                }
            }
            // The listener does nothing, but attaching it makes the panel clickable, so taps do
            // not reach the content underneath.
            emptyView.setOnClickListener(MerchantPageLoadingView::onEmptyClick);
        }
        show();
        emptyView.setVisibility(VISIBLE);
        hideLoadingView();
        hideErrorViews();
    }

    /**
     * 显示异常页面
     *
     * @param errno 错误码
     * @param error 错误信息
     */
    public void showError(int errno, String error) {
        showErrorView(errno, error, TYPE_ERROR);
    }

    /**
     * 显示异常页面
     *
     * @param errno 错误码
     * @param error 错误信息
     * @param type 异常页面类型, {@link #TYPE_ERROR} 或 {@link #TYPE_OUTER_JUMP}
     */
    public void showErrorView(int errno, String error, int type) {
        if (type == TYPE_ERROR) {
            if (errorView == null) {
                errorStub.setLayoutResource(errorLayoutId);
                errorView = errorStub.inflate();
                errorTextView = errorView.findViewById(R.id.merchant_custom_loading_error_tv_id);
                TextView retryTextView = errorView.findViewById(R.id.merchant_custom_loading_error_retry_tv_id);
                // Retry is decided once, at the first inflate. When it is disabled, the retry
                // label keeps the layout's own visibility and no click listener is attached.
                if (errorRetryEnabled) {
                    if (retryTextView != null) {
                        retryTextView.setVisibility(VISIBLE);
                    }
                    errorView.setOnClickListener(this::onRetryClick);
                }
            }
            show();
            // A null or empty message leaves the text as it was, either the layout's default or
            // the previous error.
            if (errorTextView != null && !TextUtils.isEmpty(error)) {
                errorTextView.setText(error);
            }
            errorView.setVisibility(VISIBLE);
            hideLoadingView();
            hideEmptyView();
            hideViewByType(TYPE_OUTER_JUMP);
        } else {
            // The outer-jump panel gets no retry handler, whatever errorRetryEnabled says.
            if (outerJumpView == null) {
                outerJumpStub.setLayoutResource(outerJumpLayoutId);
                outerJumpView = outerJumpStub.inflate();
                outerJumpTextView = outerJumpView.findViewById(R.id.merchant_custom_loading_error_tv_id);
            }
            show();
            if (outerJumpTextView != null && !TextUtils.isEmpty(error)) {
                outerJumpTextView.setText(error);
            }
            outerJumpView.setVisibility(VISIBLE);
            hideLoadingView();
            hideEmptyView();
            hideViewByType(TYPE_ERROR);
        }
    }

    public final void hideViewByType(int type) {
        // Any type other than TYPE_ERROR selects the outer-jump view.
        View view = type == TYPE_ERROR ? errorView : outerJumpView;
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    public static void onEmptyClick(View view) {
    }

    /**
     * 显示加载视图
     */
    public void showLoadingView() {
        if (loadingView == null) {
            loadingStub.setLayoutResource(loadingLayoutId);
            loadingView = loadingStub.inflate();
            // A clickable loading panel absorbs taps so they do not reach the content below while
            // loading.
            loadingView.setOnClickListener(MerchantPageLoadingView::onLoadingClick);
        }
        // In the layout editor preview, the overlay's own visibility is left unchanged.
        if (!this.isInEditMode()) {
            show();
        }
        loadingView.setVisibility(VISIBLE);
        hideErrorViews();
        hideEmptyView();
    }

    public static void onLoadingClick(View view) {

    }

    /**
     * 隐藏加载页面
     */
    public void hideLayout() {
        // Hides the whole overlay and leaves each panel's visibility as it is, so a later show()
        // alone would bring back the last panel.
        hide();
    }

    public final void hide() {
        setVisibility(GONE);
    }

    public final void show(){
        setVisibility(VISIBLE);
    }

    public final void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * 隐藏异常页面
     */
    public final void hideErrorViews() {
        // Covers both error variants, because either one may be the visible panel.
        hideViewByType(TYPE_ERROR);
        hideViewByType(TYPE_OUTER_JUMP);
    }

    public final void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

}
