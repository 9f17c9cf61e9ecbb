/*
 * Runs the app's launch screen: it sets up edge-to-edge insets, brand logos and an optional
 * environment switcher, and passes the launch URI to deep-link handling before checking login. A
 * logged-out user is sent to onboarding or login once at least one second has passed since
 * startTime. A logged-in user gets a cached promotion picture loaded through Glide and a merchant
 * refresh, then either a three-second skip countdown or the main page. Two main-looper handlers
 * carry the delayed navigation and the countdown, and onDestroy clears both so nothing navigates
 * after destruction.
 */
package com.garmetro.didi.global.merchant.main.activity.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.app.nova.skeleton.SkeletonActivity;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.edgeToEdge.EdgeToEdgeHelper;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.StabilityUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.rfusion.widget.RFTextView;
import com.didichuxing.apollo.sdk.Apollo;
import com.didiglobal.flutter_merchant_foundation.unify.account.plugin.CallaDorPlugin;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.login.LoginInterconfig;
import com.garmetro.didi.global.merchant.business.onboard.MerchantOnBoardActivity;
import com.garmetro.didi.global.merchant.business.setting.env.EnvironmentActivity;
import com.garmetro.didi.global.merchant.common.monitor.MerchantFunctionMonitor;
import com.garmetro.didi.global.merchant.common.scheme.DeepLinkManager;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.flutter.PluginRegistry;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;

import com.didi.app.nova.support.util.ViewUtils;

import logging.Logger2;

import java.util.concurrent.TimeUnit;

import merchant.marketing.store.FirstOpenStore;
import promotion.model.ActivityResource;
import window.insets.WindowInsetsModel;
import window.insets.WindowInsetsRepository;

/**
 * Initial screen of the app: checks the login state, shows the cached splash picture
 * and then opens the login, onboarding or main page.
 */
public class SplashActivity extends SkeletonActivity implements View.OnClickListener {

    private static final String TAG = "SplashActivityTAG";

    private Logger2 logger = Logger2.getLogger(TAG);


    /**
     * These three views are looked up in onActivityCreate after setContentView, so they are null
     * before that point.
     */
    private RFTextView skipAdView;
    private ImageView adImageView;
    private ConstraintLayout adContainer;

    // ad data
    private String activityId;
    /**
     * Together with activityId, this is filled by showSplashPic and passed to the skip and
     * exposure tracking calls; both stay null when no picture is shown.
     */
    private String resourceId;

    /**
     * Message codes sent with a delay to handler, which routes each one through the matching post*
     * method.
     */
    private static final int MSG_OPEN_LOGIN_OR_ONBOARD = 1;
    private static final int MSG_OPEN_MAIN = 2;
    /**
     * Milliseconds since startTime; the ad countdown starts only if the refresh finishes before
     * this much time has passed.
     */
    private static final long AD_SHOW_MAX_DURATION = 3000;

    /**
     * This is set only inside the Glide callback and is never reset, so the ad shows only if that
     * callback ran before onRefreshShopFinish.
     */
    private boolean adLoaded = false; // 是否 bitmap load 成功
    /**
     * Starts at 3 and is decremented once per second by countdownRunnable, so the skip label reads
     * 3, 2, 1, 0 and main opens on reaching 0.
     */
    private int countdown = 3; // 广告倒计时

    private final MerchantFunctionMonitor monitor = MerchantFunctionMonitor.Companion.getActivityStartMonitor();

    /**
     * This is set in onCreate after the layout is inflated, and it is the baseline for the
     * one-second minimum and the AD_SHOW_MAX_DURATION window.
     */
    private long startTime;

