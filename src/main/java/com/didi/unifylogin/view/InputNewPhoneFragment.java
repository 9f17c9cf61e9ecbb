package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.InputNewPhonePresenter;
import com.didi.unifylogin.utils.LoginState;

import app.account.view.PhoneNumberView;
import contract.InputNewPhonePresenterApi;
import text.SimpleTextWatcher;

/**
 * The new-phone page: the cell typed in et_phone replaces the account's cell when btn_next is
 * pressed and the code sent to it is confirmed.
 */
public class InputNewPhoneFragment extends AbsLoginBaseFragment<InputNewPhonePresenterApi> implements PhoneNumberView {
    public EditText phoneInput;

    @Override
    public InputNewPhonePresenterApi createPresenter() {
        return new InputNewPhonePresenter(this, context);
    }

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_NEW_PHONE;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_unify_fragment_phone, container, false);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        phoneInput = rootView.findViewById(R.id.et_phone);
    }

    @Override
    public void initListener() {
        super.initListener();
        nextButton.setEnabled(false);
        phoneInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                nextButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        nextButton.setOnClickListener(v -> {
            setProgressVisible(true);
            presenter.submitNewPhone();
        });
    }

    @Override
    public void updateViews() {
        setTitle(getString(R.string.login_unify_input_phone_title));
    }

    @Override
    public String getPhone() {
        return phoneInput.getText().toString();
    }
}
