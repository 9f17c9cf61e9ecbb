package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.presenter.ForgetSetPwdPresenter;
import com.didi.unifylogin.presenter.LoginSetPwdPresenter;
import com.didi.unifylogin.presenter.SetPwdPresenter;
import com.didi.unifylogin.utils.LoginState;

import app.account.view.ReadOnlyView;
import contract.SetPwdContract;
import text.SimpleTextWatcher;

/**
 * The set-password page: the password typed in et_unify_login_set_password goes to the presenter
 * when the confirm button is pressed.
 */
public class SetPwdFragment extends AbsLoginBaseFillerFragment<SetPwdContract> implements ReadOnlyView {
    public EditText passwordInput;
    public TextView confirmButton;
    public TextView lengthTipsText;
    public TextView charTipsText;

    @Override
    public SetPwdContract createPresenter() {
        if (messenger.getCurrentScene() == LoginScene.SCENE_FORGETPWD) {
            return new ForgetSetPwdPresenter(this, context);
        }
        // In the sign-in flow the server asked for a password after the sign-in.
        if (getLoginActivity() instanceof OneLoginActivity) {
            return new LoginSetPwdPresenter(this, context);
        }
        return new SetPwdPresenter(this, context);
    }

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_SET_PWD;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_unify_fragment_set_password, container, false);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        passwordInput = rootView.findViewById(R.id.et_unify_login_set_password);
        confirmButton = rootView.findViewById(R.id.login_unify_set_password_confirm);
        lengthTipsText = rootView.findViewById(R.id.tv_valid_hint);
        charTipsText = rootView.findViewById(R.id.tv_mix_hint);
    }

    @Override
    public void updateViews() {
        setTitle(getString(R.string.login_unify_set_password_title));
    }

    @Override
    public void initListener() {
        super.initListener();
        confirmButton.setEnabled(false);
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                confirmButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        confirmButton.setOnClickListener(v -> presenter.submitPassword(passwordInput.getText().toString()));
    }
}
