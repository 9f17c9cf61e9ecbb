package com.garmetro.didi.global.merchant.main.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.SkeletonActivity;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.garmetro.didi.global.merchant.business.onboard.MerchantOnBoardActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.backend.MerchantBackend;
import standin.passport.PassportServer;

/**
 * The program's start as the manifest gives it: the Application, then the launcher activity, with the
 * backend and passport stand-ins on this machine. Each screen reached is printed with what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static MerchantBackend backend;
    private static PassportServer passport;

    @BeforeClass
    public static void startServers() throws Exception {
        backend = MerchantBackend.start(0);
        System.setProperty(EnvironmentRepo.API_HOST_PROPERTY, backend.baseUrl());
        passport = new PassportServer();
        System.setProperty("passport.url", passport.start());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
        passport.stop();
    }

    @Test
    public void signedOutTheSplashLeadsToOnboarding() {
        Activity next = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());

        assertEquals(MerchantOnBoardActivity.class, next.getClass());
    }

    /**
     * Runs the main looper past the splash's minimum time, prints the screen, and opens the activity
     * that it started, if any.
     */
    private static Activity follow(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        print(activity);
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            return activity;
        }
        try {
            Class<? extends Activity> next = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(next, started).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(opened);
            return opened;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        StringBuilder screen = new StringBuilder("Screen: ").append(activity.getClass().getSimpleName());
        if (activity instanceof SkeletonActivity && ((SkeletonActivity) activity).getPageInstrument() != null) {
            Page top = ((SkeletonActivity) activity).getPageInstrument().getTopPage();
            screen.append(", page ").append(top == null ? "none" : top.getClass().getSimpleName());
        }
        texts(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
