package com.didi.unifylogin.view;

import android.os.CountDownTimer;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.entrance.DeleteAccountActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.presenter.BaseCodePresenter;
import com.didi.unifylogin.presenter.BindEmailPresenter;
import com.didi.unifylogin.presenter.DeleteAccountCodePresenter;
import com.didi.unifylogin.presenter.ForgetPwdCodePresenter;
import com.didi.unifylogin.presenter.LoginCodePresenter;
import com.didi.unifylogin.presenter.SetEmailCodePresenter;
import com.didi.unifylogin.presenter.VerifyEmailRegisterCodePresenter;
import com.didi.unifylogin.presenter.VerifyNewCodePresenter;
import com.didi.unifylogin.utils.LoginState;

import app.account.view.VerifyCodeView;
import text.SimpleTextWatcher;

/**
 * The code page: the code sent to the messenger's cell is typed in login_unify_code_input and
 * checked once it has all its digits; tv_resend asks for another one after the countdown.
 */
public class VerifyCodeFragment extends AbsLoginBaseFragment<BaseCodePresenter> implements VerifyCodeView {
    private static final int COUNTDOWN_SECONDS = 60;

    public EditText codeInput;
    public TextView descriptionView;
    public TextView resendView;
    public TextView emailView;
    public TextView digitHintView;
    public int digitCount;
    private CountDownTimer timer;

    @Override
    public BaseCodePresenter createPresenter() {
        if (getLoginActivity() instanceof DeleteAccountActivity) {
            return new DeleteAccountCodePresenter(this, context);
        }
        if (getLoginActivity() instanceof SetPhoneActivity) {
            return new VerifyNewCodePresenter(this, context);
        }
        if (getLoginActivity() instanceof SetEmailActivity) {
            return new SetEmailCodePresenter(this, context);
        }
        if (messenger.getCurrentScene() == LoginScene.SCENE_FORGETPWD) {
            return new ForgetPwdCodePresenter(this, context);
        }
        return new LoginCodePresenter(this, context);
    }

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_CODE;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_unify_fragment_code, container, false);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        codeInput = rootView.findViewById(R.id.login_unify_code_input);
        descriptionView = subTitleView;
        resendView = rootView.findViewById(R.id.tv_resend);
        emailView = rootView.findViewById(R.id.tv_hide_email);
        digitHintView = rootView.findViewById(R.id.tv_email_hint);
        digitCount = messenger.getCodeLength();
    }

    @Override
    public void initListener() {
        super.initListener();
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = digitCount == 0 ? 6 : digitCount;
                if (s.length() == length) {
                    onVerifyStart();
                    presenter.signIn();
                }
            }
        });
        resendView.setOnClickListener(v -> {
            resendView.setEnabled(false);
            presenter.sendCode();
        });
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setCountdown(COUNTDOWN_SECONDS);
        // The delete flow comes here from its notice page, the forgot-password flow from the
        // password page (by cell or by e-mail), the e-mail bind from the e-mail page, with no code
        // sent yet.
        if (presenter instanceof DeleteAccountCodePresenter || presenter instanceof ForgetPwdCodePresenter
                || presenter instanceof BindEmailPresenter || presenter instanceof VerifyEmailRegisterCodePresenter) presenter.sendCode();
    }

    @Override
    public void updateViews() {
        setTitle(getString(R.string.login_unify_input_verify_code));
        setHintText(getString(R.string.login_unify_verify_code_send_to_phone, presenter.getPhone()));
    }

    @Override
    public void setCountdown(int seconds) {
        if (timer != null) timer.cancel();
        resendView.setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendView.setText(getString(R.string.FoodOpB_account_Resend_CJNc) + " (" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                showResendHint();
            }
        }.start();
    }

    @Override
    public void onCodeSent() {
        clearCode();
        setCountdown(COUNTDOWN_SECONDS);
    }

    @Override
    public void showCodeError() {
        clearCode();
    }

    @Override
    public void setCodeLength(int length) {
        digitCount = length;
    }

    @Override
    public void clearCode() {
        codeInput.setText("");
    }

    @Override
    public String getCode() {
        return codeInput.getText().toString();
    }

    @Override
    public void onVerifyStart() {
        setProgressVisible(true);
    }

    @Override
    public void onVerifyFailed() {
        hideLoading();
    }

    @Override
    public void showResendHint() {
        resendView.setEnabled(true);
        resendView.setText(R.string.FoodOpB_account_Resend_CJNc);
    }

    @Override
    public void hideLoading() {
        setProgressVisible(false);
    }

    @Override
    public void showVerifyLimitTip() {
        setNoticeText(getString(R.string.login_unify_verify_code_try_again));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) timer.cancel();
    }

    @Override
    public void showErrorTip(int resId) {
        setNoticeText(getString(resId));
    }

    @Override
    public void showErrorMessage(String message) {
        setNoticeText(message);
    }

    @Override
    public void showMessage(int resId) {
        showToast(resId);
    }

    @Override
    public void setVerifyResult(int result) {
        if (getActivity() == null) return;
        finishWithResult(result);
    }
}
