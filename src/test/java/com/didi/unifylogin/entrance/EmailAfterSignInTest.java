package com.didi.unifylogin.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.view.InputNewEmailFragment;
import com.didi.unifylogin.view.PreSetEmailFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.passport.PassportServer;
import store.LoginStore;

/** Jobs 3 and 6: after the sign-in the server asks for the account's email; the page shows it is missing and adds one. */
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
        OneLoginActivity login = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(cell);
        ((CheckBox) login.findViewById(R.id.cb_law2)).setChecked(true);
        login.findViewById(R.id.btn_next).performClick();
        waitFor(() -> login.getCurrentPage() instanceof VerifyCodeFragment && passport.sentCode(cell) != null);
        ((EditText) login.findViewById(R.id.login_unify_code_input)).setText(passport.sentCode(cell));
        return login;
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
