/*
 * Phone-input page for binding a phone after a third-party login. It sets the title bar to show
 * the right item with no close or back, sets the bind-third flag on the shared messenger, and
 * gives LoginPhonePresenter the third-party parameters.
 */
package com.didi.unifylogin.view;

import android.text.TextUtils;

import com.didi.unifylogin.R;
import com.didi.unifylogin.presenter.LoginPhonePresenter;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginState;

import contract.LoginPresenter;

public class ThirdPhoneBindFragment extends InputPhoneFragment {

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_BIND_THIRD_PHONE;
    }

    @Override
    public void updateViews() {
        super.updateViews();
        // The title-bar flags are applied first and then refreshTitleBar pushes them, together
        // with the new title, to the bar.
        setRightVisible(true);
        setCloseable(false);
        setBackVisible(false);

        setTitle(getString(R.string.login_unify_third_phone_title));
        setHintText(getString(R.string.login_unify_input_phone_sub_title));
        refreshTitleBar();
        messenger.setBindThird(true);
        //携带了绑定手机号, 那么默认填进输入框
        if (messenger.getBindInfo() != null && !TextUtils.isEmpty(messenger.getBindInfo().getCell())) {
            phoneInput.setText(messenger.getBindInfo().getCell());
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        // The log line records the previous scene, and the true flag together with the messenger's
        // third-party parameters are passed to the presenter.
        LoginLogger.log(TAG + " bindPresenter preScene:" + pageName.getPreScene());
        return new LoginPhonePresenter(this, context, true, messenger.getThirdPartyParam());
    }
}
