/*
 * Base page for non-MVP screens: subclasses supply the layout via inflateLayout, and the page adds
 * a default white background, a title bar with a back item, a feedback wrapper and ButterKnife
 * binding. In onCreate it reads the isOpenFromOuter, channel_id and path args to report opens from
 * outside channels. It then looks up a MerchantPageLoadingView by getLoadingViewId() inside the
 * content view. The PageStateContract methods (showPageLoading, showPageEmpty, showPageError,
 * hidePageLoading) drive that loading view and do nothing when it is absent. Components added to
 * the page are bound to both helpers first. RxBus disposables added through addDisposable are
 * released in onDestroy.
 */
package com.didi.global.merchant.foundation.skeleton.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.didi.app.nova.skeleton.Component;
import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;
import com.didi.app.nova.skeleton.conductor.changehandler.NativeChangeHandler;
import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.skeleton.component.BaseComponent;
import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBar;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarApi;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarItem;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.widget.loading.MerchantPageLoadingView;
import com.didi.rfusion.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.error.ErrorCodes;
import app.merchant.feedback.FeedbackDisplay;
import logging.Logger2;
import app.page.skeleton.PageFeedbackController;
import app.page.skeleton.PageLayoutHelper;
import pagesupport.PageStateContract;
import app.rx.RxBus;
import app.tracking2.SailingTracker;

/**
 * @description 所有新建的页面，需要使用MVC则选择继承该基类页面。该基类会自动使用butterknife框架
 */
public abstract class BasePage extends Page implements PageStateContract {

    // 页面根view，不允许写入
    private View mContentView;

    /**
     * Binds each added component, wraps the page view in onInflateView, and is returned by
     * getFeedbackController.
     */
    private final PageFeedbackController mDelegate = new PageFeedbackController(this);

    /**
     * Logs page paths for opens from outside channels and for network-type errors.
     */
    private final Logger2 mLogger =  Logger2.getInstance();

    /**
     * Set once in onCreate from the string arg isOpenFromOuter; showPageError reads it to choose
     * the error mode.
     */
    private boolean isOpenFromOuter;

    /**
     * Stays null when the content view has no view with getLoadingViewId(); each page-state method
     * then returns early.
     */
    private MerchantPageLoadingView mLoadingView = null;

    // 页面兼容助类（包含了页面全面屏和状态栏适配、公共bar适配）
    private final PageLayoutHelper mPageViewHooker = new PageLayoutHelper();

    /**
     * rxBus的生命周期控制
     */
    private CompositeDisposable compositeDisposable = null;

    @SuppressLint("RestrictedApi")
    @Override
    public boolean addComponent(@NonNull Component component) {
        // The helper and the host-page links are bound before super.addComponent registers the
        // component.
        mPageViewHooker.bindComponent(component);
        if (component instanceof BaseComponent) {
            ((BaseComponent) component).setHostPage(this);
        }
        // This check runs apart from the one above, so a component matching both types gets
        // setHostPage from each.
        if (component instanceof BaseMvpComponent) {
            ((BaseMvpComponent) component).setHostPage(this);
        }
        mDelegate.bindComponent(component);
        return super.addComponent(component);
    }

    /**
     * 添加rxBus的监听
     * <p>
     * 说明：每次添加会将disposable事件添加进compositeDisposable容器，并在页面依附的activity销毁时回调，
     * 即onDestroy()时，主动解除rxBus的订阅事件
     *
     * @param disposable :rxbus的订阅Disposable
     */
    public boolean addDisposable(Disposable disposable) {
        // The container is created on the first add; a page with no disposables still passes null
        // to RxBus in onDestroy.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable.add(disposable);
    }

    /**
     * Returns null unless overridden; its result goes to PageLayoutHelper.inflatePage.
     */
    public MerchantTitleBarApi createRawMerchantTitleBar() {
        return null;
    }

    public DialogController getDialogController() {
        // Throws IllegalStateException when the hosting context does not implement
        // DialogController.
        if (getBaseContext() instanceof DialogController) {
            return (DialogController) getBaseContext();
        }
        throw new IllegalStateException("The page should attach to the activity that implements IDialogController.");
    }

    public FeedbackDisplay getFeedbackController() {
        return mDelegate;
    }

    public FloatingController getFloatingController() {
        // Throws IllegalStateException when the hosting context does not implement
        // FloatingController.
        if (getBaseContext() instanceof FloatingController) {
            return (FloatingController) getBaseContext();
        }
        throw new IllegalStateException("The page should attach to the activity that implements IDialogController.");
    }

    /**
     * onCreate looks up the loading view by this id inside the content view, so a subclass layout
     * with a custom loading view overrides it.
     */
    public int getLoadingViewId() {
        return com.didi.global.merchant.R.id.merchant_custom_loading_default_view_id;
    }

    /**
     * Final here, so subclasses always get the bar that PageLayoutHelper.inflatePage set up.
     */
    public final MerchantTitleBar getMerchantTitleBar() {
        return mPageViewHooker.getTitleBar();
    }

    @Override
    public ControllerChangeHandler getPushHandler() {
        ControllerChangeHandler defaultHandler = super.getPushHandler();
        // A page whose args set args_native_page to true uses NativeChangeHandler(false) instead
        // of the parent's handler.
        if (getArgs().getBoolean("args_native_page")) {
            return new NativeChangeHandler(false);
        }
        return defaultHandler;
    }

    @NonNull
    @Override
    public View getView() {
        // Returns the subclass layout from inflateLayout, not the wrapped view; onCreate searches
        // it for the loading view.
        return mContentView;
    }

