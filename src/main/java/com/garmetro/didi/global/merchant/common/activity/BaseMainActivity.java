/*
 * Hosts the app's page stack inside one activity and acts as the router handler for its deep-link
 * scheme. The constructor registers each instance with Router2, and handle sends each request to
 * routeToPage for Page targets, to a plain Intent for Activity targets, or to the action
 * dispatcher for NonOpenPage targets. onCreate2 builds the PageInstrument on the main page's
 * container and attaches a lifecycle observer that tracks the top page. It then handles any
 * out-push payload in the launch intent, subscribes to foreground changes and starts a permission
 * chain that runs in a fixed order: launch permissions, Bluetooth, notifications, location.
 * onDestroy removes the observer, the foreground subscription and the insets listener.
 */
package com.garmetro.didi.global.merchant.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.PageFactory;
import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.app.nova.skeleton.PageInstrumentFactory;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.conductor.RouterTransaction;
import com.didi.app.nova.skeleton.internal.page.InternalPageInstrument;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.skeleton.activity.BaseMvpActivity;
import com.didi.global.merchant.foundation.skeleton.edgeToEdge.EdgeToEdge;
import com.didi.global.merchant.foundation.utility.support.MerchantActivityManager;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.soda.router.Request;
import com.didi.soda.router.RouteHandler;
import com.didi.soda.router.RouterChain;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.common.floating.MerchantFloatManager;
import com.garmetro.didi.global.merchant.common.hybrid.MerchantWebManager;
import com.garmetro.didi.global.merchant.common.hybrid.MerchantWebPage;
import com.garmetro.didi.global.merchant.common.newprinter.provider.BluetoothApplication;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationPagePad;
import com.garmetro.didi.global.merchant.common.permission.PermissionManager;
import com.garmetro.didi.global.merchant.common.permission.PermissionType;
import com.garmetro.didi.global.merchant.common.push.model.OutPushEntity;
import com.garmetro.didi.global.merchant.common.service.MerchantService;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.util.GooglePlayServicesUtil;
import com.garmetro.didi.global.merchant.flutter.FlutterInitialisation;

import deeplink.DeepLink;

import util.CollectionUtils;

import app.nav.floating.ActionDispatcher;
import app.nav.floating.NonOpenPage;
import app.json2.JsonParser2;
import logging.Logger2;
import appcontext.AppContextHolder;
import hotpatch.HotPatchHelper;
import window.insets.WindowInsetsModel;
import window.insets.WindowInsetsRepository;

import java.util.List;
import java.util.Set;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

/**
 * 主界面基类
 */
