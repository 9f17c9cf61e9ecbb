/*
 * Lets the user change the password by entering the old one and a new one, with a shortcut to the
 * forgot-password flow. The two fields are exposed through PhoneAreaView: getPhoneNumber returns
 * the old-password text and getCountryCode returns the new-password text, and the text watchers
 * enable next only when both are non-empty. On next, submitResetPwd checks the getCountryCode text
 * with checkOldPassword and sets the reset-password scene on the messenger. It then calls
 * ResetPwdPresenter.resetPassword either directly or from a confirm dialog. Each field has its own
 * show/hide toggle and state flag.
 */
package com.didi.unifylogin.view;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.api.LoginTextAdapter;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.ResetPwdPresenter;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.PasswordUtils;

import app.account.view.PhoneAreaView;

import contract.ResetPwdContract;

import text.SimpleTextWatcher;

public class ResetPwdFragment extends AbsLoginBaseFragment<ResetPwdContract> implements PhoneAreaView {

    public EditText oldPwdInput;

    public EditText newPwdInput;

    public Button nextButton;

    public TextView oldPwdHint;

    public TextView newPwdHint;

    public ImageView oldPwdModeIcon;

    public ImageView newPwdModeIcon;

    /**
     * Whether the old password shows as plain text; it starts false to match the masking set in
     * createContentView.
     */
    public boolean oldPwdVisible = false;

    /**
     * Whether the new password shows as plain text; it starts false for the same reason.
     */
    public boolean newPwdVisible = false;

    public TextView forgetPwdText;

    /**
     * Sets and sends the forgot-password scene before switching to the code state, then empties
     * both fields so no password text stays in them.
     */
    public final void goForgetPassword() {
        new LoginOmegaUtil("tone_p_x_pswdchge_forget_ck").send();
        messenger.setScene(LoginScene.SCENE_FORGETPWD);
        messenger.sendScene(LoginScene.SCENE_FORGETPWD);
        presenter.switchState(LoginState.STATE_CODE);
        oldPwdInput.setText("");
        newPwdInput.setText("");
    }

