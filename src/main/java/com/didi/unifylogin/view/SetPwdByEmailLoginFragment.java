/*
 * Reuses the set-password screen for email login. After the parent's setup it replaces the title,
 * subtitle, tip and button texts, and it picks a presenter by the messenger's current scene.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.R;
import com.didi.unifylogin.presenter.ForgetEmailSetPwdPresenter;
import com.didi.unifylogin.presenter.SetPwdByEmailLoginPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.PasswordUtils;

import contract.SetPwdContract;

public class SetPwdByEmailLoginFragment extends SetPwdFragment {
    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_SET_PWD_BY_EMAIL;
    }


    /**
     * Texts are set after super.setupViews() so they override what the parent wrote. The subtitle
     * includes the messenger's email, and the length tip includes PasswordUtils.getMinLength().
     */
    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(getString(R.string.FoodOpB_account_Create_a_VRQh));
        setSubtitle(getString(R.string.login_unify_set_pwd_sub_title, messenger.getEmail()));
        lengthTipsText.setText(getString(R.string.login_unify_set_password_tips_2, PasswordUtils.getMinLength()));
        charTipsText.setText(getString(R.string.login_unify_verify_old_password_err_tips_2));
        confirmButton.setText(getString(R.string.FoodOpB_account_Confirmation_LskV));
    }


    /**
     * The forgot-password scene gets ForgetEmailSetPwdPresenter and every other scene gets
     * SetPwdByEmailLoginPresenter, so the messenger must hold its scene before this is called.
     */
    @Override
    public SetPwdContract createPresenter() {
        switch (messenger.getCurrentScene()) {
            case SCENE_FORGETPWD:
                return new ForgetEmailSetPwdPresenter(this, context);
            default:
                return new SetPwdByEmailLoginPresenter(this, context);
        }
    }
}
