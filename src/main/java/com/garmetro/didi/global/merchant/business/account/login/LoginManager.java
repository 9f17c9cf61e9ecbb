/*
 * Lazily created singleton behind LoginFacade. Its constructor sets the layout flag and registers
 * the WhatsApp code listener with the login SDK. startLogin clears cached account data and then
 * takes one of two routes. On the Flutter route, the plugin reports a response and the target
 * opens on success. On the native route, an interceptor copies LoginStore into MerchantRepo and
 * then calls loginWithVersion before opening the target. logout releases services, connections and
 * caches, and restartApp relaunches the app. LoginSdkConfigProvider hands createLoginParams and
 * createLoginConfig to the SDK.
 */
package com.garmetro.didi.global.merchant.business.account.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.foundation.sdk.login.LoginCallbacks;
import com.didi.foundation.sdk.login.LoginConfig;
import com.didi.foundation.sdk.login.LoginParams;
import com.didi.foundation.sdk.login.LoginService;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.support.MerchantActivityManager;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.OrderHeaderModel;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils;
import com.didi.sdk.util.SystemUtil;
import com.didi.security.external.WSGRiskDeviceprintGlobal;
import com.didi.unifylogin.api.LoginCountryEnum;
import com.didi.unifylogin.api.LoginSdkSettings;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.listener.LoginListeners;
import com.didiglobal.flutter_merchant_foundation.unify.account.plugin.CallaDorPlugin;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.common.activity.WrapperActivity;
import com.garmetro.didi.global.merchant.common.floating.MerchantFloatManager;
import com.garmetro.didi.global.merchant.common.hybrid.MerchantWebPage;
import com.garmetro.didi.global.merchant.common.push.MerchantLiveConnection;
import store.LoginStore;
import com.garmetro.didi.global.merchant.common.push.MerchantPush;
import com.garmetro.didi.global.merchant.common.service.MerchantService;
import com.garmetro.didi.global.merchant.common.service.PollingFailureChecker;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;
import com.garmetro.didi.global.merchant.flutter.PluginRegistry;
import bundle.BundleBuilder;
import logging.Logger;
import foundationmodel.ApiResponse;
import service.ServiceLocator;
import webview.WebViewInfo;

/**
 * Singleton behind LoginFacade. Login runs either through the Flutter CallaDorPlugin or through
 * the LoginService interceptor flow. logout() tears down the state held for the current merchant.
 */
final class LoginManager implements LoginFacade {
    /**
     * Set from AppUtils.isTestEnvironment(). When true, login uses the pad theme and landscape
     * orientation; otherwise it uses the normal theme and portrait.
     */
    private boolean isPad;

    private LoginManager() {
        isPad = AppUtils.isTestEnvironment();
        LoginSdkSettings.getInstance().i(true);

        //是否支持WhatsApp下发验证码
        LoginListenerHolder.setWhatsAppListener(new LoginListeners.WhatsAppListener() {
            @Override
            public boolean whatsAppInstalled() {
                // Reports whether the package named here is installed, which lets the SDK offer
                // delivering the code through it.
                return SystemUtil.isAppInstalled(AppContextHolder.getAppContext(), "com.whatsapp");
            }

            @Override
            public boolean supportWhatsAppVerificationCode() {
                // The code always declares support; only installation varies.
                return true;
            }
        });
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the manager and its
     * listener registration are created once, on first use.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticVariableName")
        private static LoginManager INSTANCE = new LoginManager();

        public static LoginManager getInstance() {
            return INSTANCE;
        }
    }

