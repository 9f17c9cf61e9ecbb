/*
 * Base page for MVP screens that adds a shared title bar, a feedback wrapper and page tracking on
 * top of MvpPage. onInflateView lets the parent inflate the content, gives it a default
 * background, then has PageLayoutHelper add the title bar with a back item, and finally has
 * PageFeedbackController wrap the result. The presenter and view factories (createP, createV) are
 * wrapped so that HostPagePresenter and MerchantPage objects get this page as host. Components
 * added to the page are bound to both helpers first. RxBus disposables added through addDisposable
 * are released in onDestroy.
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

import com.didi.app.nova.skeleton.Component;
import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;
import com.didi.app.nova.skeleton.conductor.changehandler.NativeChangeHandler;
import com.didi.app.nova.skeleton.mvp.MvpPage;
import com.didi.app.nova.skeleton.mvp.MvpPresenter;
import com.didi.app.nova.skeleton.mvp.MvpView;
import com.didi.global.merchant.foundation.skeleton.component.BaseComponent;
import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBar;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarApi;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarItem;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.rfusion.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.merchant.feedback.FeedbackDisplay;
import app.page.skeleton.PageFeedbackController;
import app.page.skeleton.PageLayoutHelper;
import app.rx.RxBus;
import app.tracking2.SailingTracker;

/**
 * @description 所有新建的页面，需要使用MVP则选择继承该基类页面。
 */
public abstract class BaseMvpPage<V extends MvpView, P extends MvpPresenter> extends MvpPage<V,P> {

    // 页面根view，不允许写入
    private View mContentView;

    /**
     * Shared feedback helper: it binds each added component and the MVP logic view, wraps the page
     * view in onInflateView, and is handed out by getFeedbackController.
     */
    private final PageFeedbackController mDelegate = new PageFeedbackController(this);

    /**
     * rxBus的生命周期控制
     */
    private CompositeDisposable compositeDisposable = null;

    // 页面兼容助类（包含了页面全面屏和状态栏适配、公共bar适配）
    private PageLayoutHelper mPageViewHooker = null;

