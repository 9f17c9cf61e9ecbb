/*
 * Asks the user to confirm their current phone number on the shared phone-input layout, with the
 * alternate-method link hidden. updateViews sets the title, the hint text and the right-side
 * control, and pre-fills the number from the messenger when there is one. PhoneTextWatcher is
 * given the next button. A click calls the presenter's checkPhone; getPhone passes the field text
 * through LoginTextUtils.toPlainPhone.
 */
package com.didi.unifylogin.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.ConfirmPhonePresenter;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import phoneinput.PhoneTextWatcher;
import text.LoginTextUtils;
import contracts.ConfirmPhoneContract;
import app.account.view.PhoneProvider;

public class ConfirmPhoneFragment extends AbsLoginBaseFragment<ConfirmPhoneContract> implements PhoneProvider {

    public EditText phoneInput;
    public Button nextButton;
    public TextView otherWayText;

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_CONFIRM_PHONE;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup contentRoot) {
        View phoneView = inflater.inflate(R.layout.login_unify_fragment_phone, contentRoot, false);
        titleView = phoneView.findViewById(R.id.tv_title);
        subTitleView = phoneView.findViewById(R.id.tv_sub_title);
        phoneInput = phoneView.findViewById(R.id.et_phone);
        nextButton = phoneView.findViewById(R.id.btn_next);
        otherWayText = phoneView.findViewById(R.id.tv_other_way);
        // The shared layout carries an alternate-method link that this screen never shows.
        otherWayText.setVisibility(View.GONE);
        return phoneView;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginLogger.log(logTag + " nextBtn click");
                new LoginOmegaUtil("tone_p_x_login_confm_ck").send();
                presenter.checkPhone();
            }
        });
        phoneInput.addTextChangedListener(new PhoneTextWatcher(nextButton));
    }

    @Override
    public ConfirmPhoneContract createPresenter() {
        return new ConfirmPhonePresenter(this, thisActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-apply the text and move the cursor to its end
        phoneInput.setText(phoneInput.getText());
        // This runs on every resume, so returning to the screen always puts the cursor at the end.
        // For an 11-character entry the selection index is 11.
        phoneInput.setSelection(phoneInput.getText().length());
    }

    @Override
    public void updateViews() {
        super.updateViews();
        setTitle(thisActivity.getString(R.string.login_unify_confirm_old_cell_title));
        setHintText(thisActivity.getString(R.string.login_unify_confirm_old_cell_sub_title));
        setRightVisible(true);
        // A null or empty phone in the messenger leaves the field as it is. Otherwise the field is
        // overwritten, and setText also fires the attached text watcher.
        if (!TextUtils.isEmpty(messenger.getPhone())) {
            phoneInput.setText(messenger.getPhone());
        }
    }

    @Override
    public String getPhone() {
        // Returns null before the view is created.
        return null == phoneInput ? null : LoginTextUtils.toPlainPhone(phoneInput.getText().toString());
    }
}
