/*
 * createContentView inflates the layout, binds the input, next button, hidden-email text and
 * export list, and attaches the export adapter. initListener then wires the input and the button,
 * so it needs the view to exist first. Typing enables the next button only while the field is
 * non-empty, and a tap logs an event and calls the presenter's verifyEmail.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.ForgetVerifyEmailPresenter;
import com.didi.unifylogin.presenter.LoginVerifyEmailPresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginNextButton;
import com.didi.unifylogin.view.adpter.EmailExportListAdapter;

import app.account.view.TokenProvider;

import contract.VerifyEmailContract;

import text.SimpleTextWatcher;

/**
 * Email verification page. The scene in the messenger picks the presenter, and the text typed into the
 * email field is what this class returns as its session token.
 */
public class VerifyEmailFragment extends AbsLoginBaseFragment<VerifyEmailContract> implements TokenProvider {

    /**
     * Public widget fields that stay null until createContentView runs.
     */
    public EditText emailInput;
    public TextView hideEmailView;
    public RecyclerView exportListView;
    public LoginNextButton nextButton;

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_VERIFY_EMAIL;
    }

    @Override
    public void updateViews() {
        super.updateViews();
        hideEmailView.setText(messenger.getHideEmail());
    }

    @Override
    public VerifyEmailContract createPresenter() {
        // Only SCENE_FORGETPWD maps to ForgetVerifyEmailPresenter, and every other scene falls
        // through to LoginVerifyEmailPresenter.
        switch (messenger.getCurrentScene()) {
            case SCENE_FORGETPWD:
                return new ForgetVerifyEmailPresenter(this, context);
            default:
                return new LoginVerifyEmailPresenter(this, context);
        }
    }

    @Override
    public String getSessionToken() {
        // Returns null before inflation, an empty string for an empty field, and otherwise the
        // typed text untrimmed.
        return emailInput != null ? emailInput.getText().toString() : null;
    }

    @Override
    public void initListener() {
        emailInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit, so deleting the last character disables the button
                // again. Before the first edit, the button keeps whatever state the layout gives
                // it.
                nextButton.setEnabled(!StringUtils.isEmpty(s.toString()));
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sent before verifyEmail, so it is logged whatever the result of
                // verification.
                new LoginOmegaUtil("tone_p_x_login_confm_ck").send();
                presenter.verifyEmail();
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.login_unify_fragment_verify_email, container, false);
        emailInput = rootView.findViewById(R.id.et_email);
        nextButton = rootView.findViewById(R.id.btn_next);
        hideEmailView = rootView.findViewById(R.id.tv_hide_email);
        exportListView = rootView.findViewById(R.id.rv_export);
        // The adapter receives the messenger's export list as it stands at inflate time, with
        // getLoginActivity as its context, while the layout manager uses getContext().
        exportListView.setAdapter(new EmailExportListAdapter(getLoginActivity(), messenger.getEmailExportList()));
        exportListView.setLayoutManager(new LinearLayoutManager(getContext()));
        return rootView;
    }
}