    /**
     * Validates the new-password field text, read through getCountryCode, with checkOldPassword.
     * On failure, checkOldPassword has already set the notice, and this method only logs an event.
     * On success, if the text adapter gives a warning dialog, the reset runs only from its
     * positive button, because the negative button gets a null listener. With no dialog text, the
     * reset runs at once.
     */
    public final void submitResetPwd() {
        boolean pwdValid = checkOldPassword(getCountryCode());
        if (!pwdValid) {
            //验证老密码错误
            new LoginOmegaUtil("tone_p_x_pswdchge_new_mismatch_sw").send();
            return;
        }

        // The scene is set before the dialog decision, so it is in place on both paths that reach
        // resetPassword.
        messenger.setScene(LoginScene.SCENE_RESET_PWD);
        messenger.sendScene(LoginScene.SCENE_RESET_PWD);
        LoginTextAdapter.DialogText dialogText
                = ApiUtils.getTextAdapter(messenger).getResPwdWarnDialog(context);
        if (dialogText != null) {
            showConfirmDialog(dialogText.title, dialogText.msg
                    , dialogText.positiveBtnTxt, dialogText.negativeBtnTxt
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.resetPassword();
                        }
                    }, null);
        }else {
            presenter.resetPassword();
        }
    }

    /**
     * Toggles the old-password field between masked and plain text. The selection end is saved and
     * restored around setTransformationMethod so the cursor stays where it was. The event logs
     * "sw" when the field was shown and "hide" when it was masked, that is, the state before the
     * toggle.
     */
    public class OldPasswordModeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            new LoginOmegaUtil("tone_p_x_pswdchge_old_display_ck")
                    .add("Actionid", oldPwdVisible ? "sw" : "hide")
                    .send();
            if (oldPwdVisible) {
                int pos1 = oldPwdInput.getSelectionEnd();
                oldPwdInput.setTransformationMethod(new PasswordTransformationMethod());
                oldPwdInput.setSelection(pos1);
                oldPwdModeIcon.setBackgroundResource(R.drawable.login_unify_img_pwd_hide);
                oldPwdVisible = false;
            }else {
                int pos1 = oldPwdInput.getSelectionEnd();
                oldPwdInput.setTransformationMethod(null);
                oldPwdInput.setSelection(pos1);
                oldPwdModeIcon.setBackgroundResource(R.drawable.login_unify_img_pwd_show);
                oldPwdVisible = true;
            }
        }
    }

    /**
     * Same toggle for the new-password field, using newPwdVisible and newPwdModeIcon.
     */
    public class NewPasswordModeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            new LoginOmegaUtil("tone_p_x_pswdchge_new_display_ck")
                    .add("Actionid", newPwdVisible ? "sw" : "hide")
                    .send();
            if (newPwdVisible) {
                int pos2 = newPwdInput.getSelectionEnd();
                newPwdInput.setTransformationMethod(new PasswordTransformationMethod());
                newPwdInput.setSelection(pos2);
                newPwdModeIcon.setBackgroundResource(R.drawable.login_unify_img_pwd_hide);
                newPwdVisible = false;
            }else {
                int pos2 = newPwdInput.getSelectionEnd();
                newPwdInput.setTransformationMethod(null);
                newPwdInput.setSelection(pos2);
                newPwdModeIcon.setBackgroundResource(R.drawable.login_unify_img_pwd_show);
                newPwdVisible = true;
            }
        }
    }

    /**
     * Reported to the presenter as the verify-old-password state.
     */
    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_VERIFY_OLD_PWD;
    }

    @Override
    public ResetPwdContract createPresenter() {
        return new ResetPwdPresenter(this, context);
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_verify_old_pwd, container, false);
        titleView = view.findViewById(R.id.tv_title);
        subTitleView = view.findViewById(R.id.tv_sub_title);
        nextButton = view.findViewById(R.id.btn_next);
        forgetPwdText = view.findViewById(R.id.tv_forget_password);
        oldPwdInput = view.findViewById(R.id.et_old_pwd);
        newPwdInput = view.findViewById(R.id.et_new_pwd);
        oldPwdInput.setTypeface(Typeface.DEFAULT);
        newPwdInput.setTypeface(Typeface.DEFAULT);
        oldPwdHint = view.findViewById(R.id.tv_verify_old_password_hint);
        newPwdHint = view.findViewById(R.id.tv_verify_new_password_hint);
        oldPwdModeIcon = view.findViewById(R.id.iv_old_pwd_mode);
        newPwdModeIcon = view.findViewById(R.id.iv_new_pwd_mode);
        // Both fields start masked, matching the false visibility flags.
        oldPwdInput.setTransformationMethod(new PasswordTransformationMethod());
        newPwdInput.setTransformationMethod(new PasswordTransformationMethod());
        // The subtitle wording depends on whether ApiUtils reports weak-password mode.
        setSubtitle(getString(ApiUtils.isWeakPasswordMode()
                        ? R.string.login_unify_please_input_ur_weak_old_password
                        : R.string.login_unify_please_input_ur_old_password));
        return view;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginOmegaUtil("tone_p_x_login_confm_ck").send();
                submitResetPwd();
            }
        });
        forgetPwdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginLogger.log(logTag +   " forgetPwdTv click");
                goForgetPassword();
            }
        });
        oldPwdInput.addTextChangedListener(new OldPasswordTextWatcher());
        oldPwdModeIcon.setOnClickListener(new OldPasswordModeListener());
        newPwdModeIcon.setOnClickListener(new NewPasswordModeListener());
        newPwdInput.addTextChangedListener(new NewPasswordTextWatcher());
    }

    /**
     * Shows the toggle icon and hint only while the old-password field has text; an empty field
     * makes the icon GONE and the hint INVISIBLE, so the hint keeps its space. Next is enabled
     * only when both fields are non-empty, read through getPhoneNumber and getCountryCode.
     */
    public class OldPasswordTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (StringUtils.isEmpty(s.toString())) {
                oldPwdModeIcon.setVisibility(View.GONE);
                oldPwdHint.setVisibility(View.INVISIBLE);
            } else {
                oldPwdModeIcon.setVisibility(View.VISIBLE);
                oldPwdHint.setVisibility(View.VISIBLE);
            }
            nextButton.setEnabled((!StringUtils.isEmpty(getPhoneNumber())
                    && !StringUtils.isEmpty(getCountryCode())));
        }
    }

    /**
     * Same rule for the new-password field; each watcher reads both fields, so the button reflects
     * both after either changes.
     */
    public class NewPasswordTextWatcher extends SimpleTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (StringUtils.isEmpty(s.toString())) {
                newPwdModeIcon.setVisibility(View.GONE);
                newPwdHint.setVisibility(View.INVISIBLE);
            } else {
                newPwdModeIcon.setVisibility(View.VISIBLE);
                newPwdHint.setVisibility(View.VISIBLE);
            }
            nextButton.setEnabled((!StringUtils.isEmpty(getPhoneNumber())
                    && !StringUtils.isEmpty(getCountryCode())));
        }
    }

    /**
     * Returns the old-password field text, or null before createContentView has bound the field.
     */
    @Override
    public String getPhoneNumber() {
        return oldPwdInput != null ? oldPwdInput.getText().toString() : null;
    }

    /**
     * Returns the new-password field text, or null before the field is bound.
     */
    @Override
    public String getCountryCode() {
        return newPwdInput != null ? newPwdInput.getText().toString() : null;
    }

    /**
     * Checks length first, using the weak-password flag, and only then the characters. A too-short
     * value therefore reports only the length error, with PasswordUtils.getMinLength() in the
     * message. Each failure sets a notice before returning false; true means both checks passed.
     */
    public final boolean checkOldPassword(String numberNow) {
        boolean weak = ApiUtils.isWeakPasswordMode();
        if (!PasswordUtils.isLengthValid(numberNow, weak)) {
            setNoticeText(getString(R.string.login_unify_verify_old_password_err_tips_1
                    , PasswordUtils.getMinLength()));
            return false;
        }

        if (!PasswordUtils.isCharsValid(numberNow)) {
            setNoticeResId(R.string.login_unify_verify_old_password_err_tips_2);
            return false;
        }

        return true;
    }
}
