/*
 * Debug home screen that fills a vertical container with buttons when it is created. Each button
 * opens a test page or runs a diagnostic action. Two builders share that container: addPageButton
 * wraps a page factory that is called with null on every click and pushed onto the scope's
 * navigator, while addButton attaches a plain click listener. The static helpers below are the
 * click targets; they open Router2 paths, show toasts, or call hooks for push, live connection,
 * coverage, keep-alive and crash testing. Buttons appear in the order onCreate adds them.
 */
package com.garmetro.didi.global.merchant.business.debug.ui.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Page;
import com.didi.foundation.sdk.liveconnection.LiveConnectionService;
import com.didi.global.merchant.foundation.ability.net.RttTracker;
import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.FuncUtils;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didi.jacoco.runtime.JacocoRuntime;
import com.didi.rfusion.widget.toast.RFToast;
import com.didi.sdk.push.PushClient;
import com.didi.soda.crash.drill.DrillActivity;
import com.didi.soda.router.Router2;
import com.didichuxing.mas.sdk.quality.init.CrashTester;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;
import com.garmetro.didi.global.merchant.business.common.onlineremind.CommonShopStatusRemindPage;
import com.garmetro.didi.global.merchant.business.debug.ui.button.DebugButtonPage;
import com.garmetro.didi.global.merchant.business.debug.ui.currency.DebugCurrencyPage;
import com.garmetro.didi.global.merchant.business.debug.ui.dialog.DebugDialogPage;
import com.garmetro.didi.global.merchant.business.debug.ui.gallery.DebugGalleryPage;
import com.garmetro.didi.global.merchant.business.debug.ui.hybird.BridgeDebugPage;
import com.garmetro.didi.global.merchant.business.debug.ui.icon.DebugIconPage;
import com.garmetro.didi.global.merchant.business.debug.ui.notification.DebugNotificationPage;
import com.garmetro.didi.global.merchant.business.debug.ui.storybook.DebugStorybookPage;
import com.garmetro.didi.global.merchant.business.debug.ui.titlebar.DebugTitleBarAppendAbilityPage;
import com.garmetro.didi.global.merchant.business.debug.ui.tts.DebugTtsPage;
import com.garmetro.didi.global.merchant.business.debug.ui.vibrate.DebugVibratePage;
import com.garmetro.didi.global.merchant.business.order.ui.location.OrderLocationPage;
import com.garmetro.didi.global.merchant.common.downgrade.MerchantDowngradeHelper;
import com.garmetro.didi.global.merchant.common.floating.MerchantFloatManager;
import com.garmetro.didi.global.merchant.common.keepalive.KeepAliveUtils;
import com.garmetro.didi.global.merchant.common.push.model.OutPushEntity;
import com.garmetro.didi.global.merchant.common.util.BrandNameUtil;

import app.coverage.CoverageManager;
import app.json2.JsonParser2;
import app.longevity.LongevityBridge;
import merchant.push.ExternalPushReceiver;

public class DebugPage extends BasePage {
    /**
     * Set in onCreate. Every add method appends to it, so none of them may run before that lookup.
     */
    public LinearLayout container;
    /**
     * Optional hook that the back button runs before it opens its route; when null it is skipped.
     */
    public Runnable backAction;

    /**
     * The factory is called again on each click through openPage, so every click pushes a new page
     * instance.
     */
    private void addPageButton(String label, final FuncUtils.Func1<Page, Void> action) {
        Button button = new Button(getApplicationContext());
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(v -> openPage(action, v));
        container.addView(button);
    }

    private void addLabel(String label) {
        TextView textView = new TextView(getApplicationContext());
        textView.setText(label);
        container.addView(textView);
    }

    private void addDialogTestButton() {
        addPageButton("弹框测试页", (Void s) -> {
            return createDialogPage(s);
        });
    }

    /**
     * Page factories take a Void argument only to fit Func1; openPage always passes null.
     */
    public static Page createDialogPage(Void v) {
        return new DebugDialogPage();
    }

    /**
     * Builds a push message locally, serializes it to JSON and hands it to the receiver used for
     * incoming messages, so the notification path can be tested without a server sending one.
     */
    public final void sendTestPush() {
        OutPushEntity entity = new OutPushEntity();
        entity.title = "FCM title";
        entity.content = "FCM content";
        OutPushEntity.LinkContent content = new OutPushEntity.LinkContent();
        entity.linkContent = content;
        content.type = 116;
        content.url  = "url";
        new ExternalPushReceiver().onMessageReceived(JsonParser2.toJson(entity));
    }