    public static LoginManager getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public LoginConfig createLoginConfig(Context context) {
        // The law URL is computed each time a config is built, so it follows the shop current at
        // that moment. The agreement box starts unchecked.
        return new LoginConfig.Builder()
                .setLawHintResId(com.garmetro.didi.global.merchant.R.string.merchant_common_login_register)
                .setLawUrl(LegalHelper.getLawPageUrl())
                .setDefLawSelected(false)
                .setCanSwitchCountry(true)
                .setShowEmailLoginEntrance(true)
                .setTheme(isPad ? R.style.MerchantLoginPad : R.style.MerchantLogin)
                .setLoginBaseActivityDelegate(new LoginListeners.LoginBaseActivityDelegate() {
                    @Override
                    public void onCreate(@Nullable Bundle savedInstanceState, FragmentActivity activity) {
                        super.onCreate(savedInstanceState, activity);
                        // Applied in every login activity's onCreate, so all SDK screens share the
                        // orientation chosen by isPad.
                        activity.setRequestedOrientation(isPad ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                })
                .build();
    }

    @Override
    public LoginStore createUnifyConfig() {
        // LoginInterconfig reads all account fields from this shared store and guards them with
        // null checks on what this returns.
        return LoginStore.getInstance();
    }

    @Override
    public void clearSession() {
        // Only the SDK session is ended; local merchant data stays. The failed-login path in
        // interceptLogin also uses this.
        LoginService.getInstance()
                .logout(ServiceLocator.getService(Application.class));
    }

    @Override
    public LoginParams createLoginParams(Context context) {
        // The default country follows the brand, and the debug base URL flag comes from
        // EnvironmentRepo at build time.
        return new LoginParams.Builder(50013)
                .setLogListener(new LoginManager.LogListenerImp())
                .setWebViewListener(new LoginManager.WebListenerImp())
                .setDefCountryId(getDefaultCountryId())
                .setUseDebugCustomBaseUrl(
                        RepoFactory.getRepo(EnvironmentRepo.class).useDebugCustomBaseUrl())
                .build();
    }

    @Override
    public void modifyPassword(Context context, LoginListeners.ModifyPasswordListener listener) {
        LoginService.getInstance().modifyPassword(context, listener);
    }

    @Override
    public void startLogin(Class<? extends Activity> target) {
        // Runs before either route so that data from a previous account, including all repos, is
        // reset before the new login.
        clearCaches();
        CallaDorPlugin callaDorPlugin = PluginRegistry.INSTANCE.getPlugin(CallaDorPlugin.class);
        // The Flutter route needs both a registered plugin and the enabled toggle; otherwise the
        // native SDK flow is used.
        if (callaDorPlugin != null && LoginInterconfig.isLoginByFlutter()) {
            callaDorPlugin.openLogin(merchantResponse -> startTargetIfLoggedIn(target, merchantResponse));
        } else {
            // The interceptor is set globally each time and captures this call's target, replacing
            // any earlier interceptor.
            LoginListenerHolder.setLoginInterceptor(new LoginListeners.LoginInterceptor() {

                private static final long serialVersionUID = 349688672053843495L;

                @Override
                public void onInterceptor(final String phone, Activity activity,
                        final LoginListeners.InterceptorCallback interceptorCallback) {
                    //这里处理拦截登录
                    MerchantMemDataManager.Companion.getInstance().setUid(createUnifyConfig().getUid(), false);
                    saveMerchantInfo();
                    // The merchant data is already in MerchantRepo when the server login starts.
                    interceptLogin(activity, target, interceptorCallback);

                }
            });
            LoginService
                    .getInstance()
                    .login(ServiceLocator.getService(Application.class));
        }
    }

    private int getDefaultCountryId() {
        // Brand "99" defaults to Brazil. Every other brand, including a null one, defaults to
        // Mexico, because equals is called on the literal.
        if ("99".equals(AppUtils.getBrand())) {
            return LoginCountryEnum.BRASIL.getCountryId();
        }
        return LoginCountryEnum.MEXICO.getCountryId();
    }

    public boolean isLoggedIn() {
        // The SDK session is checked first, so the repo is looked up only when that session
        // exists.
        if (!isLoginServiceLoggedIn()) {
            return false;
        }
        MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);
        return merchantRepo.hasMerchantInfo();
    }

    private boolean isLoginServiceLoggedIn() {
        return LoginService.getInstance().isLoggedIn();
    }

    private void interceptLogin(final Activity activity, final Class<? extends Activity> target,
                                final LoginListeners.InterceptorCallback interceptorCallback) {
        final MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);
        merchantRepo.loginWithVersion(null, 0, new BaseRpcCallback<Merchant>() {
            @Override
            public void onRpcSuccess(Merchant data) {
                activity.startActivity(new Intent(activity, target));
                // The target activity is started before the SDK is told the interception
                // succeeded.
                interceptorCallback.onSuccess();
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                ToastHelper.show(ServiceLocator.getService(Application.class), e.getMessage());
                // Error code 13023 is handled like success: a toast is still shown, the target
                // opens and the interceptor completes. Any other code ends the SDK session without
                // calling interceptorCallback.
                if (e.getCode() == 13023) {
                    activity.startActivity(new Intent(activity, target));
                    interceptorCallback.onSuccess();
                } else {
                    clearSession();
                }
            }
        });
    }

