package com.didi.unifylogin.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.flutter.LoginLogicManager;
import com.didi.unifylogin.view.VerifyCodeFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.passport.PassportServer;
import store.LoginStore;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountCodePresenterTest {
    private static final String CELL = "5587654321";
    private static PassportServer passport;

    private String ticket;
    private VerifyCodeFragment codePage;

    @BeforeClass
    public static void startPassport() throws Exception {
        passport = new PassportServer();
        LoginUrlProvider.setHostUrl(passport.start());
    }

    @AfterClass
    public static void stopPassport() {
        passport.stop();
    }

    @Before
    public void signInThenAskForADeleteCode() {
        LoginStore.getInstance().clearLoginInfo();
        LoginLogicManager.getInstance().notifyDeleteResult(null);
        OneLoginActivity signIn = openCodePage();
        typeCode(signIn, passport.sentCode(CELL));
        waitFor(signIn::isFinishing);
        ticket = LoginStore.getInstance().getToken();
        assertTrue(passport.isTicketValid(ticket));

        OneLoginActivity delete = openCodePage();
        codePage = (VerifyCodeFragment) delete.getCurrentPage();
        codePage.presenter = new DeleteAccountCodePresenter(codePage, delete);
    }

    @Test
    public void deletesTheAccountWithTheCodeSentToThePhone() {
        typeCode(codePage.getActivity(), passport.sentCode(CELL));
        waitFor(() -> LoginLogicManager.getInstance().getDeleteResult() != null);

        assertEquals("", LoginLogicManager.getInstance().getDeleteResult());
        assertFalse(passport.hasAccount(CELL));
        assertFalse(passport.isTicketValid(ticket));
    }

    @Test
    public void refusesAWrongCode() {
        String code = passport.sentCode(CELL);
        typeCode(codePage.getActivity(), code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "The code is wrong or has expired".contentEquals(codePage.descriptionView.getText()));

        assertNull(LoginLogicManager.getInstance().getDeleteResult());
        assertTrue(passport.hasAccount(CELL));
        assertTrue(passport.isTicketValid(ticket));
    }

    private static OneLoginActivity openCodePage() {
        OneLoginActivity activity = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(CELL);
        ((CheckBox) activity.findViewById(R.id.cb_law2)).setChecked(true);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> activity.getCurrentPage() instanceof VerifyCodeFragment);
        assertNotNull(passport.sentCode(CELL));
        return activity;
    }

    private static void typeCode(android.app.Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.login_unify_code_input)).setText(code);
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
