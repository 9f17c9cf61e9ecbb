package com.didi.unifylogin.entrance;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.widget.CheckBox;
import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.view.VerifyCodeFragment;

import org.robolectric.Robolectric;

import standin.passport.PassportServer;

/** The sign-in page's first two steps as a user takes them: the phone, the agreement, Next, then the code that the passport sent. */
public final class PhoneAndCode {
    private PhoneAndCode() {
    }

    public static OneLoginActivity enterCode(PassportServer passport, String cell) {
        return enterCode(passport, Robolectric.buildActivity(OneLoginActivity.class).setup().get(), cell);
    }

    public static OneLoginActivity enterCode(PassportServer passport, OneLoginActivity login, String cell) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(cell);
        ((CheckBox) login.findViewById(R.id.cb_law2)).setChecked(true);
        login.findViewById(R.id.btn_next).performClick();
        waitFor(() -> login.getCurrentPage() instanceof VerifyCodeFragment && passport.sentCode(cell) != null);
        ((EditText) login.findViewById(R.id.login_unify_code_input)).setText(passport.sentCode(cell));
        return login;
    }
}
