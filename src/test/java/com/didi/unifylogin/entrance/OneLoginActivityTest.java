package com.didi.unifylogin.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.view.VerifyCodeFragment;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import standin.passport.PassportServer;
import store.LoginStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OneLoginActivityTest {
    private static final String CELL = "5512345678";
    private static PassportServer passport;

    private OneLoginActivity activity;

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
    public void openPhonePage() {
        LoginStore.getInstance().clearLoginInfo();
        ActivityController<OneLoginActivity> controller = Robolectric.buildActivity(OneLoginActivity.class).setup();
        activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(CELL);
        // the terms box, ticked before the code is sent, has the app's terms hint beside it, read on the page
        CheckBox terms = activity.findViewById(R.id.cb_law2);
        TextView words = activity.findViewById(R.id.tv_law2);
        assertEquals(activity.getString(com.garmetro.didi.global.merchant.R.string.merchant_common_login_register), SignedInMain.read(words));
        int[] box = new int[2];
        int[] at = new int[2];
        terms.getLocationInWindow(box);
        words.getLocationInWindow(at);
        assertTrue("the words at " + at[0] + "," + at[1] + " beside the box at " + box[0] + "," + box[1],
                at[0] >= box[0] + terms.getWidth() && at[1] < box[1] + terms.getHeight() && box[1] < at[1] + words.getHeight());
        double reads = SignedInMain.contrast(words);
        assertTrue("the terms read " + reads, reads >= 4.5);
        // Next with the box unticked says the box is to be ticked, and sends nothing
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(activity.getString(R.string.login_unify_need_check_law),
                SignedInMain.read((TextView) activity.getCurrentPage().getView().findViewById(R.id.tv_msg)));
        terms.setChecked(true);
        activity.findViewById(R.id.btn_next).performClick();
        waitFor(() -> activity.getCurrentPage() instanceof VerifyCodeFragment);
    }

    @Test
    public void signsInWithTheCodeSentToThePhone() {
        typeCode(passport.sentCode(CELL));
        waitFor(activity::isFinishing);

        assertNotNull(LoginStore.getInstance().getToken());
        assertTrue(passport.isTicketValid(LoginStore.getInstance().getToken()));
        assertEquals(CELL, LoginStore.getInstance().getPhone());
        assertFalse(LoginStore.getInstance().getUid().isEmpty());
    }

    @Test
    public void refusesAWrongCode() {
        String code = passport.sentCode(CELL);
        typeCode(code.equals("000000") ? "111111" : "000000");
        waitFor(() -> ((EditText) activity.findViewById(R.id.login_unify_code_input)).length() == 0);

        assertNull(LoginStore.getInstance().getToken());
        assertFalse(activity.isFinishing());
        assertTrue(activity.getCurrentPage() instanceof VerifyCodeFragment);

        // the resend, disabled while it counts down, reads on the page; once the count ends it is enabled and drawn
        // apart from the countdown, twice as far from the ground at least
        TextView resend = activity.findViewById(R.id.tv_resend);
        assertFalse(resend.isEnabled());
        double counting = SignedInMain.contrast(resend);
        assertTrue(String.valueOf(counting), counting >= 4.5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        double enabled = SignedInMain.contrast(resend);
        assertTrue(enabled + " against " + counting, enabled >= 2 * counting);
    }

    private void typeCode(String code) {
        ((EditText) activity.findViewById(R.id.login_unify_code_input)).setText(code);
    }
}
