package com.didi.unifylogin.base.manager;

import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.BindEmailFragment;
import com.didi.unifylogin.view.CancelFragment;
import com.didi.unifylogin.view.ConfirmPhoneFragment;
import com.didi.unifylogin.view.ConfirmSnatchCellFragment;
import com.didi.unifylogin.view.DeleteAccountFailedFragment;
import com.didi.unifylogin.view.DeleteAccountFailedTextStyleFragment;
import com.didi.unifylogin.view.DeleteAccountManualFragment;
import com.didi.unifylogin.view.EmailActionFragment;
import com.didi.unifylogin.view.EmailRegisterCodeFragment;
import com.didi.unifylogin.view.ForgetCellFragment;
import com.didi.unifylogin.view.InputNewEmailFragment;
import com.didi.unifylogin.view.InputNewPhoneFragment;
import com.didi.unifylogin.view.LoginPasswordFragment;
import com.didi.unifylogin.view.NameActionFragment;
import com.didi.unifylogin.view.PreCertificationFragment;
import com.didi.unifylogin.view.PreFaceFragment;
import com.didi.unifylogin.view.PreSetCellFragment;
import com.didi.unifylogin.view.PreSetEmailFragment;
import com.didi.unifylogin.view.PreSetPwdFragment;
import com.didi.unifylogin.view.ResetPwdFragment;
import com.didi.unifylogin.view.SetCellErrorFragment;
import com.didi.unifylogin.view.SetPwdByEmailLoginFragment;
import com.didi.unifylogin.view.SetPwdFragment;
import com.didi.unifylogin.view.VerifyCodeFragment;
import com.didi.unifylogin.view.VerifyEmailFragment;

import java.util.EnumMap;
import java.util.Map;

import login.LoginPageView;

/**
 * Which page shows each login state, and the move from one page to the next in the login activity.
 */
public class LoginFragmentManager {
    private static final Map<LoginState, Class<? extends AbsLoginBaseFragment>> pages = new EnumMap<>(LoginState.class);

    static {
        pages.put(LoginState.STATE_CODE, VerifyCodeFragment.class);
        pages.put(LoginState.STATE_CANCEL, CancelFragment.class);
        pages.put(LoginState.STATE_DELETE_ACCOUNT_FAILED, DeleteAccountFailedFragment.class);
        pages.put(LoginState.STATE_DELETE_ACCOUNT_FAILED_TEXT_STYLE, DeleteAccountFailedTextStyleFragment.class);
        pages.put(LoginState.STATE_DELETE_ACCOUNT_MANUAL, DeleteAccountManualFragment.class);
        pages.put(LoginState.STATE_CONFIRM_SNATCH, ConfirmSnatchCellFragment.class);
        pages.put(LoginState.STATE_SETCELL_ERROR, SetCellErrorFragment.class);
        pages.put(LoginState.STATE_FORGET_CELL, ForgetCellFragment.class);
        pages.put(LoginState.STATE_SET_PWD, SetPwdFragment.class);
        pages.put(LoginState.STATE_NEW_EMAIL, InputNewEmailFragment.class);
        pages.put(LoginState.STATE_PASSWORD, LoginPasswordFragment.class);
        pages.put(LoginState.STATE_VERIFY_EMAIL, VerifyEmailFragment.class);
        pages.put(LoginState.STATE_NEW_PHONE, InputNewPhoneFragment.class);
        pages.put(LoginState.STATE_NEW_CODE, VerifyCodeFragment.class);
        pages.put(LoginState.STATE_PRE_SET_PWD, PreSetPwdFragment.class);
        pages.put(LoginState.STATE_PRE_SET_CELL, PreSetCellFragment.class);
        pages.put(LoginState.STATE_CONFIRM_PHONE, ConfirmPhoneFragment.class);
        pages.put(LoginState.STATE_VERIFY_OLD_PWD, ResetPwdFragment.class);
        pages.put(LoginState.STATE_BIND_EMAIL, BindEmailFragment.class);
        pages.put(LoginState.STATE_EMAIL_REGISTER_CODE, EmailRegisterCodeFragment.class);
        pages.put(LoginState.STATE_SET_PWD_BY_EMAIL, SetPwdByEmailLoginFragment.class);
        pages.put(LoginState.STATE_PRE_SET_EMAIL, PreSetEmailFragment.class);
        pages.put(LoginState.STATE_PRE_FACE, PreFaceFragment.class);
        pages.put(LoginState.STATE_PRE_CERTIFICATION, PreCertificationFragment.class);
        pages.put(LoginState.STATE_NAME_ACTION, NameActionFragment.class);
        pages.put(LoginState.STATE_EMAIL_ACTION, EmailActionFragment.class);
    }

    public static AbsLoginBaseFragment newPage(LoginState state) {
        Class<? extends AbsLoginBaseFragment> page = pages.get(state);
        if (page == null) return null;
        try {
            return page.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void switchTo(LoginState from, LoginState to, LoginPageView view) {
        if (view.getLoginActivity() != null) view.getLoginActivity().switchPage(from, to);
    }
}
