/*
 * Its intent carries the page class under KEY_PAGE plus arguments, and setupPage builds a page
 * instrument on the wrapper container with that page as root. Later intents delivered to
 * onNewIntent push further pages, or set the root if there is none. Back presses go to the
 * instrument first. The activity also sizes a bottom placeholder to the navigation-bar inset,
 * applies the app locale to its base context, and keeps only the uiMode from an override
 * configuration.
 */
package com.garmetro.didi.global.merchant.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.didi.app.nova.skeleton.PageFactory;
import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.app.nova.skeleton.PageInstrumentFactory;
import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.SkeletonActivity;
import com.didi.app.nova.skeleton.conductor.ChangeHandlerFrameLayout;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.skeleton.edgeToEdge.EdgeToEdgeHelper;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.HardwareAccelerationUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.hybrid.MerchantWebManager;
import com.garmetro.didi.global.merchant.common.hybrid.MerchantWebPage;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;

import io.reactivex.disposables.Disposable;

import window.insets.WindowInsetsRepository;

/**
 * Activity that hosts the page class passed in its intent through a page instrument.
 */
public class WrapperActivity extends SkeletonActivity {

    /**
     * Intent extra holding the Class of the page to show; createPage reads it back.
     */
    public static final String KEY_PAGE = "WrapperActivity.Key.Page";

    @BindView(R.id.merchant_chfl_activity_wrapper_container)
    ChangeHandlerFrameLayout mContainer;
    @BindView(R.id.merchant_fl_navigation_placeholder)
    FrameLayout mNavigationBarPlaceHolder;

    public Disposable disposable;
    public Logger2 logger = Logger2.getLogger("WrapperActivity");
    public PageInstrument pageInstrument;

    /**
     * Any class that is not a Page is rejected with RuntimeException. KEY_PAGE is put after the
     * caller's args, so it replaces an args entry with the same key. NEW_TASK lets this be called
     * from a non-activity context.
     */
    public static void startPage(@NonNull Context context, @NonNull Class pageClass, @Nullable Bundle args) {
        if (!Page.class.isAssignableFrom(pageClass)) {
            throw new RuntimeException("pageClass must be Page");
        }
        Intent i = new Intent();
        i.setClass(context, WrapperActivity.class);
        if (args != null) {
            i.putExtras(args);
        }
        i.putExtra(KEY_PAGE, pageClass);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private void setupInsetsListener() {
        EdgeToEdgeHelper.apply(this);
        // Each emitted navigation inset resizes the placeholder; the subscription is kept so
        // onDestroy can dispose it.
        disposable = WindowInsetsRepository.INSTANCE.subscribeNavigationInsets(bars -> {
            updateNavigationBarHeight(bars);
        });
    }

    public final void updateNavigationBarHeight(Insets insets) throws Exception {
        ViewGroup.LayoutParams layoutParams = mNavigationBarPlaceHolder.getLayoutParams();
        layoutParams.height = insets.bottom;
        // Changing the layout params object alone does not trigger a layout pass, so one is
        // requested here.
        mNavigationBarPlaceHolder.requestLayout();
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            // Copies the base resources' configuration over the override and then restores only
            // its uiMode, so every other override field is dropped.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(MerchantLocale.getInstance().wrapBaseContext(newBase));
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.merchant_anim_slide_left_in, R.anim.merchant_anim_slide_right_out);
    }

    @Override
    public void onBackPressed() {
        // If the instrument was never created, or it does not handle the back press, the default
        // behaviour applies.
        if (pageInstrument == null || !pageInstrument.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Page page = createPage(intent);
        // PageFactory may return null, in which case the intent is ignored.
        if (page == null) {
            logger.debug("onNewIntent: create page instance failed.");
            return;
        }
        // If a root page is already shown, the new page is pushed on top; otherwise it becomes the
        // root.
        if (!pageInstrument.hasRootPage()) {
            pageInstrument.setRootPage(page);
        } else {
            pageInstrument.pushPage(page);
        }
    }

    @Nullable
    @Override
    public PageInstrument getPageInstrument() {
        return pageInstrument;
    }

    @Override
    public void setupPage(@Nullable Bundle state) {
        HardwareAccelerationUtils.applyHardwareAcceleration(this);
        // The content view and the binding must come before the insets listener and the color
        // call, because both use the bound placeholder.
        setContentView(R.layout.merchant_activity_wrapper);
        ButterKnife.bind(this);
        setupInsetsListener();
        mNavigationBarPlaceHolder.setBackgroundColor(AppUtils.isSupported() ? Color.WHITE : Color.BLACK);

        try {
            // The saved state goes to the instrument. When the instrument already has a root page,
            // the intent's page is not created again.
            pageInstrument = PageInstrumentFactory.create(this, mContainer, state);
            if (!pageInstrument.hasRootPage()) {
                pageInstrument.setRootPage(createPage(getIntent()));
            }
        } catch (Exception e) {
            // Any failure building the instrument or the root page is reported as a router error
            // and logged, and the activity is finished.
            e.printStackTrace();
            MerchantTrackHelper.trackBizError("router", "wrapper_instrument_inject_fail", "", e.getMessage());
            logger.debug("PageInstrumentFactory install failed: " + e);
            finish();
        }
    }

    public final Page createPage(Intent intent) {
        Class<? extends Page> pageClass = (Class<? extends Page>) intent.getSerializableExtra(KEY_PAGE);
        // Args are all of the intent's extras, so they also contain the KEY_PAGE entry.
        Bundle args = intent.getExtras();
        // For web pages, the url and title extras are folded into a web bundle that replaces args.
        // Each defaults to an empty string when it is absent or when there are no extras.
        if (MerchantWebPage.class.isAssignableFrom(pageClass)) {
            String url = args == null ? "" : args.getString("url", "");
            String title = args == null ? "" : args.getString("title", "");
            args = MerchantWebManager.getInstance().buildWebBundle(args, url, title);
        }
        return PageFactory.create(pageClass, args);
    }
}
