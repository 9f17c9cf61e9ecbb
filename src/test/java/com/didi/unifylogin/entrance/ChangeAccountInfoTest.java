package com.didi.unifylogin.entrance;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.didi.app.nova.skeleton.Page;
import com.didi.foundation.sdk.login.LoginCallbacks;
import com.didi.foundation.sdk.login.LoginService;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.view.InputNewEmailFragment;
import com.didi.unifylogin.view.SetPwdFragment;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.settings.ui.account.kt.KAccountPageDispatcher;
import com.garmetro.didi.global.merchant.flutter.FlutterEngineStore;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;

import reddot.RedDotManager;
import standin.passport.PassportServer;
import store.LoginStore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
/** A signed-in user changes the email and the password of the account, or leaves a change page without one. */
public class ChangeAccountInfoTest {
    private static PassportServer passport;
    private static String passportUrl;

    @BeforeClass
    public static void startPassport() throws Exception {
        passport = new PassportServer();
        passportUrl = passport.start();
        LoginUrlProvider.setHostUrl(passportUrl);
    }

    @AfterClass
    public static void stopPassport() {
        passport.stop();
    }

    @Test
    public void thePassportServiceChangesTheEmail() {
        LoginStore.getInstance().clearLoginInfo();
        signIn("5534567890");
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Activity> changed = new AtomicReference<>();
        LoginService.getInstance().modifyEmail(app, new LoginCallbacks.ModifyEmailListener() {
            @Override
            public void onSuccess(Activity activity) {
                changed.set(activity);
            }

            @Override
            public void onCancel() {
            }
        });
        SetEmailActivity page = Robolectric.buildActivity(SetEmailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(page.getCurrentPage() instanceof InputNewEmailFragment);

        submit(page, "shop@example.com");
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(page, changed.get());
        assertEquals("shop@example.com", passport.emailOf("5534567890"));
        assertEquals("shop@example.com", LoginStore.getInstance().getEmail());
    }

    @Test
    public void keepsTheEmailThatAnotherAccountHolds() {
        SetEmailActivity first = openSetEmail("5545678901");
        submit(first, "taken@example.com");
        waitFor(first::isFinishing);

        SetEmailActivity second = openSetEmail("5556789012");
        submit(second, "taken@example.com");
        waitFor(() -> passport.emailOf("5556789012") == null && !second.isFinishing()
                && second.findViewById(R.id.tv_msg).getVisibility() == android.view.View.VISIBLE);
        assertTrue(second.getCurrentPage() instanceof InputNewEmailFragment);
        assertNull(passport.emailOf("5556789012"));
        assertEquals("taken@example.com", passport.emailOf("5545678901"));
    }

    @Test
    public void refusesAnAddressWithoutAt() {
        SetEmailActivity page = openSetEmail("5567890123");
        submit(page, "shop.example.com");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertNull(passport.emailOf("5567890123"));
    }

    /**
     * On a tablet, signed in from the start, the settings' account row opens the account page (the settings'
     * feedback card under the page): its delete-account row starts the deletion, its password row opens the
     * set-password page.
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void theAccountPageOpensTheDeletionAndTheNewPassword() throws Exception {
        SignedInMain.startServers();
        try {
            SignedInMain.pastFirstPopups("5001");
            MainActivity main = SignedInMain.signInToShop("5001");
            // the settings' satisfaction card comes under the page once the app's config (fetched after the sign-in)
            // names the page, and its answer may come late: the merchant waits for it before scrolling, or the row
            // scrolled to the bottom ends under the card
            waitFor(() -> RedDotManager.INSTANCE.shouldShowSatisfaction("systemSetting"));
            Router2.build().path("/systemSetting").open();
            SignedInMain.idle();
            Page home = main.getPageInstrument().getTopPage();
            waitFor(home.getView().findViewById(com.didi.global.merchant.R.id.merchant_fl_base_feedback)::isShown);
            // the merchant scrolls the page to the account row and taps it
            android.view.View row = home.getView().findViewById(com.garmetro.didi.global.merchant.R.id.merchant_cl_account);
            row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
            SignedInMain.tap(row);
            Page account = main.getPageInstrument().getTopPage();
            assertTrue(String.valueOf(account), account instanceof KAccountPageDispatcher);
            Application app = RuntimeEnvironment.getApplication();

            SignedInMain.tap(account.getView().findViewById(com.garmetro.didi.global.merchant.R.id.merchant_fl_delete_account));
            Intent deletion = shadowOf(app).getNextStartedActivity();
            assertNotNull(deletion);

            SignedInMain.tap(account.getView().findViewById(com.garmetro.didi.global.merchant.R.id.merchant_fl_pwd));
            Intent opened = shadowOf(app).getNextStartedActivity();
            SetPwdActivity page = Robolectric.buildActivity(SetPwdActivity.class, opened).setup().get();
            assertTrue(page.getCurrentPage() instanceof SetPwdFragment);
        } finally {
            SignedInMain.signOut();
            SignedInMain.stopServers();
            LoginUrlProvider.setHostUrl(passportUrl);
        }
    }

    /** After the start, Dart's account page opens the e-mail change; the merchant leaves it with back, and Dart hears false. */
    @Test
    public void theEmailPageLeftWithBackAnswersDartFalse() throws Exception {
        SignedInMain.startServers();
        try {
            SignedInMain.signIn();
            DartExecutor dart = FlutterEngineStore.getInstance().getEngineAction().getEngine().getDartExecutor();
            List<Object> heard = new ArrayList<>();
            dart.setDartMessageListener("com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf",
                    (message, reply) -> heard.add(StandardMessageCodec.INSTANCE.decodeMessage(message)));
            Map<String, Object> args = new HashMap<>();
            args.put("callback", "resetEmail_1");
            dart.dispatchMessageFromDart("com.didi.flutter.uni_api.PassportService.resetEmail",
                    StandardMessageCodec.INSTANCE.encodeMessage(args), reply -> { });
            Application app = RuntimeEnvironment.getApplication();
            ActivityController<SetEmailActivity> page = Robolectric.buildActivity(SetEmailActivity.class, shadowOf(app).getNextStartedActivity()).setup();

            SignedInMain.tap(page.get().findViewById(R.id.iv_back));
            assertTrue(page.get().isFinishing());
            // the system destroys the page that finished
            page.destroy();
            Map<String, Object> answer = new HashMap<>();
            answer.put("callbackName", "resetEmail_1");
            answer.put("data", false);
            assertEquals(Collections.singletonList(answer), heard);
        } finally {
            SignedInMain.signOut();
            SignedInMain.stopServers();
            LoginUrlProvider.setHostUrl(passportUrl);
        }
    }

    private static SetEmailActivity openSetEmail(String cell) {
        LoginStore.getInstance().clearLoginInfo();
        signIn(cell);
        SetEmailActivity page = Robolectric.buildActivity(SetEmailActivity.class).setup().get();
        assertTrue(page.getCurrentPage() instanceof InputNewEmailFragment);
        return page;
    }

    private static void submit(SetEmailActivity page, String email) {
        ((EditText) page.findViewById(R.id.et_email)).setText(email);
        page.findViewById(R.id.btn_next).performClick();
    }

    private static void signIn(String cell) {
        OneLoginActivity activity = PhoneAndCode.enterCode(passport, cell);
        waitFor(activity::isFinishing);
    }
}
