/*
 * Collects a name, a last name and a certificate number, and enables the next button only once
 * every visible field has text. The submission goes to a presenter chosen by the current scene.
 * updateHeader adjusts the form from the messenger and the current country: it may replace the
 * certificate hint, and for country id 156 it hides the last-name field and its hint. The watcher
 * checks only visible fields, so a hidden last-name field no longer blocks the button. The three
 * getters return trimmed field text, or null before the view exists.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.presenter.ForgetCertificationPresenter;
import com.didi.unifylogin.presenter.LoginCertificationPresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginNextButton;

import presenterapi.CertificationPresenterApi;
import app.account.view.AccountInfoView;
import watcher.SimpleTextWatcher;

public class CertificationFragment extends AbsLoginBaseFragment<CertificationPresenterApi> implements AccountInfoView {

    public EditText nameInput;
    public EditText lastNameInput;
    public EditText idNumInput;
    public LoginNextButton nextButton;
    public TextView lastNameHint;
    public TextView nameHint;
    public TextView certNumHint;

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_CERTIFICATION;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup contentRoot) {
        View certView = inflater.inflate(R.layout.login_unify_fragment_certification, contentRoot, false);
        subTitleView = certView.findViewById(R.id.tv_sub_title);
        nameInput = certView.findViewById(R.id.et_name);
        lastNameInput = certView.findViewById(R.id.et_last_name);
        idNumInput = certView.findViewById(R.id.et_id_num);
        nextButton = certView.findViewById(R.id.btn_next);
        lastNameHint = certView.findViewById(R.id.tv_last_name_hint);
        nameHint = certView.findViewById(R.id.tv_name_hint);
        certNumHint = certView.findViewById(R.id.tv_certification_num_hint);
        return certView;
    }

    @Override
    public void updateHeader() {
        super.updateHeader();
        // The hint is replaced only when the messenger supplies non-empty text; otherwise the
        // layout's default stays.
        if (!TextUtils.isEmpty(messenger.getCertificationHint())) {
            certNumHint.setText(messenger.getCertificationHint());
        }

        // Country id 156 only asks for a single name field
        if ((CountryManager.getInstance().getCurrentCountry() != null
                && CountryManager.getInstance().getCurrentCountry().country_id == 156)) {
            // The field is hidden, not removed. getUserId still reads it, and because the watcher
            // skips GONE fields, the button can be enabled while it is empty.
            lastNameInput.setVisibility(View.GONE);
            lastNameHint.setVisibility(View.GONE);
            nameHint.setText(getText(R.string.login_unify_certification_name_hint));
        }

    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginOmegaUtil("tone_p_x_login_confm_ck").send();
                presenter.submitCertification();
            }
        });
        // Each field gets its own watcher, but all three run the same whole-form check, so editing
        // any field re-evaluates every field. Nothing calls the check at start, so until the first
        // edit the button keeps the state set by the layout.
        lastNameInput.addTextChangedListener(new CertifiCationTextWatcher());
        nameInput.addTextChangedListener(new CertifiCationTextWatcher());
        idNumInput.addTextChangedListener(new CertifiCationTextWatcher());
    }

    @Override
    public CertificationPresenterApi createPresenter() {
        // SCENE_FORGETPWD gets ForgetCertificationPresenter. Any other scene falls through to
        // LoginCertificationPresenter.
        switch (messenger.getScene()) {
            case SCENE_FORGETPWD:
                return new ForgetCertificationPresenter(this, thisActivity);
            default:
                return new LoginCertificationPresenter(this, thisActivity);
        }

    }

    @Override
    public String getUserId() {
        // The value comes from the last-name field, trimmed.
        return null == lastNameInput ? null : lastNameInput.getText().toString().trim();
    }

    @Override
    public String getName() {
        return null == nameInput ? null : nameInput.getText().toString().trim();
    }

    @Override
    public String getAvatarUrl() {
        // The value comes from the certificate-number field, trimmed.
        return null == idNumInput ? null : idNumInput.getText().toString().trim();
    }

    @Override
    public void handleScroll(ScrollView parent) {

    }

    public class CertifiCationTextWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
            // Starts as true, and any visible empty field clears it. For example, with name "A",
            // last name GONE and the number empty, the result is false; typing a number makes it
            // true.
            boolean haveInput = true;
            if (nameInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(nameInput.getText())) {
                haveInput = false;
            }
            if (lastNameInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(lastNameInput.getText())) {
                haveInput = false;
            }
            if (idNumInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(idNumInput.getText())) {
                haveInput = false;
            }
            nextButton.setEnabled(haveInput);
        }
    }
}
