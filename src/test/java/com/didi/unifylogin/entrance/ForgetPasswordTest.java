package com.didi.unifylogin.entrance;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.LoginPasswordFragment;
import com.didi.unifylogin.view.PreSetPwdFragment;
import com.didi.unifylogin.view.SetPwdFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import standin.passport.PassportServer;
import store.LoginStore;

/**
 * A forgotten password is reset from the password page (code sent to the cell, then the new
 * password) and signs in with it; a password sign-in after which the server asks for a new password
 * sets one (pre-set page, then the set-password page).
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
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
    public void aForgottenPasswordIsResetWithTheCodeAndThenSignsIn() {
        String cell = "5677778888";
        signIn(cell);
        LoginStore.getInstance().clearLoginInfo();

        OneLoginActivity login = openPasswordPage(cell);
        String loginCode = passport.sentCode(cell);
        login.findViewById(R.id.tv_forget_password).performClick();
        waitFor(() -> login.getCurrentPage() instanceof VerifyCodeFragment
                && passport.sentCode(cell) != null && !passport.sentCode(cell).equals(loginCode));
        EditText code = login.findViewById(R.id.login_unify_code_input);
        code.setText(passport.sentCode(cell).equals("000000") ? "111111" : "000000");
        TextView hint = login.findViewById(R.id.tv_sub_title);
        waitFor(() -> hint.getText().toString().contains("wrong"));
        assertTrue(login.getCurrentPage() instanceof VerifyCodeFragment);
        code.setText(passport.sentCode(cell));
        waitFor(() -> login.getCurrentPage() instanceof SetPwdFragment);
        ((EditText) login.findViewById(R.id.et_unify_login_set_password)).setText("new secret");
        login.findViewById(R.id.login_unify_set_password_confirm).performClick();
        waitFor(login::isFinishing);
        assertEquals("new secret", passport.passwordOf(cell));
        assertEquals(cell, LoginStore.getInstance().getCell());
        assertTrue(passport.isTicketValid(LoginStore.getInstance().getTicket()));

        LoginStore.getInstance().clearLoginInfo();
        OneLoginActivity again = openPasswordPage(cell);
        ((EditText) again.findViewById(R.id.et_unify_login_input_password)).setText("new secret");
        again.findViewById(R.id.btn_next).performClick();
        waitFor(again::isFinishing);
        assertEquals(cell, LoginStore.getInstance().getCell());
    }

    @Test
    public void aPasswordSignInAskedForANewPasswordSetsIt() {
        String cell = "5688889999";
        signIn(cell);
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        ((EditText) setPwd.findViewById(R.id.et_unify_login_set_password)).setText("first");
        setPwd.findViewById(R.id.login_unify_set_password_confirm).performClick();
        waitFor(setPwd::isFinishing);
        LoginStore.getInstance().clearLoginInfo();
        passport.askPasswordAfterSignIn(cell);

        OneLoginActivity login = openPasswordPage(cell);
        ((EditText) login.findViewById(R.id.et_unify_login_input_password)).setText("first");
        login.findViewById(R.id.btn_next).performClick();
        waitFor(() -> login.getCurrentPage() instanceof PreSetPwdFragment);
        login.findViewById(R.id.btn_next).performClick();
        waitFor(() -> login.getCurrentPage() instanceof SetPwdFragment);
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.et_unify_login_set_password)).setText("second");
        login.findViewById(R.id.login_unify_set_password_confirm).performClick();
        waitFor(login::isFinishing);
        assertEquals("second", passport.passwordOf(cell));
        assertTrue(passport.isTicketValid(LoginStore.getInstance().getTicket()));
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

    private static OneLoginActivity enterCode(String cell) {
        return PhoneAndCode.enterCode(passport, cell);
    }

    private static void signIn(String cell) {
        LoginStore.getInstance().clearLoginInfo();
        OneLoginActivity activity = enterCode(cell);
        waitFor(activity::isFinishing);
    }
}
