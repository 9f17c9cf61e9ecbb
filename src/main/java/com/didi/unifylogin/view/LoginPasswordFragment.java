package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.LoginPasswordPresenter;
import com.didi.unifylogin.utils.LoginState;

import app.account.view.ErrorHintView;
import contract.LoginPasswordPresenterContract;
import text.SimpleTextWatcher;

/**
 * The password page: the password typed in et_unify_login_input_password signs the messenger's
 * account in when btn_next is pressed; tv_other_way leads to the other way of signing in the
 * presenter offers, tv_forget_password to getting a new password.
 */
public class LoginPasswordFragment extends AbsLoginBaseFragment<LoginPasswordPresenterContract> implements ErrorHintView {
    public TextView passwordHintView;
    public EditText passwordInput;
    public TextView forgetPasswordView;
    public TextView otherWayView;
    public TextView confirmView;

    @Override
    public LoginPasswordPresenterContract createPresenter() {
        return new LoginPasswordPresenter(this, context);
    }

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_PASSWORD;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_unify_fragment_password, container, false);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        passwordHintView = rootView.findViewById(R.id.tv_input_password_hint);
        passwordInput = rootView.findViewById(R.id.et_unify_login_input_password);
        forgetPasswordView = rootView.findViewById(R.id.tv_forget_password);
        otherWayView = rootView.findViewById(R.id.tv_other_way);
        confirmView = nextButton;
    }

    @Override
    public void initListener() {
        super.initListener();
        confirmView.setEnabled(false);
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                confirmView.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        confirmView.setOnClickListener(v -> {
            setProgressVisible(true);
            presenter.signInWithPassword(passwordInput.getText().toString());
        });
        forgetPasswordView.setOnClickListener(v -> presenter.goToForgetPassword());
        otherWayView.setOnClickListener(v -> presenter.switchToAlternativeLogin());
    }

    @Override
    public void updateViews() {
        setTitle(getString(R.string.FoodOpB_account_Enter_password_alsZ));
        setHintText(messenger.getCell());
        passwordHintView.setText(getString(R.string.FoodOpB_account_Enter_password_alsZ));
        forgetPasswordView.setText(getString(R.string.FoodOpB_account_Forget_the_oSyJ));
        confirmView.setText(getString(R.string.FoodOpB_account_Confirmation_LskV));
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.retryPendingLogin();
    }

    @Override
    public void showHint(String message) {
        otherWayView.setText(message);
        otherWayView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showFieldError(String message) {
        passwordInput.setError(TextUtils.isEmpty(message) ? null : message);
    }
}
