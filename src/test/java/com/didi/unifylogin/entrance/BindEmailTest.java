package com.didi.unifylogin.entrance;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.view.BindEmailFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import standin.passport.PassportServer;
import store.LoginStore;

/** An e-mail another account holds moves to this account once the code sent to it is typed. */
@RunWith(RobolectricTestRunner.class)
public class BindEmailTest {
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
    public void theEmailOfAnotherAccountIsTakenOverWithItsCode() {
        SetEmailActivity first = openSetEmail("5655556666");
        submit(first, "shared@example.com");
        waitFor(first::isFinishing);

        SetEmailActivity page = openSetEmail("5666667777");
        submit(page, "shared@example.com");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> page.getCurrentPage() instanceof BindEmailFragment && passport.sentCode("shared@example.com") != null);

        ((EditText) page.findViewById(R.id.login_unify_code_input)).setText(passport.sentCode("shared@example.com"));
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("shared@example.com", passport.emailOf("5666667777"));
        assertNull(passport.emailOf("5655556666"));
    }

    private static SetEmailActivity openSetEmail(String cell) {
        LoginStore.getInstance().clearLoginInfo();
        OneLoginActivity login = PhoneAndCode.enterCode(passport, cell);
        waitFor(login::isFinishing);
        return Robolectric.buildActivity(SetEmailActivity.class).setup().get();
    }

    private static void submit(SetEmailActivity page, String email) {
        ((EditText) page.findViewById(R.id.et_email)).setText(email);
        page.findViewById(R.id.btn_next).performClick();
    }
}