    /**
     * Does not end the SDK session. Services, Bluetooth, push and live connections are released
     * before the caches and repos are cleared, and the order list is reloaded only after
     * clearCaches has run. LoginInterconfig.release calls this and then restartApp.
     */
    public void logout() {
        MerchantStorageManager.getInstance().clearUidStorage();
        MerchantService
                .stopMerchantService(AppContextHolder.getAppContext());
        BluetoothServiceHolder.INSTANCE.cancelConnect();
        BluetoothUtils.clearCache();
        MerchantPush.getInstance().release3();
        MerchantLiveConnection.getInstance().release2();
        clearCaches();
        //登出的时候要停止语音播报
        MerchantTtsHelper.stopTts();
        //登出时清理悬浮球
        MerchantFloatManager.Companion.clear();
        OrderDomain.loadOrderList();
        WSGRiskDeviceprintGlobal.logoutVendor();
    }

    public void restartApp() {
        Intent i = AppUtils.getLaunchIntent(AppContextHolder.getAppContext());
        // Without a launch intent, no restart happens and nothing is reported.
        if (i == null) {
            return;
        }
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // removes the activities still on the stack.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AppContextHolder.getAppContext().startActivity(i);
    }

    private static class WebListenerImp implements LoginCallbacks.WebViewListener {

        @Override
        public void callWebView(WebViewInfo webViewInfo) {
            // Opens the URL and title requested by the login SDK in the app's own web page,
            // started from the application context.
            WrapperActivity.startPage(AppContextHolder.getAppContext(), MerchantWebPage.class,
                    new BundleBuilder(new Bundle()).putString("url", webViewInfo.getUrl())
                            .putString("title", webViewInfo.getTitle())
                            .build());
        }
    }

    private static class LogListenerImp implements LoginCallbacks.LogListener {
        private Logger mLogger;

        private LogListenerImp() {
            // All SDK log lines go to the logger tagged "Login".
            mLogger = Logger.getLogger("Login");
        }

        @Override
        public void addLogWithTab(String tab) {
            mLogger.log(tab);
        }
    }

    /**
     * Shared by startLogin and logout. The failure timer, merchant memory data and order header
     * are cleared on the current repo instance before RepoFactory.reset is called.
     */
    private static void clearCaches() {
        //重置异常时间
        PollingFailureChecker.INSTANCE.resetFailTime();
        //清除账户信息
        RepoFactory.getRepo(MerchantRepo.class).clearMemData();
        OrderHeaderModel.clear();
        //清空所有 repo
        RepoFactory.reset();
    }

    private static void startTargetIfLoggedIn(Class<? extends Activity> target, ApiResponse merchantResponse) {
        // A null or unsuccessful response does nothing. The target opens on the activity currently
        // on top, and is skipped if there is none.
        if (merchantResponse != null && merchantResponse.isSuccess) {
            Activity activity = (Activity) MerchantActivityManager.getInstance().getTopActivityContext();
            if (activity != null) {
                activity.startActivity(new Intent(activity, target));
            }
        }
    }

    /**
     * Copies the fields from LoginStore into a new Merchant and saves it in MerchantRepo.
     */
    private void saveMerchantInfo() {
        Merchant mMerchant = new Merchant();
        mMerchant.setPhone(LoginStore.getInstance().getPhone());

        mMerchant.setToken(LoginStore.getInstance().getToken());

        mMerchant.setUid(LoginStore.getInstance().getUid());

        mMerchant.setRole(LoginStore.getInstance().getRole());

        mMerchant.setEmail(LoginStore.getInstance().getEmail());

        mMerchant.setHideEmail(LoginStore.getInstance().getHideEmail());
        // Called from the interceptor after the SDK has filled LoginStore, and before
        // interceptLogin.
        RepoFactory.getRepo(MerchantRepo.class).setData(mMerchant);
    }

}
