/*
 * Runs the main merchant screen. onCreate2 starts the activity start report and runs initActivity
 * as a measured step. That step wires the controller's containers to the page stacks, queues the
 * navigation component, notifies deep links, starts Flutter services and sets the soft input mode.
 * Back presses are resolved in a fixed order: common components, then the dialog stack, then the
 * floating stack, then the main stack, where a lone root page sends the task to the background
 * instead of finishing. The dialog and floating containers are shown when their stack gains its
 * first page and hidden when its last page is popped.
 */
package com.garmetro.didi.global.merchant.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.IScopeLifecycle;
import com.didi.app.nova.skeleton.PageInstrumentFactory;
import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.app.nova.skeleton.ScopeHost;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;
import com.didi.rfusion.widget.floating.RFFloating;
import com.garmetro.didi.global.merchant.business.navigation.ui.NavigationComponent;
import com.garmetro.didi.global.merchant.common.activity.BaseMainActivity;
import com.garmetro.didi.global.merchant.common.monitor.MerchantFunctionMonitor;
import com.garmetro.didi.global.merchant.common.scheme.DeepLinkManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.flutter.FlutterInitialisation;
import com.garmetro.didi.global.merchant.flutter.MerchantFlutterPage;

/**
 * Hosts three stacks: the inherited pageInstrument, pageStack for dialog pages and floatingStack for
 * floating panels. It serves as both the dialog controller and the floating controller.
 */