    /**
     * This handler is bound to the main looper, so delayed navigation messages always run on the
     * UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_OPEN_LOGIN_OR_ONBOARD:
                    postOpenLoginOrOnBoard();
                    break;
                case MSG_OPEN_MAIN:
                    postOpenMain();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The countdown runs on a separate handler, so skipping can remove the countdown runnable
     * without touching pending navigation messages.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper());
    /**
     * The first run comes one second after showAdCountdown. Each run lowers countdown and
     * refreshes the label, then reposts itself until countdown is 0, at which point it opens main.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            skipAdView.setText(getString(R.string.FoodB_banners_Skip_QNFF) + " " + countdown);

            if (countdown != 0) {
                countdownHandler.postDelayed(countdownRunnable, 1000);
            } else {
                postOpenMain();
                countdownHandler.removeCallbacks(countdownRunnable);
            }
        }
    };

    /**
     * This publishes the status bar, navigation bar, cutout and IME insets to
     * WindowInsetsRepository. It returns the insets unchanged so the views still receive them.
     */
    private static WindowInsetsCompat applyWindowInsets (View v, WindowInsetsCompat insets) {        WindowInsetsModel windowInsetsModel = new WindowInsetsModel(
                insets.getInsets(WindowInsetsCompat.Type.statusBars()),
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()),
                insets.getInsets(WindowInsetsCompat.Type.displayCutout()),
                insets.getInsets(WindowInsetsCompat.Type.ime())
        );
        WindowInsetsRepository.INSTANCE.publish(windowInsetsModel);
        return insets;
    }

    @Override
    @Nullable
    public PageInstrument getPageInstrument() {
        // Returning null means no page instrument is supplied to the skeleton for this screen.
        return null;
    }

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        monitor.startReport("SplashActivity init");
        monitor.measureStep("onCreate", () -> {
            // fullscreen just need this
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            // The theme is set before setContentView so the layout inflates with the app theme.
            setTheme(R.style.AppTheme);
            monitor.measureStep("adaptEdgeToEdge", this::adaptEdgeToEdgeInsets);
            monitor.measureStep("setContentView", this::setLayout);
            initLogos();
            startTime = System.currentTimeMillis();

            initEnvironmentSwitcher();

            skipAdView = (RFTextView) findViewById(R.id.merchant_custom_rftv_skip_ad);
            adImageView = (ImageView) findViewById(R.id.merchant_iv_ad);
            adContainer = (ConstraintLayout) findViewById(R.id.merchant_cl_ad_container);
            // The ad container stays hidden until showAdCountdown makes it visible.
            adContainer.setVisibility(View.GONE);

            // The initial label shows the skip text followed by the starting countdown, for
            // example "Skip 3".
            skipAdView.setText(getString(R.string.FoodB_banners_Skip_QNFF) + " " + countdown);
            skipAdView.setOnClickListener(this::onSkipClick);

            handleDeepLink();

            init();
            // Only the first launch calls markOpened; later launches leave the store unchanged.
            if (FirstOpenStore.INSTANCE.isFirstOpen()) {
                FirstOpenStore.INSTANCE.markOpened();
            }
        });

        // This runs after the measured onCreate block has returned, so the report covers every
        // step measured inside it.
        monitor.reportPerformance("End");
    }

    /**
     * Takes the base context's configuration and keeps only the uiMode of the override.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // A null override is passed through untouched. Otherwise every field except uiMode is
        // replaced by the base context's configuration, which is locale-wrapped in
        // attachBaseContext.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped with MerchantLocale so resources resolve in the merchant's
        // chosen locale.
        super.attachBaseContext(MerchantLocale.getInstance().wrapBaseContext(newBase));
    }


    private void adaptEdgeToEdgeInsets() {
        EdgeToEdgeHelper.apply(this);

        // This listener is set on the decor view and removed again in onDestroy.
        ViewCompat.setOnApplyWindowInsetsListener(
                getWindow().getDecorView(),
                (v, insets) -> applyWindowInsets(v, insets)
        );
    }


    private void checkDurationAndOpen() {
        // For example, a duration of 300 ms schedules MSG_OPEN_LOGIN_OR_ONBOARD 700 ms later,
        // while 1200 ms opens login or onboarding right away.
        long duration = System.currentTimeMillis() - startTime;

        logger.info("duration " + duration);
        // splash 至少 1s
        if (duration < TimeUnit.SECONDS.toMillis(1)) {

            long delayTime = TimeUnit.SECONDS.toMillis(1) - duration;
            logger.info("delayTime " + delayTime);
            handler.sendEmptyMessageDelayed(
                    MSG_OPEN_LOGIN_OR_ONBOARD,
                    delayTime
            );
        } else {
            postOpenLoginOrOnBoard();
        }
    }

    /**
     * This method is public and non-final, so a subclass can return a different onboarding page.
     */
    public Class<? extends Activity> getOnBoardActivityClass() {

        return MerchantOnBoardActivity.class;
    }


    private void initEnvironmentSwitcher() {
        EnvironmentRepo environmentRepo = RepoFactory.getRepo(EnvironmentRepo.class);
        // The ViewStub is inflated only when the repo says the switcher is visible; otherwise the
        // stub stays uninflated.
        if (!environmentRepo.isEnvSwitchVisible()) {
            return;
        }

        ViewStub viewStub = (ViewStub) findViewById(R.id.merchant_vs_environment);
        View realView = viewStub.inflate();
        View environmentLayout = realView.findViewById(R.id.merchant_rl_environment);
        // Clicks on this layout go to onClick, which opens EnvironmentActivity.
        environmentLayout.setOnClickListener(this);
        TextView environmentText = realView.findViewById(R.id.merchant_tv_environment);
        // The label is formatted from the environment type, name and detail.
        environmentText.setText(
                this.getString(
                        R.string.merchant_setting_env_switch_format,
                        environmentRepo.getEnvType(),
                        environmentRepo.getEnvName(),
                        environmentRepo.getEnvDetail()
                )
        );

    }

    /**
     * On brand 99 only the br logo is shown. Any other brand hides the br logo and fills the top
     * image, bottom-corner image and mx logo. Each drawable is set through View.post, so it is
     * applied after the view is attached.
     */
    private void initLogos() {
        final ImageView logoBr = (ImageView) findViewById(R.id.merchant_iv_logo_br);
        final ImageView logoMx = (ImageView) findViewById(R.id.merchant_iv_logo_mx);

        final ImageView ivTop = (ImageView) findViewById(R.id.imageView);
        final ImageView ivDownCorner = findViewById(R.id.merchant_iv_down_corner);

        if (AppUtils.isBrand99()) {
            ViewUtils.hide(logoMx);
            ViewUtils.hide(ivTop);
            ViewUtils.hide(ivDownCorner);

            logoBr.post(() -> {
                setLogoBr(logoBr);
            });
        } else {
            ViewUtils.hide(logoBr);

            ivTop.post(() -> {
                setSplashTop(ivTop);
            });

            ivDownCorner.post(() -> {
                setSplashBottom(ivDownCorner);
            });

            logoMx.post(() -> {
                setLogoMx(logoMx);
            });
        }
    }

    private void setLogoBr(ImageView logo) {
        logo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.merchant_ic_splash_logo));
    }

    private void setSplashTop(ImageView logo) {
        logo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.merchant_ic_app_splash_top));
    }

    private void setSplashBottom(ImageView logo) {
        logo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.merchant_ic_app_splash_bottom
        ));
    }

    private void setLogoMx(ImageView logo) {
        logo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.merchant_ic_splash_logo));
    }

    private void setLayout() {
        setContentView(R.layout.merchant_activity_app_splash);
    }

    @Override
    public void onClick(View view) {
        // Only the environment layout registers this activity as its click listener; the skip
        // button uses onSkipClick.
        if (view.getId() == R.id.merchant_rl_environment) {
            EnvironmentActivity.start(this);
        }
    }

    private void onSkipClick(View view) {
        // The skip is tracked with the current ad ids. The countdown is removed before opening
        // main so the runnable cannot trigger a second openMain.
        MerchantTrackHelper.trackOrderReceiverOpenScreenSkipClick(activityId, resourceId);
        countdownHandler.removeCallbacks(countdownRunnable);
        postOpenMain();
    }

    public void init() {
        final Runnable checkLoginRunnable = this::checkLoginStatus;
        // When start optimization is enabled and a window exists, the login check is deferred to
        // the decor view's message queue. Otherwise it runs synchronously inside onCreate.
        if (StabilityUtils.INSTANCE.isStartOptimizeEnabled() && getWindow() != null) {
            getWindow().getDecorView().post(checkLoginRunnable);
        } else {
            checkLoginRunnable.run();
        }
    }

    /**
     * This is the result callback of the Flutter login check. On this path no merchant refresh is
     * made: the picture load is started and onRefreshShopFinish is called straight away.
     */
    private void onLoginChecked(Boolean isLogin) {
        logger.info("checkLogin = " + isLogin);

        if (isLogin) {
            loadSplashPicAsync();
            onRefreshShopFinish();
        } else {
            checkDurationAndOpen();
        }
    }


    private void checkLoginStatus() {
        CallaDorPlugin plugin = PluginRegistry.INSTANCE.getPlugin(CallaDorPlugin.class);
        // The Flutter plugin path is used only when login is handled by Flutter and the plugin is
        // registered; otherwise MerchantLoginService decides.
        if (LoginInterconfig.isLoginByFlutter() && plugin != null) {
            plugin.checkLogin(this::onLoginChecked);
        } else {
            boolean isLogin = MerchantLoginService.getInstance().isLoggedIn();
            logger.info("isLogin = " + isLogin);

            if (isLogin) {
                loadSplashPicAsync();
                // request merchant important info
                RepoFactory.getRepo(MerchantRepo.class).loginWithVersion(getScopeContext(), 0, new BaseRpcCallback<Merchant>() {
                    @Override
                    public void onRpcFailure(MRpcException exception) {
                        super.onRpcFailure(exception);
                        logger.info("refreshShops fail");
                        onRefreshShopFinish();
                    }

                    @Override
                    public void onRpcSuccess(Merchant response) {
                        logger.info("refreshShops succ");
                        MerchantTrackHelper.addLog("SplashActivity refreshShops Success");
                        onRefreshShopFinish();
                    }
                });
            } else {
                // wait at least 1s
                checkDurationAndOpen();
            }
        }
    }

    @Override
    public void onDestroy() {
        MerchantTrackHelper.addLog("SplashActivity onDestroy");
        // The insets listener is removed, and then any pending navigation messages and countdown
        // ticks are dropped so no page opens after destruction.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), null);
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacks(countdownRunnable);
        }
    }


    private void loadSplashPicAsync() {
        StabilityUtils.INSTANCE.runWithStability(this::loadCachedSplashPic);
    }

    private void loadCachedSplashPic() {
        MerchantStorageManager repo = MerchantStorageManager.getInstance();
        // The cached resource is read from storage under the key "storage.splash.pic".
        final ActivityResource cachedRes = repo.getData("storage.splash.pic", ActivityResource.class);
        // Nothing is shown if the cache entry, its URL or its activity id is missing, or if the
        // activity is already finishing or destroyed.
        if (cachedRes == null
                || StringUtils.isEmpty(cachedRes.getUrl())
                || StringUtils.isEmpty(cachedRes.getActivityId())
                || isDestroyed() || isFinishing()) {
            return;
        }

        // Rendering is posted to the main-looper handler because it touches views and starts
        // Glide.
        handler.post(() -> showSplashPic(cachedRes));
    }

    private void showSplashPic(ActivityResource renderRes) {
        activityId = renderRes.getActivityId();
        resourceId = renderRes.getResourceId();

        // Glide.with(this) ties the request to this activity's lifecycle.
        Glide.with(this)
                .asBitmap()
                .load(renderRes.getUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // adLoaded turns true only here, after the bitmap is on screen, which lets
                        // onRefreshShopFinish choose the countdown.
                        if (resource != null) {
                            adImageView.setImageBitmap(resource);
                            adLoaded = true;
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // When Glide clears the request, the placeholder replaces the bitmap so
                        // the recycled bitmap is no longer referenced.
                        adImageView.setImageDrawable(placeholder);
                    }
                });
    }

    private void onRefreshShopFinish() {
        long duration = System.currentTimeMillis() - startTime;
        logger.info("onRefreshShopFinish duration " + duration);
        // Worked cases: loaded at 1200 ms shows the countdown. Loaded at 3500 ms, or not loaded at
        // 1500 ms, opens main right away. Not loaded at 400 ms sends MSG_OPEN_MAIN 600 ms later.
        if (adLoaded && duration < AD_SHOW_MAX_DURATION) {
            showAdCountdown();
        } else {
            if (duration < TimeUnit.SECONDS.toMillis(1)) {
                long delayTime = TimeUnit.SECONDS.toMillis(1) - duration;
                logger.info("onRefreshShopFinish delayTime " + delayTime);
                handler.sendEmptyMessageDelayed(
                        MSG_OPEN_MAIN,
                        delayTime
                );
            } else {
                logger.info("openMain");
                postOpenMain();
            }
        }
    }

    private void postOpenMain() {
        final Runnable openMainRunnable = this::openMain;
        // This follows the same deferral rule as init, posting to the decor view when start
        // optimization is on.
        if (StabilityUtils.INSTANCE.isStartOptimizeEnabled() && getWindow() != null) {
            getWindow().getDecorView().post(openMainRunnable);
        } else {
            openMainRunnable.run();
        }
    }

    private void postOpenLoginOrOnBoard() {
        final Runnable openRunnable = this::openLoginOrOnBoard;
        if (StabilityUtils.INSTANCE.isStartOptimizeEnabled() && getWindow() != null) {
            getWindow().getDecorView().post(openRunnable);
        } else {
            openRunnable.run();
        }
    }

    private void openLoginOrOnBoard() {
        // When the splash flag is on and the activity is already going away, this returns without
        // starting any page or finishing.
        if (StabilityUtils.INSTANCE.isSplashEnabled() && (isFinishing() || isDestroyed())) {
            return;
        }
        MerchantTrackHelper.addLog("SplashActivity openLoginOrOnBoard");

        // One channel branch always opens onboarding. The other opens onboarding when the Apollo
        // toggle allows it and login otherwise.
        ChannelSwitch.selectByChannel99(
                null,
                result -> {
                    openOnBoard();
                    return null;
                },
                result -> {
                    if (Apollo.getToggle("B_Android_merchant_onboard_page_show_br", true).allow()) {
                        openOnBoard();
                    } else {
                        openLogin();
                    }
                    return null;
                }
        );
        // The splash finishes after the next page is requested, whichever branch ran.
        finish();
    }

    private void openMain() {
        // This has the same guard as openLoginOrOnBoard, so a late message or countdown tick does
        // nothing once the activity is finishing or destroyed.
        if (StabilityUtils.INSTANCE.isSplashEnabled() && (isFinishing() || isDestroyed())) {
            return;
        }
        MerchantTrackHelper.addLog("SplashActivity openMain");

        Intent intent = new Intent(this, getMainActivityClass());
        startActivity(intent);
        finish();
    }

    /**
     * This method does not finish the activity; openLoginOrOnBoard calls finish after it.
     */
    private void openOnBoard() {
        logger.info("openOnBoard");
        Intent intent = new Intent(this, getOnBoardActivityClass());
        startActivity(intent);
    }

    private void openLogin() {
        logger.info("openLogin");
        // The main activity class is passed to startLogin, and the caller finishes the splash
        // afterwards.
        MerchantLoginService.getInstance().startLogin(getMainActivityClass());
    }

    /**
     * This method is public and overridable; both openMain and openLogin get their target from it.
     */
    public Class<? extends Activity> getMainActivityClass() {
        return MainActivity.class;
    }

    protected void handleDeepLink() {
        Intent intent = getIntent();
        // The URI is null when the launch intent carries no data. It is handed to DeepLinkManager
        // either way and logged only when present.
        Uri uri = intent.getData();
        DeepLinkManager.Companion.getInstance().handleLink(uri);
        if (uri != null) {
            logger.info(uri.toString());
        }
    }

    private void showAdCountdown() {
        // Exposure is tracked when the countdown starts. The first tick is posted one second
        // later, so the label keeps showing 3 for that first second.
        MerchantTrackHelper.trackOrderReceiverOpenScreenSwitch(activityId, resourceId);
        adContainer.setVisibility(View.VISIBLE);
        countdownHandler.postDelayed(countdownRunnable, 1000);
    }
}
