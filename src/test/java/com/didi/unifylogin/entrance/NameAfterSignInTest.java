package com.didi.unifylogin.entrance;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.view.NameActionFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import standin.passport.PassportServer;
import store.LoginStore;

/** After the sign-in the server asks the user's name; the page asks only the name and the sign-in ends once it is given. */
@RunWith(RobolectricTestRunner.class)
public class NameAfterSignInTest {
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
    public void theNameAskedAfterSignInIsGiven() {
        passport.askNameAfterSignIn("5688889999");
        OneLoginActivity login = signIn("5688889999");
        waitFor(() -> login.getCurrentPage() instanceof NameActionFragment);
        assertEquals(View.GONE, login.findViewById(R.id.et_email).getVisibility());

        ((EditText) login.findViewById(R.id.et_name)).setText("Ana");
        ((EditText) login.findViewById(R.id.et_last_name)).setText("Souza");
        login.findViewById(R.id.btn_next).performClick();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Ana Souza", passport.nameOf("5688889999"));
    }

    private static OneLoginActivity signIn(String cell) {
        return PhoneAndCode.enterCode(passport, cell);
    }
}