    /**
     * The raw Func1 result is cast to Page, so a factory that returns anything else throws
     * ClassCastException.
     */
    public final void openPage(final FuncUtils.Func1 action, View view) {
        getScopeContext().getNavigator().push((Page) action.apply(null));
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        // Must come before the add calls below, which all append to this container.
        container = (LinearLayout) findViewById(R.id.merchant_ll_content);

        addDialogTestButton();
        addButtonStyleTest();
        addStorybookButton();

        // Uses addButton because the action launches an activity with this page rather than
        // returning a Page.
        addButton("Crash Protection", v -> {
            DrillActivity.Companion.launch(this);
        });

        addPageButton("ImagePicker", (Void s) -> {
            return createGalleryPage(s);
        });
        addPageButton("TTS", (Void s) -> {
            return createTtsPage(s);
        });

        addPageButton("ICON", (Void s) -> {
            return createIconPage(s);
        });

        addPageButton("DatePicker", (Void s) -> {
            return createDatePickerPage(s);
        });
        addButton("FCM_OUT TEST", (v) -> {
            onFcmTestClick(v);
        });
        addButton("Longevity stop hb", (v) -> {
            stopLongevityHeartbeat(v);
        });
        addButton("Longevity stop monitor", (v) -> {
            stopLongevityMonitor(v);
        });
        addButton("requestIgnoringBatteryOptimizations", (v) -> {
            requestIgnoreBatteryOptimization(v);
        });

        addButton("brand_string", v -> {
            showBrandString(v);
        });

        addButton("检查长连接状态", v -> {
            showConnectionStatus(v);
        });

        addButton("Stop Push", v -> {
            stopPush3(v);
        });

        addButton("Bridge Debug", v -> {
            openBridgeDebugH5(v);
        });

        addPageButton("Bridge Debug2", (Void v) -> {
            return createBridgeDebugPage(v);
        });
        
        addButton("申请悬浮窗权限", v -> {
            showFloatPermissionDialog(v);
        });
        addButton("IM 依赖降级", v -> {
            showImDowngrade(v);
        });
        addButton("TTS 依赖降级", v -> {

            showTtsDowngrade(v);
        });


        addPageButton("震动", (o) -> {
            return createVibratePage(o);
        });


        addPageButton("货币", (o) -> {
            return createCurrencyPage(o);
        });
        addButton("新店保护页面", (v) -> {
            openNewStoreDebug(v);
        });

        addPageButton("触达弹窗", (o) -> {
            return createNotificationPage(o);
        });
        addButton("代码覆盖度提交", (v) -> {
            submitCoverage(v);
        });

        addButton("Flutter 混合路由", (v) -> {
            openFlutterMixedRoute(v);
        });

        addButton("Flutter 优选好店首页", (v) -> {
            openFlutterLorraNo(v);
        });
        addButton("Flutter Debug", (v) -> {
            openFlutterDebugHome(v);
        });
        addButton("Flutter Order Debug", (v) -> {
            openFlutterOrderDebug(v);
        });
        addPageButton("地图", (Void v) -> {
            return createLocationPage(v);
        });

        addButton("提醒弹窗", (v) -> {
            showRemindDialog(v);
        });
        addButton("返回", (v) -> {
            onBackClick(v);
        });

        addPageButton("标题栏append能力测试", (Void v) -> createTitleBarAbilityPage(v));


        addButton("模拟崩溃", (v) -> {
            triggerJavaCrash(v);
        });
    }

    /**
     * Unlike addPageButton, the listener runs directly on click. setAllCaps(false) makes labels
     * show as written instead of in the button style's capitals.
     */
    public final void addButton(String label, final View.OnClickListener listener) {
        Button button = new Button(getApplicationContext());
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        container.addView(button);
    }

    public final void addButtonStyleTest() {
        this.addPageButton("按钮样式测试页", (Void s) -> {
            return createButtonPage(s);
        });
    }

    public final void addStorybookButton() {
        this.addPageButton("B Storybook", (Void s) -> {
            return createStorybookPage(s);
        });
    }

    /**
     * Each static factory is stateless and returns a new page on every call.
     */
    public static Page createGalleryPage(Void v) {
        return new DebugGalleryPage();
    }

    public static Page createButtonPage(Void v) {
        return new DebugButtonPage();
    }

    public static Page createStorybookPage(Void v) {
        return new DebugStorybookPage();
    }

    /**
     * The toast shows the true or false from isConnected, put in by %s.
     */
    public static void showConnectionStatus(View view) {
        ToastHelper.show(String.format("长连接状态: %s", LiveConnectionService.getInstance().isConnected()));
    }

    public static void stopPush3(View view) {
        PushClient.getClient().stopPush();
    }

    public static void openBridgeDebugH5(View view) {
        Router2.getInstance().path("http://hybrid-debug.example/").open();
    }

    public static Page createBridgeDebugPage(Void v) {
        return new BridgeDebugPage();
    }

    public static void showImDowngrade(View view) {
        ToastHelper.show("IM 降级策略：" + MerchantDowngradeHelper.Companion.isDowngradeIM());
    }

    public static void showTtsDowngrade(View view) {
        ToastHelper.show("TTS 降级策略：" + MerchantDowngradeHelper.Companion.isDowngradeTts());
    }

    public static Page createVibratePage(Void v) {
        return new DebugVibratePage();
    }