    public BaseMvpPage() {
        // Created in the constructor so that addComponent and onInflateView can use the helper
        // whenever the framework first calls them.
        mPageViewHooker = new PageLayoutHelper();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean addComponent(@NonNull Component component) {
        // The helper and the host-page links are set up before super.addComponent registers the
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
        // The container is created on the first add; a page that never adds one still holds null
        // when onDestroy passes it to RxBus.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable.add(disposable);
    }

    /**
     * Returns null unless a subclass overrides it; onInflateView passes the result to
     * PageLayoutHelper.inflatePage.
     */
    public MerchantTitleBarApi createRawMerchantTitleBar() {
        return null;
    }

    public DialogController getDialogController() {
        // Resolves the controller from the hosting context and throws IllegalStateException when
        // that context does not implement DialogController.
        if (getBaseContext() instanceof DialogController) {
            return (DialogController) getBaseContext();
        }
        throw new IllegalStateException("The page should attach to the activity that implements IDialogController.");
    }

    public FeedbackDisplay getFeedbackController() {
        return mDelegate;
    }

    public FloatingController getFloatingController() {
        if (getBaseContext() instanceof FloatingController) {
            return (FloatingController) getBaseContext();
        }
        throw new IllegalStateException("The page should attach to the activity that implements IFloatingController.");
    }

    /**
     * Reads the bar that PageLayoutHelper.inflatePage set up; onInflateView and onInitialize both
     * depend on it.
     */
    public MerchantTitleBar getMerchantTitleBar() {
        return mPageViewHooker.getTitleBar();
    }

    @Override
    public ControllerChangeHandler getPushHandler() {
        // The parent handler is always fetched, but a page whose args set args_native_page to true
        // gets a NativeChangeHandler(false) instead.
        ControllerChangeHandler defaultHandler = super.getPushHandler();
        if (getArgs().getBoolean("args_native_page")) {
            return new NativeChangeHandler(false);
        }
        return defaultHandler;
    }

    @NonNull
    @Override
    public View getView() {
        // Returns the bare content view from super.onInflateView, not the title-bar or feedback
        // wrapper that onInflateView returns; it is null until inflation.
        return mContentView;
    }

    /**
     * Hook with no default body; onCreate calls it after super.onCreate.
     */
    public void initMerchantTitleBar() {

    }

    /**
     * Passed to PageFeedbackController.wrapPageView as its last argument.
     */
    public boolean needFeedback() {
        return false;
    }

    /**
     * When overridden to false, onInflateView skips the title bar and back item, and the content
     * goes straight to the feedback wrapper.
     */
    public boolean needHookView() {
        return true;
    }

    /**
     * 创建Presenter
     */
    public abstract P createP();

    /**
     * 创建View
     * @param rootView 自己的页面根view
     */
    public abstract V createV(final View rootView);

    /**
     * False while AppUtils reports a test environment.
     */
    public boolean needMerchantTitleBar() {
        return !AppUtils.isTestEnvironment();
    }

    @SuppressLint("RestrictedApi")
    @CallSuper
    @Override
    public void onCreate(@NonNull final View rootView) {
        // Order: parent creation, then the title-bar hook, then the page-access report.
        super.onCreate(rootView);
        initMerchantTitleBar();
        SailingTracker.INSTANCE.reportPageAccess(this);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public V onCreateLogicView(View rootView) {
        // The subclass view gets the root view; a MerchantPage view is linked to this page before
        // the feedback helper binds it.
        final V v = createV(rootView);
        if (v instanceof MerchantPage) {
            ((MerchantPage) v).setHostPage(this);
        }
        mDelegate.bindMvpView(v);
        return v;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public P onCreatePresenter() {
        // A HostPagePresenter gets this page as host before it is returned to the framework.
        final P p = createP();
        if (p instanceof HostPagePresenter) {
            ((HostPagePresenter) p).setHostPage(this);
        }
        return p;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases every RxBus subscription collected by
        // addDisposable, then the helper's insets.
        RxBus.INSTANCE.disposeComposite(compositeDisposable);
        mPageViewHooker.disposeInsets();
    }

    @NonNull
    @SuppressLint("RestrictedApi")
    @Override
    public View onInflateView(@NonNull LayoutInflater inflater,
                              @NonNull final ViewGroup container) {
        // The content view is stored first so that getView returns it; a layout that already has a
        // background, or a test environment, keeps its own.
        mContentView = super.onInflateView(inflater, container);
        if (mContentView.getBackground() == null && !AppUtils.isTestEnvironment()) {
            mContentView.setBackgroundColor(
                    getResources().getColor(com.didi.global.merchant.R.color.merchant_color_page_bg2));
        }
        View viewWithTitleBar = mContentView;
        if (needHookView()) {
            // Returns the view holding both title bar and content; getMerchantTitleBar below
            // depends on this call having run.
            viewWithTitleBar = mPageViewHooker.inflatePage(inflater, container, createRawMerchantTitleBar(),
                    mContentView);

            // ChannelSwitch picks one of the two icon string resources by app flag: the outline
            // close icon or the Android back icon.
            final int closeIcon = (Integer) ChannelSwitch.selectByAppFlag(null,
                    flag -> R.string.rf_icon_outline_close,
                    flag -> R.string.rf_icon_outlined_back_android);

            // The left item forwards a tap to Activity.onBackPressed only when the hosting context
            // is an Activity, and it does nothing otherwise.
            getMerchantTitleBar().setLeftItem(new MerchantTitleBarItem(true, closeIcon,
                    view -> {
                if (getBaseContext() instanceof Activity) {
                    ((Activity) getBaseContext()).onBackPressed();
                }
                return null;
            }));
        }
        // The feedback wrapper is the outermost view the framework receives.
        return mDelegate.wrapPageView(inflater, container, viewWithTitleBar, needFeedback());
    }

    @SuppressLint("RestrictedApi")
    @CallSuper
    @Override
    public void onInitialize() {
        super.onInitialize();
        // Runs after inflation, so a MerchantPage view receives the title bar that onInflateView
        // set up.
        V view = getLogicView();
        if (view instanceof MerchantPage) {
            ((MerchantPage) view).setMerchantTitleBar(getMerchantTitleBar());
        }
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
}
