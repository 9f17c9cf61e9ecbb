package com.didi.unifylogin.entrance;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.view.ResetPwdFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import standin.passport.PassportServer;
import store.LoginStore;

/** The server asks a signed-in account to change its password; the change needs the old one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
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

    @After
    public void signOut() {
        LoginStore.getInstance().clearLoginInfo();
    }

    @Test
    public void theOldPasswordChangesToTheNewOne() {
        OneLoginActivity login = openChangePage("5633334444", "oldPass123");
        change(login, "oldPass123", "newPass456");
        waitFor(login::isFinishing);
        assertEquals("newPass456", passport.passwordOf("5633334444"));
        assertEquals("5633334444", LoginStore.getInstance().getCell());
    }

    @Test
    public void aWrongOldPasswordOrABadNewOneChangesNothing() {
        OneLoginActivity login = openChangePage("5644445555", "oldPass123");
        change(login, "oldPass123", "new pass!");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_msg).getVisibility());

        change(login, "guessed999", "newPass456");
        waitFor(() -> "The current password is wrong".contentEquals(((TextView) login.findViewById(R.id.tv_sub_title)).getText()));
        assertFalse(login.isFinishing());
        assertEquals("oldPass123", passport.passwordOf("5644445555"));
    }

    @Test
    public void bothPasswordsAreHiddenWhenThePageOpens() {
        OneLoginActivity login = openChangePage("5655556666", "oldPass123");
        assertTrue(((EditText) login.findViewById(R.id.et_old_pwd)).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(((EditText) login.findViewById(R.id.et_new_pwd)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** The cell signs in with a code, sets a password, and is asked to change it at its next sign-in. */
    private static OneLoginActivity openChangePage(String cell, String password) {
        OneLoginActivity first = enterCode(cell);
        waitFor(first::isFinishing);
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        ((EditText) setPwd.findViewById(R.id.et_unify_login_set_password)).setText(password);
        setPwd.findViewById(R.id.login_unify_set_password_confirm).performClick();
        waitFor(setPwd::isFinishing);
        LoginStore.getInstance().clearLoginInfo();

        passport.askPasswordChangeAfterSignIn(cell);
        OneLoginActivity login = enterCode(cell);
        waitFor(() -> login.getCurrentPage() instanceof ResetPwdFragment);
        return login;
    }

    private static void change(OneLoginActivity login, String oldPassword, String newPassword) {
        ((EditText) login.findViewById(R.id.et_old_pwd)).setText(oldPassword);
        ((EditText) login.findViewById(R.id.et_new_pwd)).setText(newPassword);
        login.findViewById(R.id.btn_next).performClick();
    }

    private static OneLoginActivity enterCode(String cell) {
        return PhoneAndCode.enterCode(passport, cell);
    }
}
