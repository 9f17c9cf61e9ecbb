package com.garmetro.didi.global.merchant.main.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.SkeletonActivity;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.view.VerifyCodeFragment;
import com.didichuxing.apollo.sdk.Apollo;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.activity.WrapperActivity;
import com.garmetro.didi.global.merchant.business.onboard.MerchantOnBoardActivity;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import standin.backend.MerchantBackend;
import standin.passport.PassportServer;
import store.LoginStore;

/**
 * The program's start as the manifest gives it: the Application, then the launcher activity, with the
 * backend and passport stand-ins on this machine. Each screen reached is printed with what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private static final String CELL = "5512345678";
    private static PassportServer passport;

    @BeforeClass
    public static void startServers() throws Exception {
        MerchantBackend.shared();
        passport = new PassportServer();
        LoginUrlProvider.setHostUrl(passport.start());
    }

    @AfterClass
    public static void stopServers() {
        passport.stop();
    }

    /**
     * The build carries no Dart program, so the remote switch to the Flutter sign-in is off.
     */
    @Before
    public void signOut() throws Exception {
        LoginStore.getInstance().clearLoginInfo();
        Application app = RuntimeEnvironment.getApplication();
        Files.write(new File(app.getFilesDir(), Apollo.SETTINGS_FILE).toPath(),
                "{\"B_Android_merchant_login_by_flutter\": {\"allow\": false}}".getBytes(StandardCharsets.UTF_8));
        Apollo.init(app);
    }

    @Test
    public void signedOutTheSplashLeadsToOnboarding() {
        Activity next = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());

        assertEquals(MerchantOnBoardActivity.class, next.getClass());
        // the sign-up link shows its text and opens the web sign-up form
        TextView signUp = next.findViewById(R.id.merchant_gtv_continue_process);
        assertTrue(signUp.length() > 0);
        signUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WrapperActivity.class.getName(), form.getComponent().getClassName());

        // back on the form (no page behind it in the form's history) closes the form
        WrapperActivity page = Robolectric.buildActivity(WrapperActivity.class, form).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backOnAPageOpenedOverAnotherLeavesOnlyTheTopPage() {
        Activity onboarding = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        onboarding.findViewById(R.id.merchant_gtv_continue_process).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WrapperActivity page = Robolectric.buildActivity(WrapperActivity.class, form).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Page first = page.getPageInstrument().getTopPage();

        // the form opened again while it shows goes over it; one back leaves the form beneath on top
        page.onNewIntent(form);
        shadowOf(Looper.getMainLooper()).idle();
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, page.getPageInstrument().getTopPage());
        assertFalse(page.isFinishing());
    }

    @Test
    public void signingInWithPhoneAndCodeOpensTheMainPage() {
        Activity onboarding = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // the sign-in button's word reads on its fill
        View signIn = SignedInMain.shown(onboarding.getWindow().getDecorView(), onboarding.getString(R.string.FoodB_entrance_ewBm_EHpy));
        double reads = SignedInMain.contrast(signIn);
        assertTrue("the sign-in button's word on its fill reads " + reads, reads >= 3);
        click(onboarding, onboarding.getString(R.string.FoodB_entrance_ewBm_EHpy));
        OneLoginActivity login = (OneLoginActivity) follow(onboarding);
        ((EditText) login.findViewById(com.didi.unifylogin.R.id.et_phone)).setText(CELL);
        ((CheckBox) login.findViewById(com.didi.unifylogin.R.id.cb_law2)).setChecked(true);
        login.findViewById(com.didi.unifylogin.R.id.btn_next).performClick();
        waitFor(() -> login.getCurrentPage() instanceof VerifyCodeFragment);
        ((EditText) login.findViewById(com.didi.unifylogin.R.id.login_unify_code_input)).setText(passport.sentCode(CELL));
        waitFor(login::isFinishing);

        Activity main = follow(login);
        assertEquals(MainActivity.class, main.getClass());
        // the onboarding page closes once the sign-in succeeds
        assertTrue(onboarding.isFinishing());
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

    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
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
