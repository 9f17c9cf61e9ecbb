package com.didi.unifylogin.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.view.BindEmailFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.passport.PassportServer;
import store.LoginStore;

/** Job 6: an e-mail another account holds moves to this account once the code sent to it is typed. */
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
        OneLoginActivity login = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(cell);
        ((CheckBox) login.findViewById(R.id.cb_law2)).setChecked(true);
        login.findViewById(R.id.btn_next).performClick();
        waitFor(() -> login.getCurrentPage() instanceof VerifyCodeFragment && passport.sentCode(cell) != null);
        ((EditText) login.findViewById(R.id.login_unify_code_input)).setText(passport.sentCode(cell));
        waitFor(login::isFinishing);
        return Robolectric.buildActivity(SetEmailActivity.class).setup().get();
    }

    private static void submit(SetEmailActivity page, String email) {
        ((EditText) page.findViewById(R.id.et_email)).setText(email);
        page.findViewById(R.id.btn_next).performClick();
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