    public static Page createCurrencyPage(Void v) {
        return new DebugCurrencyPage();
    }

    /**
     * Parsing an empty JSON object gives a content model with default fields, which the lines
     * below fill in.
     */
    public static void openNewStoreDebug(View view) {
        NewStoreModel model = new NewStoreModel();
        model.newShop = JsonParser2.fromJson("{}", NewShopContentModel.class);
        model.newShop.startTsOffsetInfo = new TimeOffsetInfoEntity();
        // protection period started one day before the server time
        model.newShop.startTsOffsetInfo.timestamp = RttTracker.getServerTime() - 60 * 60 * 24;

        model.newShop.endTsOffsetInfo = new TimeOffsetInfoEntity();
        // With server time T, the window runs from T - 86400 to T, so the route receives a
        // protection window that ends at the current server time.
        model.newShop.endTsOffsetInfo.timestamp = RttTracker.getServerTime();
        model.newShop.flag = 1;

        // The model travels as a parcelable extra under new_store_key to the /shopNewStore route.
        Router2.getInstance().path("/shopNewStore").putParcelable("new_store_key", model).open();
    }

    public static Page createTtsPage(Void v) {
        return new DebugTtsPage();
    }

    public static Page createNotificationPage(Void v) {
        return new DebugNotificationPage();
    }

    public static void submitCoverage(View view) {
        // When getRuntime returns null, the click does nothing.
        JacocoRuntime runtime = CoverageManager.INSTANCE.getRuntime();
        if (runtime != null) {
            runtime.submit();
        }
    }

    /**
     * The four Flutter buttons open the same /flutter_container route and differ only in the path
     * extra.
     */
    public static void openFlutterMixedRoute(View view) {
        Router2.getInstance().path("/flutter_container").putString("path", "/home").open();
    }

    public static void openFlutterLorraNo(View view) {
        Router2.getInstance().path("/flutter_container").putString("path", "/lorraNo").open();
    }

    public static void openFlutterDebugHome(View view) {
        Router2.getInstance().path("/flutter_container").putString("path", "/debugHome").open();
    }

    public static void openFlutterOrderDebug(View view){
        Router2.getInstance().path("/flutter_container").putString("path", "/orderDebugHome").open();

    }

    public static Page createLocationPage(Void v) {
        return new OrderLocationPage();
    }

    public static void showBrandString(View view) {
        // Resolves the app-name string with the clicked view's context and shows it using that
        // same context.
        String text = BrandNameUtil.getStringWithAppName(view.getContext(), R.string.merchant_common_app_running);
        ToastHelper.showWithContext(view.getContext(), text);
    }

    private static void stopLongevityHeartbeat(View view) {
        LongevityBridge.pauseLongevity();
    }

    public static void stopLongevityMonitor(View view) {
        LongevityBridge.flushMonitor();
    }

    public static void requestIgnoreBatteryOptimization(View view) {
        KeepAliveUtils.requestIgnoreBatteryOptimizations(view.getContext());
    }

    /**
     * Adapter so the listener lambda can take a View while sendTestPush takes none.
     */
    private void onFcmTestClick(View view) {
        sendTestPush();
    }

    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.merchant_layout_debug_home, container, false);
    }

    public static Page createTitleBarAbilityPage(Void v) {
        return new DebugTitleBarAppendAbilityPage();
    }

    public static void triggerJavaCrash(View view) {
        CrashTester.testJavaCrash(true);
    }

    public static Page createDatePickerPage(Void v) {
        return new DebugPickerPage();
    }


    public static Page createIconPage(Void v) {
        return new DebugIconPage();
    }

    /**
     * Builds a remind dialog with a 300 countdown and two actions and attaches it to this page's
     * scope. The main action closes the dialog, and the sub action toasts its remaining time. Both
     * callbacks return null as their result.
     */
    public final void showRemindDialog(View view){
        new CommonShopStatusRemindPage.Builder()
                .setTitle("hahaha")
                .setDesc("1234")
                .setCountDownTime(300L,null )
                .setMainAction("主按钮",(dialogPage)->{
                    dialogPage.closePage();
                    return null;
                })
                .setSubAction("次按钮",(dialogPage)->{
                    RFToast.showText("" + dialogPage.getRemainingTime());
                    return null;
                })
                .build().attachToScope(getScopeContext());
    }


    public final void showFloatPermissionDialog(View view) {
        // Casts the base context to Activity, so this page must be hosted by an Activity or the
        // click throws ClassCastException.
        MerchantFloatManager.Companion.showPermissionDialog((Activity) getBaseContext(), getScopeContext());
    }


    public final void onBackClick(View view) {
        // Read into a local once, so the null check and the call see the same value.
        Runnable action = this.backAction;
        if (action != null) {
            action.run();
        }

        // Runs whether or not backAction was set, opening the container route with
        // page_launcher_mode set to clear_top.
        Router2.getInstance().path("/flutter_container").putString("page_launcher_mode", "clear_top").open();
    }

}
