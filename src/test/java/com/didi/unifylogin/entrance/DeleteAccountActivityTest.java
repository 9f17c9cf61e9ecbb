package com.didi.unifylogin.entrance;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.LoginConfig2;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.flutter.LoginLogicManager;
import com.didi.unifylogin.presenter.DeleteAccountCodePresenter;
import com.didi.unifylogin.view.CancelFragment;
import com.didi.unifylogin.view.DeleteAccountFailedFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import standin.passport.PassportServer;
import store.LoginStore;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {
    private static PassportServer passport;
    private static Activity deleted;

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
    public void deletesTheSignedInAccountFromTheNoticePage() {
        DeleteAccountActivity delete = openCodePageOfDeletion("5512345678");
        assertTrue(((VerifyCodeFragment) delete.getCurrentPage()).presenter instanceof DeleteAccountCodePresenter);

        ((EditText) delete.findViewById(R.id.login_unify_code_input)).setText(passport.sentCode("5512345678"));
        waitFor(() -> LoginLogicManager.getInstance().getDeleteResult() != null);
        assertEquals("", LoginLogicManager.getInstance().getDeleteResult());
        assertFalse(passport.hasAccount("5512345678"));
        // the account page that opened the deletion hears it (and signs out), and the page closes
        assertEquals(delete, deleted);
        assertTrue(delete.isFinishing());
    }

    @Test
    public void showsWhyTheServerRefusedTheDeletion() {
        passport.refuseDeletion("5523456789", "Unpaid balance");
        DeleteAccountActivity delete = openCodePageOfDeletion("5523456789");

        ((EditText) delete.findViewById(R.id.login_unify_code_input)).setText(passport.sentCode("5523456789"));
        waitFor(() -> delete.getCurrentPage() instanceof DeleteAccountFailedFragment);
        RecyclerView reasons = delete.findViewById(R.id.rv_failed_texts);
        waitFor(() -> reasons.getAdapter() != null);
        assertEquals(1, reasons.getAdapter().getItemCount());
        assertEquals("The account cannot be deleted", ((TextView) delete.findViewById(R.id.tv_title)).getText().toString());
        assertNull(LoginLogicManager.getInstance().getDeleteResult());
        assertTrue(passport.hasAccount("5523456789"));

        delete.findViewById(R.id.btn_next).performClick();
        assertTrue(delete.isFinishing());
    }

    /** Signs the cell in, opens the delete page, confirms, and waits for the code page and its code. */
    private static DeleteAccountActivity openCodePageOfDeletion(String cell) {
        LoginStore.getInstance().clearLoginInfo();
        LoginLogicManager.getInstance().notifyDeleteResult(null);
        signIn(cell);

        // as the account page opens it
        Application app = RuntimeEnvironment.getApplication();
        LoginConfig2.getInstance().cancelAccount(app, new LoginListeners.CancelAccFinishListener() {
            @Override
            public void onSuccess(Activity activity) {
                deleted = activity;
            }

            @Override
            public void onCancel() {
            }
        });
        ActivityController<DeleteAccountActivity> controller = Robolectric.buildActivity(DeleteAccountActivity.class,
                shadowOf(app).getNextStartedActivity());
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        DeleteAccountActivity delete = controller.setup().get();
        assertTrue(delete.getCurrentPage() instanceof CancelFragment);
        ListView contents = delete.findViewById(R.id.ls_des);
        waitFor(() -> contents.getAdapter() != null && contents.getAdapter().getCount() == 5);

        delete.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> delete.getCurrentPage() instanceof VerifyCodeFragment && passport.sentCode(cell) != null);
        return delete;
    }

    private static void signIn(String cell) {
        OneLoginActivity activity = PhoneAndCode.enterCode(passport, cell);
        waitFor(activity::isFinishing);
        assertTrue(passport.isTicketValid(LoginStore.getInstance().getToken()));
    }
}