@DeepLink(host = "gsodamerchant://rlab.cn")
public abstract class BaseMainActivity<V extends BaseMainPage, P extends BaseMainPresenter>
        extends BaseMvpActivity<V, P> implements RouteHandler {

    public static final String TAG = "BaseMainActivity";

    /**
     * Created in onCreate2; routeToPage, hasSinglePage and onDestroy use it without a null check,
     * so they assume onCreate2 has already run.
     */
    public PageInstrument pageInstrument;
    /**
     * Registered with pageInstrument in onCreate2; getCurrentPage and the single_top launch mode
     * read the top page from it.
     */
    public PageLifecycleObserver lifecycleObserver;
    public Logger2 logger = Logger2.getLogger(TAG);
    /**
     * Kept so onDestroy can dispose the foreground subscription and clear the field.
     */
    private Disposable foregroundDisposable;

    /**
     * Registers the instance as the handler for the main route scheme as soon as the object is
     * constructed, so Router2 requests for that scheme reach handle.
     */
    public BaseMainActivity() {
        Router2.register("gsodamerchant://rlab.cn", this);
    }

    /**
     * Turns on edge-to-edge drawing and, on each insets dispatch to the decor view, publishes the
     * current insets through applyWindowInsets and returns them unchanged.
     */
    private void initEdgeToEdge() {
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, insets)
                -> {
            applyWindowInsets(v, insets);

            return insets;
        });
    }

    /**
     * Snapshots four inset types (status bar, navigation bar, display cutout and keyboard) into
     * one model and publishes it to the shared repository, so other code can read insets without
     * holding a view.
     */
    public static WindowInsetsCompat applyWindowInsets(final View v, final WindowInsetsCompat insets) {
        WindowInsetsModel windowInsetModel = new WindowInsetsModel(insets.getInsets(WindowInsetsCompat.Type.statusBars()),
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()),
                insets.getInsets(WindowInsetsCompat.Type.displayCutout()),
                insets.getInsets(WindowInsetsCompat.Type.ime()));
        WindowInsetsRepository.INSTANCE.publish(windowInsetModel);
        return insets;
    }

    /**
     * First link of the permission chain, started last in onCreate2; onStartupResult decides
     * whether the chain continues or the activity closes.
     */
    public final void requestStartupPermissions() {
        PermissionManager.INSTANCE.requestLaunchPermissions(
                this,
                this::onStartupResult
        );
    }

    /**
     * Moves on to the Bluetooth step when launch permissions were granted or AppUtils allows
     * continuing after a denial, and otherwise finishes the activity. It returns null to satisfy
     * the Unit-returning Kotlin function type.
     */
    public final Unit onStartupResult(Boolean granted) {

        if (granted) {
            requestBluetoothPermission();
        } else if (AppUtils.isPermissionDenialAllowed()){
            requestBluetoothPermission();
        } else {
            finish();
        }

        return null;
    }

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so older devices go
     * straight to initialising Bluetooth. When the permission is missing, the method returns early
     * and onBluetoothPermissionResult continues the chain. When it is already held, Bluetooth is
     * initialised here and the notification step starts.
     */
    public final void requestBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionManager permissionManager = PermissionManager.INSTANCE;
            if (!permissionManager.hasPermissions(BaseMainActivity.this, new String[]{Manifest.permission.BLUETOOTH_CONNECT})) {
                permissionManager.checkAndRequestPermission(
                        BaseMainActivity.this,
                        PermissionType.BLUETOOTH,
                        this::onBluetoothPermissionResult
                );
                return;
            }
        }

        BluetoothApplication.INSTANCE.initBluetooth(getApplication());
        requestNotificationPermission();
    }

    /**
     * Initialises Bluetooth and moves on whether or not the user granted the permission, so a
     * denial never stops the chain.
     */
    public final Unit onBluetoothPermissionResult(Boolean granted) {
        BluetoothApplication.INSTANCE.initBluetooth(getApplication());
        requestNotificationPermission();
        return null;
    }

    /**
     * POST_NOTIFICATIONS needs a runtime grant only from Android 13 (TIRAMISU); below that, or
     * when it is already granted, the chain goes straight to location.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionManager permissionManager = PermissionManager.INSTANCE;
            if (!permissionManager.hasPermissions(BaseMainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS})) {
                permissionManager.checkAndRequestPermission(
                        BaseMainActivity.this,
                        PermissionType.POST_NOTIFICATIONS,
                        this::onNotificationPermissionResult
                );
                return;
            }
        }
        requestLocationPermission();
    }

    /**
     * A fresh grant starts the polling service through startWhenIdle, and a denial is only logged;
     * either way, location is requested next as the final step.
     */
    public final Unit onNotificationPermissionResult(Boolean granted) {
        if (granted) {
            MerchantService.startWhenIdle(getApplicationContext(),
                    MerchantService.makePollingIntent(getApplicationContext()));
        } else {
            logger.info("checkAndRequestNotificationPermission: no permission");
        }
        requestLocationPermission();
        return null;
    }

    /**
     * Final request of the chain; unlike the earlier steps it has no SDK check and always goes
     * through the permission manager.
     */
    public final void requestLocationPermission() {
        PermissionManager.INSTANCE.checkAndRequestPermission(
                BaseMainActivity.this,
                PermissionType.LOCATION,
                this::onLocationPermissionResult
        );
    }

    /**
     * Ends the chain; a denial is only logged, and nothing else depends on the result.
     */
    public final Unit onLocationPermissionResult(Boolean granted) {
        if (!granted) {
            logger.info("checkAndRequestLocationPermission: no permission");
        }
        return null;
    }

    /**
     * The returned subscription is kept in foregroundDisposable so onDestroy can dispose it.
     */
    @SuppressWarnings("CheckResult")
    public final void subscribeForegroundState() {
        foregroundDisposable = MerchantActivityManager.getInstance().subscribeForeground(this::onForegroundStateChanged);
    }

    /**
     * Going to the background only records a tracking event. Returning to the foreground on
     * Android 12 or later restarts the polling service if it is not running or has not been
     * started as a foreground service. Below Android 12, returning to the foreground does nothing.
     */
    public final void onForegroundStateChanged(Boolean foreground) throws Exception {
        if (!foreground) {
            MerchantTrackHelper.trackExitBackstageSwitch();
        } else {
            // Android 12以上才需要此功能
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                return;
            }

            // 切换到前台时，核实polling服务是否存在
            boolean serviceExisted = AppUtils.isServiceRunning(
                    getApplicationContext(),
                    MerchantService.class.getName());
            boolean isForegroundActive = MerchantService.isForegroundStarted();
            Logger2.getLogger(TAG).info("subscribeForegroundState serviceExisted = "+serviceExisted+", isForegroundServiceActive = "+isForegroundActive);
            // 服务不存在或前台服务未激活时，重新启动polling服务
            if(!serviceExisted || !isForegroundActive) {
                MerchantService.startWhenIdle(getApplicationContext(),
                        MerchantService.makePollingIntent(getApplicationContext()));
            }
        }
    }

    /**
     * Keeps only the uiMode of the override and copies every other field from the base context's
     * current configuration, so the override cannot change the locale or other settings carried by
     * the wrapped base context. A null override is passed on unchanged.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Wraps the base context with the merchant locale before the activity uses it, then stores the
     * current locale in the shared app-context holder.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(MerchantLocale.getInstance().wrapBaseContext(newBase));
        AppContextHolder.setLocale(MerchantLocale.getInstance().getCurrentLocale());
    }

    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        return super.createConfigurationContext(overrideConfiguration);
    }

    /**
     * Returns the page last recorded by the lifecycle observer; calling it before onCreate2 throws
     * NullPointerException because the observer is not yet set.
     */
    public Page getCurrentPage() {
        return lifecycleObserver.getPage();
    }

    /**
     * Applies an optional launch mode from page_launcher_mode, builds the page, and then either
     * pushes it or makes it the root. The page is pushed only when resetRoot is false and a root
     * already exists. If the request has a ScopeContext or BaseNavigationPagePad caller, the push
     * goes through that caller for a result.
     */
    @SuppressLint("RestrictedApi")
    public final void routeToPage(Request request, Bundle requestParams) {

        boolean isResetRoot = true;
        if (null != requestParams) {
            String launcherMode = requestParams.getString("page_launcher_mode", "");
            switch (launcherMode) {
                // If the target class is already on the stack, pages are popped until the top
                // backstack tag equals the target class name, and the existing instance is kept
                // with no new page built. Example: stack [Main, A, B] with target A pops B and
                // returns with A on top. Otherwise one page is popped and the new page is created
                // below.
                case "clear_top":
                    if (pageInstrument.containsPage(request.getTarget())) {
                        String routePagePath = request.getTarget().getName();
                        List<RouterTransaction> entries = ((InternalPageInstrument)pageInstrument).router.getBackstack();
                        // The top index is recomputed from the page count on every pass, because
                        // each pop shrinks the backstack.
                        while (!entries.get(pageInstrument.getPageCount() - 1).getTag()
                                .equals(routePagePath)) {
                            pageInstrument.pop();
                        }
                        return;
                    }
                    pageInstrument.pop();
                    break;
                case "single_top":
                    // 当栈顶页面是相同的页面的时候，对当前页面进行刷新
                    Page topPage = lifecycleObserver.getPage();
                    logger.info("topPage = "+topPage);
                    // The class must match exactly, so a subclass of the target does not count as
                    // the same page.
                    if (topPage != null && topPage.getClass() == request.getTarget()) {
                        pageInstrument.pop();
                    }
                    break;
            }
        }
        Page page = PageFactory.create(request.getTarget(), requestParams);

        // resetRoot may come as a boolean extra (as navigateToMain sends it) or as a string, such
        // as a query parameter copied by handleOutPush. Boolean.valueOf is true only for "true" in
        // any letter case and is false for a missing string.
        boolean isReset = null != requestParams && requestParams.getBoolean("resetRoot", false);

        if (!isReset) {
            try {
                isReset = null != requestParams && Boolean.valueOf(requestParams.getString("resetRoot"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isResetRoot = isReset;

        // When the factory returns null, nothing is shown and the launch-mode pops above are not
        // undone.
        if (page != null) {
            if (!isResetRoot && pageInstrument.hasRoot()) {
                if (request.getCaller() != null) {
                    if (request.getCaller() instanceof ScopeContext) {
                        ((ScopeContext) request.getCaller()).getNavigator().pushForResult(page);
                    } else if (request.getCaller() instanceof BaseNavigationPagePad) {
                        ((BaseNavigationPagePad)request.getCaller()).pushForResult(page);
                    }
                    return;
                }

                pageInstrument.push(page);
                return;
            }
            // Reached when resetRoot is set or the stack has no root yet, so the first page routed
            // here becomes the root.
            pageInstrument.setRoot(page);
        }
    }

    public final void startActivityWithBundle(Class targetActivity, Bundle requestParams) {
        Intent intent = new Intent(BaseMainActivity.this, targetActivity);
        if (null != requestParams) {
            intent.putExtras(requestParams);
        }
        startActivity(intent);
    }

    /**
     * Requests are dropped while the activity is finishing or when there is no target, and a
     * stability event is recorded for each case. The target class chooses the path: Page
     * subclasses go to routeToPage, Activity subclasses to startActivityWithBundle, and
     * NonOpenPage to the action dispatcher. A finishMain extra closes this activity after
     * dispatch, whatever the target type.
     */
    @Override
    public void handle(Request request, RouterChain chain) {
        if (isFinishing()) {
            MerchantTrackHelper.trackStabilityEvent("router_is_finishing");
            return;
        }

        if (null == request.getTarget()) {
            MerchantTrackHelper.trackStabilityEvent("router_target_is_empty");
            return;
        }

        if (Page.class.isAssignableFrom(request.getTarget())) {
            Bundle find = request.getExtras();
            // Web pages need the URL in their bundle, so an empty bundle is created when the
            // request has no extras, and the title is read from it before the web bundle is built.
            if (null != request.getTarget() && MerchantWebPage.class.isAssignableFrom(request.getTarget())) {
                if (null == find) {
                    find = new Bundle();
                }
                String url = request.getUrl();
                String title = find.getString("title");
               find = MerchantWebManager.getInstance().buildWebBundle(find, url, title);
            }
            routeToPage(request, find);
        } else if (Activity.class.isAssignableFrom(request.getTarget())) {
            startActivityWithBundle(request.getTarget(), request.getExtras());
        } else if (NonOpenPage.class.isAssignableFrom(request.getTarget())) {
            handleActionBundle(request.getExtras());
        }

        if (request.getExtras() != null && request.getExtras().getBoolean("finishMain", false)) {
            finish();
        }
    }

    /**
     * Sends the action extra to the dispatcher with this activity; a null bundle or an empty
     * action does nothing.
     */
    public final void handleActionBundle(Bundle requestParams) {

        if (null != requestParams) {
            String action = requestParams.getString("action");
            if (!StringUtils.isEmpty(action)) {
                ActionDispatcher.INSTANCE.handleAction(action, this);
            }
        }
    }

    @Override
    @NonNull
    public AppCompatDelegate getDelegate() {
        return super.getDelegate();
    }

    @Override
    @CallSuper
    public void onCreate2(@Nullable Bundle savedInstanceState) {
        super.onCreate2(savedInstanceState);
        initEdgeToEdge();
        logger.debug("Locale = "+MerchantLocale.getInstance().getAppLocale()+", Lang = "+MerchantLocale.getInstance().getCurrentLocale());

        lifecycleObserver = new PageLifecycleObserver();
        // The controller is cast to BaseMainPage so pages are hosted in its container; the
        // instrument and observer must exist before handleOutPush can route a push into
        // routeToPage.
        this.pageInstrument = PageInstrumentFactory.create(this, ((BaseMainPage) getController()).getContainer(), savedInstanceState);
        pageInstrument.addPageLifecycleObserver(lifecycleObserver);

        handleOutPush(getIntent());
        // A failed launch-state check is only tracked, and start-up continues.
        if (!AppUtils.checkLaunchState(getApplicationContext())) {
            MerchantTrackHelper.trackLaunchStateAbnormal();
        }

        //初始化FlutterEngine
        FlutterInitialisation.setRouterCallback(getPageInstrument());

        GooglePlayServicesUtil.INSTANCE.trackGooglePlayServicesError(this);

        // 监听前后台切换
        subscribeForegroundState();
        requestStartupPermissions();
    }

    /**
     * For an already running activity, the IM action is routed first and then any out-push
     * payload; both read the new intent rather than getIntent().
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleImIntent(intent);
        handleOutPush(intent);
    }

    /**
     * Used by the presenter's notifyNewOrder to decide the notification flag.
     */
    public boolean hasSinglePage() {
        return this.pageInstrument.getPageCount() == 1;
    }

    /**
     * The im_action extra is used directly as a router path; an absent or empty value does
     * nothing.
     */
    public final void handleImIntent(Intent intent) {
        if (intent.hasExtra("im_action")) {
            String content = intent.getStringExtra("im_action");
            if (!TextUtils.isEmpty(content)) {
                Router2.newRequest()
                        .path(content)
                        .open();
            }
        }
    }

    /**
     * Parses the JSON payload extra and routes its link URL. An empty payload, or an entity
     * without link content, is tracked as an error, and an empty link URL does nothing. URLs
     * outside this activity's scheme whose path before the query does not end in /main are opened
     * unchanged.
     */
    public final void handleOutPush(Intent intent) {
        if (intent.hasExtra("payload")) {
            String content = intent.getStringExtra("payload");
            if (TextUtils.isEmpty(content)) {
                MerchantTrackHelper.trackBizError("router","out_push_empty","","json");
                return;
            }
            OutPushEntity entity =JsonParser2.fromJson(content, OutPushEntity.class);
            if (entity == null || entity.linkContent == null) {
                MerchantTrackHelper.trackBizError("router","out_push_empty","","entity");
                return;
            }

            String routerUrl = entity.linkContent.url;
            if (!TextUtils.isEmpty(routerUrl)) {
                MerchantTrackHelper.trackOuterPush(2, entity);
                logger.info("Out-Push, url = "+routerUrl);
                Bundle requestParams = null;
                if (!routerUrl.startsWith("gsodamerchant://rlab.cn") && !isMainPath(routerUrl)) {
                    Router2.newRequest()
                            .path(routerUrl)
                            .open();
                    return;
                }

                // For other URLs, the path and each query parameter (as strings) become the
                // request. Example: "/main?tab=2" gives path "/main", param tab="2", plus
                // clear_top, so pages above the existing main page are popped instead of a second
                // main page being pushed. Any exception is tracked and swallowed.
                try {
                    Uri uri = Uri.parse(routerUrl);
                    String targetPage = uri.getPath();
                    Set<String> queryParameterNames = uri.getQueryParameterNames();
                    if (!CollectionUtils.isEmpty(queryParameterNames)) {
                        requestParams = new Bundle();
                        for (String name : queryParameterNames) {
                            requestParams.putString(name,uri.getQueryParameter(name));
                        }
                    }
                    Request.Builder builder = Router2.newRequest().path(targetPage);
                    if (requestParams!=null) {
                        builder.params(requestParams);
                    }

                    if ("/main".equals(targetPage)) {
                        builder.putString("page_launcher_mode","clear_top");
                    }
                    builder.open();
                } catch (Exception e) {
                    MerchantTrackHelper.trackBizError("router","out_push_open_fail","",e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Cuts the URL at the first '?' and checks whether the part before it ends with /main.
     * Example: "/order/main?id=3" gives true and "/main/list" gives false.
     */
    public final boolean isMainPath(String routerUrl) {
        if (TextUtils.isEmpty(routerUrl)) {
            return false;
        }
        String[] split = routerUrl.split("\\?");
        return split[0].endsWith("/main");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passes every result on to the permission manager, which made the requests in the chain
     * above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.INSTANCE.onRequestPermissionsResult(BaseMainActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * Lets the floating-window manager check the request code after any activity result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MerchantFloatManager.Companion.onActivityResultForFloat(this, requestCode);
    }

    @Nullable
    @Override
    public PageInstrument getPageInstrument() {
        return pageInstrument;
    }

    /**
     * Releases what onCreate2 set up: the page observer, the foreground subscription and the decor
     * insets listener. The hot-patch check runs inside a try, so a failure is tracked and
     * super.onDestroy still runs.
     */
    @Override
    @CallSuper
    public void onDestroy() {
        MerchantTrackHelper.trackStabilityEvent("keep_alive_main_close");
        MerchantLoading.clearInstance();
        pageInstrument.removePageLifecycleObserver(lifecycleObserver);
        if (foregroundDisposable != null) {
            foregroundDisposable.dispose();
            foregroundDisposable = null;
        }
        // 只要主界面退出，检查有无新补丁时，需要杀进程
        try {
            logger.info("onDestroy ");
            HotPatchHelper.checkNewPatchAndKill(this);
        } catch (Exception e) {
            MerchantTrackHelper.trackBizError("hotpatch","check_new_patch_kill_fail","",e.getMessage());
            e.printStackTrace();
        }
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), null);
        super.onDestroy();
    }
}
