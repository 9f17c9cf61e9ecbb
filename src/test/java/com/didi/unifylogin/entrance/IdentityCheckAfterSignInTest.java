package com.didi.unifylogin.entrance;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.view.PreCertificationFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import standin.passport.PassportServer;
import store.LoginStore;

/** After the sign-in the server asks for the identity check; its web page opens and the sign-in ends once it passed. */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckAfterSignInTest {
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
    public void theSignInEndsOnceTheIdentityCheckPassed() {
        passport.askIdentityAfterSignIn("5699990000", "http://127.0.0.1/identity");
        ActivityController<OneLoginActivity> page = Robolectric.buildActivity(OneLoginActivity.class).setup();
        OneLoginActivity login = signIn(page.get(), "5699990000");
        waitFor(() -> login.getCurrentPage() instanceof PreCertificationFragment);
        assertEquals("Verify your identity", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());

        long clickedAt = System.currentTimeMillis();
        login.findViewById(R.id.btn_next).performClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals("http://127.0.0.1/identity", opened.getDataString().substring(0, opened.getDataString().indexOf('?')));
        assertEquals("5699990000", Uri.parse(opened.getDataString()).getQueryParameter("cell"));

        page.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());

        // The page ignores a tap within 500 ms of the one that opened the check.
        waitFor(() -> System.currentTimeMillis() - clickedAt > 500);
        login.findViewById(R.id.btn_next).performClick();
        passport.verifyIdentity("5699990000");
        page.pause().resume();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    private static OneLoginActivity signIn(OneLoginActivity login, String cell) {
        return PhoneAndCode.enterCode(passport, login, cell);
    }
}
