/*
 * Base page for the Host-Page MVP screens: it inflates and binds the layout and hands out dialog
 * and floating controllers from its context. It holds title bar, feedback and host page references
 * set from outside, and drives loading, empty and error states through an optional
 * MerchantPageLoadingView. In onCreate it reads launch arguments to decide whether the page was
 * opened from outside. That flag later changes the error display mode and triggers channel open
 * and close reports. Resource and asset lookups fall back to the application context when the
 * page's own lookup throws.
 */
package com.didi.global.merchant.foundation.skeleton.mvp;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBar;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.widget.loading.MerchantPageLoadingView;

import app.error.ErrorCodes;

import app.merchant.feedback.FeedbackDisplay;

import logging.Logger2;

import pagestate.PageStateView;

import app.tracking2.SailingTracker;

public abstract class MerchantPage<P extends HostPagePresenter> extends com.didi.app.nova.skeleton.mvp.LogicView<P>
        implements DialogAndFloatingHost, PageStateView {

    private final Logger2 mLogger = Logger2.getInstance();
    private com.didi.app.nova.skeleton.Page mHostPage;
    private MerchantTitleBar mMerchantTitleBar;
    private FeedbackDisplay mFeedbackController;
    private MerchantPageLoadingView mLoadingView;
    /**
     * Set only in onCreate and only from a non-null bundle, so it stays false for pages whose
     * scope has no bundle.
     */
    private boolean isOpenFromOuter;

    public final MerchantTitleBar getMerchantTitleBar() {
        return mMerchantTitleBar;
    }

    /**
     * 设置 TitlebarController
     */
    public void setMerchantTitleBar(MerchantTitleBar merchantTitleBar) {
        mMerchantTitleBar = merchantTitleBar;
    }

    public FeedbackDisplay getFeedbackController() {
        return mFeedbackController;
    }

    public void setFeedbackController(FeedbackDisplay feedbackController) {
        mFeedbackController = feedbackController;
    }

    /**
     * 初始化页面的titleBar
     */
    public void initMerchantTitleBar() {

    }

    @Override
    public DialogController getDialogController() {
        if (!(getContext() instanceof DialogController)) {
            throw new IllegalStateException(
                    "The page should attach to the activity that implements IDialogController.");
        }
        return (DialogController) getContext();
    }

    @Override
    public FloatingController getFloatingController() {
        if (!(getContext() instanceof FloatingController)) {
            throw new IllegalStateException(
                    "The page should attach to the activity that implements IFloatingController.");
        }
        return (FloatingController) getContext();
    }

    @NonNull
    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflateLayout(inflater, parent);
        ButterKnife.bind(this, view);
        return view;
    }

    public com.didi.app.nova.skeleton.Page getHostPage() {
        return mHostPage;
    }

    public void setHostPage(com.didi.app.nova.skeleton.Page page) {

        mHostPage = page;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The title bar hook runs before the launch arguments and the loading view are read.
        initMerchantTitleBar();
        if (getScopeContext().getBundle() != null) {
            // Boolean.parseBoolean gives true only for the string "true", ignoring case; a missing
            // key yields null and so false.
            isOpenFromOuter = Boolean.parseBoolean(getScopeContext().getBundle().getString("isOpenFromOuter"));
        }
        if (isOpenFromOuter) {
            // Reached only with a non-null bundle, which getFromChannel and getPagePath read
            // without their own check.
            mLogger.log("page show path: " + getPagePath());
            SailingTracker.INSTANCE.reportChannelOpen(getFromChannel(), getPagePath());
        }

        mLoadingView = getView().findViewById(getLoadingViewId());
        if (mLoadingView != null) {
            mLoadingView.setOnRetryListener(this::onPageRetry);
        }
    }

    public int getLoadingViewId() {
        return R.id.merchant_custom_loading_default_view_id;
    }

    @Override
    public void onPageRetry() {
        // Override this.
    }

    public abstract View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /**
     * 获取资源失败时使用应用的资源
     */
    @Override
    public Resources getResources() {
        // Any exception from the page's own lookup, not just one specific kind, falls back to the
        // application's Resources.
        try {
            return super.getResources();
        } catch (Exception e) {
            return AppContextHolder.getAppContext().getResources();
        }
    }

    /**
     * 获取AssetManager失败时使用应用的AssetManager
     */
    @Override
    public AssetManager getAssets() {
        try {
            return super.getAssets();
        } catch (Exception e) {
            return AppContextHolder.getAppContext().getAssets();
        }

    }

    private String getFromChannel() {
        return getScopeContext().getBundle().getString("channel_id");
    }

    private String getPagePath() {
        return getScopeContext().getBundle().getString("path");
    }

    public void showPageError(String message) {
        // Uses code 0, which then goes through the same business-error check as any other code.
        showPageError(0, message);
    }

    @Override
    public void showPageError(int code, String message) {
        if (mLoadingView == null) {
            return;
        }

        // Mode 2 is chosen only when the page came from outside and ErrorCodes does not count the
        // code as a business error; every other case gets mode 1. For example, an outer page with
        // a non-business code gets 2, while the same code on an inner page gets 1.
        final boolean outerNonBusinessError = isOpenFromOuter && !ErrorCodes.isBusinessError(code);
        mLoadingView.showErrorView(code, message, outerNonBusinessError ? 2 : 1);
        // The channel close report is sent on every error shown by an outer page, so repeated
        // errors report repeatedly. Nothing is reported when the loading view is missing, because
        // of the early return above.
        if (isOpenFromOuter) {
            mLogger.log("page error path: " + getPagePath() + " code : " + code + " message: " + message);
            SailingTracker.INSTANCE.reportChannelClose(getFromChannel(), getPagePath());
        }
    }

    @Override
    public void showPageEmpty() {
        if (mLoadingView == null) {
            return;
        }

        mLoadingView.showEmptyView();
    }

    @Override
    public void showPageLoading() {
        if (mLoadingView == null) {
            return;
        }

        mLoadingView.showLoadingView();
    }

    @Override
    public void hidePageLoading() {
        if (mLoadingView == null) {
            return;
        }

        mLoadingView.hideLayout();
    }
}