public class MainActivity extends BaseMainActivity<MainView, MainPresenter> implements
        DialogController, FloatingController {
    public static final String TAG = "MainActivity";

    /**
     * Null until initActivity runs; each method here that uses it returns early while it is null.
     */
    public PageInstrument pageStack;
    /**
     * Created in initFloatingStack, so initActivity must have run before onDestroy or
     * lifecycleListener use it.
     */
    public PageInstrument floatingStack;

    @Override
    public void onCreate2(@Nullable Bundle savedInstanceState) {
        final Bundle tempBundle = savedInstanceState;
        MerchantFunctionMonitor.Companion.getActivityStartMonitor().startReport("MainActivity init");
        // initActivity is passed to measureStep under the step name "onAfterCreate", so the base
        // onCreate2 it calls falls inside that step.
        MerchantFunctionMonitor.Companion.getActivityStartMonitor().measureStep("onAfterCreate", () -> initActivity(tempBundle));
    }

    public final void initActivity(Bundle savedInstanceState) {
        // The inherited pageInstrument is handed to the controller only after the base onCreate2
        // has run.
        super.onCreate2(savedInstanceState);

        // init PageContainer and PageStack
        getController().setPageInstrument(pageInstrument);
        // Dialog pages live in their own stack on the controller's page dialog container.
        pageStack = PageInstrumentFactory.create(this, getController().getPageDialogContainer(), null);
        initFloatingStack();
        // Back events reported by the controller are routed through onBackPressed below.
        getController().setOnBackPressedListener(this::onBackPressed);

        // init common components with View
        getController().initViews();
        // The navigation component is added later from the navigation container's queue, not
        // during initActivity itself.
        postNavigation();

        // init deep link
        handleDeepLink();

        // init flutter services
        FlutterInitialisation.initServices(this);

        applySoftInputMode();
    }

    public final void initFloatingStack() {
        floatingStack = PageInstrumentFactory.create(this, getController().getPageFloatingContainer(), null);
        // The listener is removed again in onDestroy.
        floatingStack.addScopeLifecycle(lifecycleListener);
        floatingStack.setDialogContainer(getController().getDialogContainer());
    }

    public final void addNavigationComponent() {
        NavigationComponent navigationComponent = new NavigationComponent(getController().getNavigationContainer());
        addComponent(navigationComponent);
    }

    public final void handleDeepLink() {
        DeepLinkManager.Companion.getInstance().notifyLinkState();
    }

    @SuppressLint({"DeclarationOrder", "ReturnCount"})
    @Override
    public void onBackPressed() {
        // handle common functional component
        if (getController().handleBackPressed()) return;
        // handle navigation
        if (pageInstrument == null || pageStack == null || floatingStack == null) return;
        // A lone dialog page gets the first chance through its own onHandleBack; if it doesn't
        // consume the event, close pops it and hides the dialog container.
        if (pageStack.getPageCount() == 1) {
            if (!pageStack.getTopPage().onHandleBack()) {
                close();
            }
            return;
        } else if (pageStack.getPageCount() > 1) {
            // With several dialog pages the stack handles the back; if it declines, only the top
            // page is closed.
            if (!pageStack.handleBack()) {
                close();
            }
            return;
        }
        // Floating panels are reached only when the dialog stack is empty; a back they don't
        // handle pops one panel.
        if (floatingStack.getPageCount() > 0) {
            if (!floatingStack.handleBack()) {
                floatingStack.pop();
            }
            return;
        }
        // With one main page, a Flutter page on top and then the root page may consume the back
        // before the task is moved to the background.
        if (pageInstrument.getPageCount() == 1) {
            //只退出当前的子页面
            if (pageInstrument.getTopPage() instanceof MerchantFlutterPage) {
                if (pageInstrument.handleBack()) return;
            }
            if (pageInstrument.getRootPage().onHandleBack()) {
                return;
            }
            //退出主页面 变成后台保活页面 MainActivity
            try {
                // moveTaskToBack(true) keeps the activity alive behind other tasks; if it throws,
                // the trace is printed and the tracking event below is still sent.
                moveTaskToBack(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            MerchantTrackHelper.trackStabilityEvent("keep_alive_click_back_app");
            return;
        }
        // With zero or several main pages the stack handles the back itself.
        pageInstrument.handleBack();
    }

    /**
     * Clears every dialog page, then every floating panel, then lets the controller's common
     * components handle one back.
     */
    public void resetStacks() {
        popPage();
        hideFloating();
        getController().handleBackPressed();
    }

    @Override
    public MainView createView() {
        return new MainView(this);
    }

    @Override
    public MainPresenter createPresenter2() {
        return new MainPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initFloatingStack.
        floatingStack.removeScopeLifecycle(lifecycleListener);
        FlutterInitialisation.clearCaches();
    }

    @Override
    public void hideFloating() {
        if (floatingStack == null) {
            return;
        }
        // Each popFloating lowers the count by one, and the last call hides the floating
        // container.
        while (floatingStack.getPageCount() > 0) {
            popFloating();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to the running activity triggers the deep link notification
        // again, as initActivity does at start.
        handleDeepLink();
    }

    public final void popFloating() {
        if (floatingStack == null) return;
        // Only the pop that empties the stack hides the container; with zero pages nothing
        // happens.
        if (floatingStack.getPageCount() == 1) {
            floatingStack.pop();
            getController().hidePageFloating();
        } else if (floatingStack.getPageCount() > 1) {
            floatingStack.pop();
        }
    }

    /**
     * Keeps the soft keyboard hidden; on API 30+ the window is also not resized for it.
     */
    public final void applySoftInputMode() {
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                window.setSoftInputMode(50);
            } else {
                window.setSoftInputMode(2);
            }
        }
    }

    public Page getPageWrapper() {
        // Returns the top of the main stack, not of the dialog or floating stack.
        return pageInstrument.getTopPage();
    }

    @Override
    public void pushPage(@NonNull Page p) {
        if (pageStack == null) return;
        // The first dialog page shows the dialog container and becomes the root; later pages are
        // pushed on top of it.
        if (pageStack.getPageCount() == 0) {
            getController().showPageDialog();
            pageStack.setRootPage(p);
        } else {
            pageStack.push(p);
        }
    }

    @Override
    public void popPage() {
        if (pageStack == null) return;
        // close removes one page per call and hides the container on the last, so the loop ends
        // with an empty stack.
        while (pageStack.getPageCount() > 0) {
            close();
        }
    }

    @Override
    public void close() {
        if (pageStack == null) return;
        // Mirrors popFloating: the pop that empties the stack also hides the dialog container, and
        // zero pages does nothing.
        if (pageStack.getPageCount() == 1) {
            pageStack.pop();
            getController().hidePageDialog();
        } else if (pageStack.getPageCount() > 1) {
            pageStack.pop();
        }
    }

    @Override
    public boolean removePage(@NonNull Page p) {
        if (pageStack == null) return false;
        // Only reports whether p is the top of a dialog stack that has a root page; nothing is
        // popped here.
        return pageStack.hasRootPage() && pageStack.getTopPage().equals(p);
    }

    @Override
    public void showFloating(@NonNull RFFloating floating) {
        if (floatingStack == null) return;
        // The container is shown only for the first panel; later panels are pushed on top of it.
        if (floatingStack.getPageCount() == 0) {
            getController().showPageFloating();
        }
        floatingStack.push(floating);
    }

    @Override
    public void removeFloating(@NonNull Page p) {

    }

    public void postNavigation() {
        // View.post queues addNavigationComponent on the UI thread, so it runs after the current
        // initialization pass.
        getController().getNavigationContainer().post(this::addNavigationComponent);
    }

    /**
     * Only onDestroy acts: when a scope reported by floatingStack is destroyed and no floating
     * pages remain, the floating container is hidden.
     */
    public IScopeLifecycle lifecycleListener = new IScopeLifecycle() {

        @Override
        public void onCreate(ScopeHost scopeHost) {

        }

        @Override
        public void onStart(ScopeHost scopeHost) {

        }

        @Override
        public void onResume(ScopeHost scopeHost) {

        }

        @Override
        public void onPause(ScopeHost scopeHost) {

        }

        @Override
        public void onStop(ScopeHost scopeHost) {

        }

        @Override
        public void onDestroy(ScopeHost scopeHost) {
            if (floatingStack.getPageCount() == 0) {
                getController().hidePageFloating();
            }
        }
    };
}
