package com.didi.unifylogin.entrance;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.view.InputNewEmailFragment;
import com.didi.unifylogin.view.PreSetEmailFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import standin.passport.PassportServer;
import store.LoginStore;

/** After the sign-in the server asks for the account's email; the page shows it is missing and adds one. */
@RunWith(RobolectricTestRunner.class)
public class EmailAfterSignInTest {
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
    public void anAccountWithoutEmailAddsOneAfterSignIn() {
        passport.askEmailAfterSignIn("5677778888");
        OneLoginActivity login = signIn("5677778888");
        waitFor(() -> login.getCurrentPage() instanceof PreSetEmailFragment
                && login.findViewById(R.id.ll_operate).getVisibility() == View.VISIBLE);
        assertEquals(login.getString(R.string.login_unify_not_filled_email),
                ((TextView) login.findViewById(R.id.tv_sub_title)).getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.tv_resend).getVisibility());

        login.findViewById(R.id.btn_next).performClick();
        waitFor(() -> login.getCurrentPage() instanceof InputNewEmailFragment);
        ((EditText) login.findViewById(R.id.et_email)).setText("owner@example.com");
        login.findViewById(R.id.btn_next).performClick();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("owner@example.com", passport.emailOf("5677778888"));
    }

    private static OneLoginActivity signIn(String cell) {
        return PhoneAndCode.enterCode(passport, cell);
    }
}