    @Override
    public void hidePageLoading() {
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.hideLayout();
    }

    public void initMerchantTitleBar() {

    }

    public boolean needFeedback() {
        return false;
    }

    public boolean needHookView() {
        return true;
    }

    public boolean needMerchantTitleBar() {
        return !AppUtils.isTestEnvironment();
    }

    @CallSuper
    @Override
    public void onCreate(@NonNull final View rootView) {
        // Order: parent creation, title-bar hook, outer-open check, loading-view lookup, then the
        // page-access report.
        super.onCreate(rootView);
        initMerchantTitleBar();
        // Boolean.parseBoolean gives true only for the string "true" in any case; a missing arg
        // (null) or any other value gives false.
        isOpenFromOuter = Boolean.parseBoolean(getArgs().getString("isOpenFromOuter"));
        if (isOpenFromOuter) {
            mLogger.info("page show path: " + getPagePath());
            SailingTracker.INSTANCE.reportChannelOpen(getFromChannel(), getPagePath());
        }
        // findViewById returns null when no view has this id, and every page-state method relies
        // on that null check.
        mLoadingView = (MerchantPageLoadingView)getView().findViewById(getLoadingViewId());
        if (mLoadingView != null) {
            // The loading view's retry action calls onPageRetry, which is empty until a subclass
            // overrides it.
            mLoadingView.setOnRetryListener(this::onPageRetry);
        }
        SailingTracker.INSTANCE.reportPageAccess(this);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscriptions collected by addDisposable, after the parent has been
        // destroyed.
        RxBus.INSTANCE.disposeComposite(compositeDisposable);
        mPageViewHooker.disposeInsets();
    }

    @NonNull
    @Override
    public View onInflateView(@NonNull final LayoutInflater inflater,
                              @NonNull final ViewGroup container) {
        // The subclass layout is kept as the content view so that getView and the loading-view
        // lookup work on it rather than on the wrappers.
        mContentView = inflateLayout(inflater, container);
        if (mContentView.getBackground() == null && !AppUtils.isTestEnvironment()) {
            // 默认白色背景
            mContentView.setBackgroundColor(ViewUtils.getColor(getBaseContext(),
                    com.didi.global.merchant.R.color.merchant_color_white));
        }
        View viewWithTitleBar = mContentView;
        if (needHookView()) {
            // Must run before getMerchantTitleBar below, since the bar comes from this helper.
            viewWithTitleBar = mPageViewHooker.inflatePage(inflater, container, createRawMerchantTitleBar(),
                    mContentView);

            // ChannelSwitch selects one of the two icon string resources by app flag: the outline
            // close icon or the Android back icon.
            final int closeIcon = (Integer) ChannelSwitch.selectByAppFlag(null,
                    flag -> R.string.rf_icon_outline_close,
                    flag -> R.string.rf_icon_outlined_back_android);

            // A tap on the left item calls Activity.onBackPressed only when the hosting context is
            // an Activity.
            getMerchantTitleBar().setLeftItem(new MerchantTitleBarItem(true, closeIcon,
                    view -> {
                        if (getBaseContext() instanceof Activity) {
                            ((Activity) getBaseContext()).onBackPressed();
                        }
                        return null;
                    }));
        }
        View wrappedView = mDelegate.wrapPageView(inflater, container, viewWithTitleBar, needFeedback());
        // ButterKnife binds against the outermost view, so fields for the title bar or the
        // feedback wrapper can bind as well as layout fields.
        ButterKnife.bind(this, wrappedView);
        return wrappedView;
    }

    @SuppressLint("RestrictedApi")
    @CallSuper
    @Override
    public void onInitialize() {
        super.onInitialize();
    }

    @Override
    public void onPageRetry() {

    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
    }

    public void setIsEdgeToEdge(boolean need) {
        mPageViewHooker.setEdgeToEdge(need);
    }

    public void setStatusBarColor (@ColorRes int color) {
        mPageViewHooker.setStatusBarColor(color);
    }

    @Override
    public void showPageEmpty() {
        // Does nothing if the layout has no loading view.
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.showEmptyView();
    }

    @Override
    public void showPageError(int errorCode, String errMsg) {
        if (mLoadingView == null) {
            return;
        }
        // An error counts as a network error only when the page was opened from outside and
        // ErrorCodes does not mark the code as a business error. For example, isOpenFromOuter true
        // with a non-business code gives mode 2 plus a log and a channel-close report; any
        // business code, or a page not opened from outside, gives mode 1 and no report.
        boolean isNetError = isOpenFromOuter && !ErrorCodes.isBusinessError(errorCode);
        mLoadingView.showErrorView(errorCode, errMsg, isNetError ? 2 : 1);
        if (isNetError) {
            mLogger.info("page error path: "+getPagePath()+" code : "+errorCode+" message: "+errMsg);
            SailingTracker.INSTANCE.reportChannelClose(getFromChannel(), getPagePath());
        }
    }

    @Override
    public void showPageLoading() {
        // A page without a loading view in its layout silently skips loading display.
        if (mLoadingView == null) {
            return;
        }
        mLoadingView.showLoadingView();
    }

    private String getFromChannel() {
        // Outside channel id read from args; it is paired with the path in the channel open and
        // close reports.
        return getArgs().getString("channel_id");
    }

    private String getPagePath() {
        return getArgs().getString("path");
    }

    /**
     * @param inflater  初始化layout
     * @param container 父容器
     * @return 需要初始化的layout
     */
    @NonNull
    public abstract View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);
}
