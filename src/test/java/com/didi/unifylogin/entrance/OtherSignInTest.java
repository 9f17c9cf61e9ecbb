package com.didi.unifylogin.entrance;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.didi.foundation.sdk.login.LoginCallbacks;
import com.didi.foundation.sdk.login.LoginService;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.ConfirmSnatchCellFragment;
import com.didi.unifylogin.view.InputNewPhoneFragment;
import com.didi.unifylogin.view.LoginPasswordFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;
import com.didi.unifylogin.view.VerifyEmailFragment;
import com.garmetro.didi.global.merchant.flutter.FlutterEngineStore;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import standin.passport.PassportServer;
import store.LoginStore;

/**
 * Signing in with the password set through the set-password flow, and with a code when the
 * server also asks for the account's e-mail; changing the phone, and replacing the e-mail, of
 * the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class OtherSignInTest {
    private static PassportServer passport;

    @BeforeClass
    public static void startPassport() throws Exception {
        passport = new PassportServer();
        LoginUrlProvider.setHostUrl(passport.start());
    }

    @AfterClass
    public static void stopPassport() {
        passport.stop();
    }

    @Test
    public void signsInWithThePasswordThatWasSet() {
        String cell = "5611112222";
        signIn(cell);
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        ((EditText) setPwd.findViewById(R.id.et_unify_login_set_password)).setText("open sesame");
        setPwd.findViewById(R.id.login_unify_set_password_confirm).performClick();
        waitFor(setPwd::isFinishing);
        LoginStore.getInstance().clearLoginInfo();

        OneLoginActivity login = openPasswordPage(cell);
        typePassword(login, "open sesame!");
        waitFor(() -> login.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
        assertFalse(login.isFinishing());
        assertNull(LoginStore.getInstance().getTicket());

        typePassword(login, "open sesame");
        waitFor(login::isFinishing);
        assertEquals(cell, LoginStore.getInstance().getCell());
        assertTrue(passport.isTicketValid(LoginStore.getInstance().getTicket()));
    }

    @Test
    public void aCellWithoutPasswordDoesNotSignIn() {
        String cell = "5622223333";
        signIn(cell);
        LoginStore.getInstance().clearLoginInfo();

        OneLoginActivity login = openPasswordPage(cell);
        typePassword(login, "guess");
        waitFor(() -> login.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
        assertFalse(login.isFinishing());
        assertNull(LoginStore.getInstance().getTicket());
    }

    @Test
    public void theCodeSignInAsksForTheAccountsEmail() {
        String cell = "5633334444";
        signIn(cell);
        SetEmailActivity setEmail = Robolectric.buildActivity(SetEmailActivity.class).setup().get();
        ((EditText) setEmail.findViewById(R.id.et_email)).setText("owner@example.com");
        setEmail.findViewById(R.id.btn_next).performClick();
        waitFor(setEmail::isFinishing);
        LoginStore.getInstance().clearLoginInfo();
        passport.askEmailAtSignIn(cell);

        OneLoginActivity login = enterCode(cell);
        waitFor(() -> login.getCurrentPage() instanceof VerifyEmailFragment);
        EditText email = login.findViewById(R.id.et_email);
        email.setText("someone@example.com");
        login.findViewById(R.id.btn_next).performClick();
        waitFor(() -> login.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
        assertFalse(login.isFinishing());

        email.setText("owner@example.com");
        login.findViewById(R.id.btn_next).performClick();
        waitFor(login::isFinishing);
        assertEquals(cell, LoginStore.getInstance().getCell());
        assertTrue(passport.isTicketValid(LoginStore.getInstance().getTicket()));
    }

    @Test
    public void theAccountMovesToTheNewPhone() {
        String cell = "5644445555";
        String newCell = "5655556666";
        signIn(cell);
        Long uid = passport.uidOf(cell);
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Activity> changed = new AtomicReference<>();
        LoginService.getInstance().setCell(app, new LoginCallbacks.SetCellListener() {
            @Override
            public void onSuccess(Activity activity) {
                changed.set(activity);
            }

            @Override
            public void onCancel() {
            }
        });
        SetPhoneActivity page = Robolectric.buildActivity(SetPhoneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(page.getCurrentPage() instanceof InputNewPhoneFragment);
        ((EditText) page.findViewById(R.id.et_phone)).setText(newCell);
        page.findViewById(R.id.btn_next).performClick();
        waitFor(() -> page.getCurrentPage() instanceof VerifyCodeFragment && passport.sentCode(newCell) != null);

        // once the countdown has run, Resend sends another code to the number that the page shows
        String first = passport.sentCode(newCell);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        SignedInMain.tap(page.findViewById(R.id.tv_resend));
        waitFor(() -> !first.equals(passport.sentCode(newCell)));
        ((EditText) page.findViewById(R.id.login_unify_code_input)).setText(passport.sentCode(newCell));
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(page, changed.get());
        assertEquals(uid, passport.uidOf(newCell));
        assertNull(passport.uidOf(cell));
        // signed in on the new phone: the next change of the account goes through
        assertEquals(newCell, LoginStore.getInstance().getCell());
        SetEmailActivity email = Robolectric.buildActivity(SetEmailActivity.class).setup().get();
        ((EditText) email.findViewById(R.id.et_email)).setText("moved@example.com");
        email.findViewById(R.id.btn_next).performClick();
        waitFor(() -> "moved@example.com".equals(passport.emailOf(newCell)));
    }

    /** Dart's account page changes the phone to a number another account holds: confirmed with its code, the number moves here. */
    @Test
    public void dartTakesTheNumberOfAnotherAccount() {
        String held = "5677778888";
        String cell = "5688889999";
        signIn(held);
        signIn(cell);
        Long uid = passport.uidOf(cell);
        DartExecutor dart = FlutterEngineStore.getInstance().getEngineAction().getEngine().getDartExecutor();
        List<Object> heard = new ArrayList<>();
        dart.setDartMessageListener("com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf",
                (message, reply) -> heard.add(StandardMessageCodec.INSTANCE.decodeMessage(message)));
        dart.dispatchMessageFromDart("com.didi.flutter.uni_api.PassportService.resetPhoneNumber",
                StandardMessageCodec.INSTANCE.encodeMessage(Collections.singletonMap("callback", "phone-1")), reply -> { });
        SetPhoneActivity page = Robolectric.buildActivity(SetPhoneActivity.class,
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.et_phone)).setText(held);
        SignedInMain.tap(page.findViewById(R.id.btn_next));
        waitFor(() -> page.getCurrentPage() instanceof ConfirmSnatchCellFragment);

        Button confirm = ((ConfirmSnatchCellFragment) page.getCurrentPage()).nextButton;
        assertFalse(confirm.getText().toString().isEmpty());
        SignedInMain.tap(confirm);
        waitFor(() -> page.getCurrentPage() instanceof VerifyCodeFragment && passport.sentCode(held) != null);
        ((EditText) page.findViewById(R.id.login_unify_code_input)).setText(passport.sentCode(held));
        waitFor(page::isFinishing);
        assertEquals(uid, passport.uidOf(held));
        assertNull(passport.uidOf(cell));
        waitFor(() -> !heard.isEmpty());
        Map<String, Object> answered = new HashMap<>();
        answered.put("callbackName", "phone-1");
        answered.put("data", true);
        assertEquals(answered, heard.get(0));
    }

    @Test
    public void replacingTheEmailTakesTheCodeSentToTheCell() {
        String cell = "5666667777";
        signIn(cell);
        SetEmailActivity first = Robolectric.buildActivity(SetEmailActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.et_email)).setText("first@example.com");
        first.findViewById(R.id.btn_next).performClick();
        waitFor(first::isFinishing);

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
        ((EditText) page.findViewById(R.id.et_email)).setText("second@example.com");
        page.findViewById(R.id.btn_next).performClick();
        waitFor(() -> page.getCurrentPage() instanceof VerifyCodeFragment && passport.sentCode(cell) != null);
        assertEquals("first@example.com", passport.emailOf(cell));

        ((EditText) page.findViewById(R.id.login_unify_code_input)).setText(passport.sentCode(cell));
        waitFor(() -> "second@example.com".equals(passport.emailOf(cell)));
        waitFor(() -> "second@example.com".equals(LoginStore.getInstance().getEmail()));
        // "Got it" closes the page, and the page that asked for the change hears it
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(page::isFinishing);
        assertEquals(page, changed.get());
    }

    /** The phone page sends a code; from the code page the user goes to the password page. */
    private static OneLoginActivity openPasswordPage(String cell) {
        OneLoginActivity login = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(cell);
        ((CheckBox) login.findViewById(R.id.cb_law2)).setChecked(true);
        login.findViewById(R.id.btn_next).performClick();
        waitFor(() -> login.getCurrentPage() instanceof VerifyCodeFragment);
        login.switchPage(LoginState.STATE_CODE, LoginState.STATE_PASSWORD);
        waitFor(() -> login.getCurrentPage() instanceof LoginPasswordFragment);
        return login;
    }

    private static void typePassword(OneLoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.et_unify_login_input_password)).setText(password);
        login.findViewById(R.id.btn_next).performClick();
    }

    private static OneLoginActivity enterCode(String cell) {
        return PhoneAndCode.enterCode(passport, cell);
    }

    private static void signIn(String cell) {
        LoginStore.getInstance().clearLoginInfo();
        OneLoginActivity activity = enterCode(cell);
        waitFor(activity::isFinishing);
    }
}
