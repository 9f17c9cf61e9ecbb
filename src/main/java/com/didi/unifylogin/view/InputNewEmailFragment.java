/*
 * Screen for entering a new email address. createContentView inflates the layout, binds the input,
 * button and title views, and records whether a stored email already exists ("new" or "change").
 * That status goes out with both tracking events. On each edit, the button is enabled only while
 * the input is non-empty. Clicking it checks the text for an "@" and either asks the presenter to
 * reset the email or shows a notice.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.didi.sdk.util.StringUtils;
import com.didi.unifylogin.R;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.presenter.ResetInputEmailPresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import app.account.view.CountdownView;
import contract.InputEmailPresenter;
import store.LoginStore;
import text.SimpleTextWatcher;

public class InputNewEmailFragment extends AbsLoginBaseFragment<InputEmailPresenter> implements CountdownView {
    
    public Button nextButton;
    public EditText emailInput;
    /**
     * Set once per createContentView and reused when the confirm click is tracked.
     */
    public String emailStatus;
    
    @Override
    public String getButtonText() {
        // Returns the typed email text, or null before createContentView has bound the input.
        return emailInput != null ? emailInput.getText().toString() : null;
    }
    
    @Override
    public void resetCountdown() {
        // Clearing the text fires afterTextChanged, which disables the button again.
        if (emailInput != null) {
            emailInput.setText("");
        }
    }
    
    
    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_NEW_EMAIL;
    }
    
    @Override
    public void updateViews() {
        super.updateViews();
        // An empty email from messenger gives the plain input title; any stored value gives the
        // new-email title.
        setTitle(StringUtils.isEmpty(messenger.getEmail())
         ? getString(R.string.login_unify_input_email_title) 
         : getString(R.string.login_unify_input_new_email_title));
    }
    
    @Override
    public InputEmailPresenter createPresenter() {
        return new ResetInputEmailPresenter(this, context);
    }
    
    @Override
    public void initListener() {
        // Dereferences nextButton and emailInput, so this needs createContentView to have run
        // first.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Only an "@" is checked: "a@b" reaches the presenter, while "ab" or "" shows the
                // notice.
                if (!StringUtils.isEmpty(getButtonText()) && getButtonText().contains("@")) {
                    new LoginOmegaUtil("tone_p_x_login_confm_ck").add("status", emailStatus).send();
                    ((InputEmailPresenter) presenter).resetEmail();
                } else {
                    setNoticeText(context.getString(R.string.login_unify_input_right_email));
                }
            }
        });
        
        emailInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                nextButton.setEnabled(!StringUtils.isEmpty(s.toString()));
            }
        });
    }
    
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // "new" when no email is stored yet, "change" otherwise
        if (TextUtils.isEmpty(LoginStore.getInstance().getEmail())){
            emailStatus = "new";
        }else {
            emailStatus = "change";
        }
        // Sent on every content view creation, so a recreated view tracks the screen again.
        new LoginOmegaUtil("tone_p_x_email_new_sw").add("status", emailStatus).send();
        View view = inflater.inflate(R.layout.login_unify_fragment_input_new_email, null);
        emailInput = view.findViewById(R.id.et_email);
        nextButton = view.findViewById(R.id.btn_next);
        titleView = view.findViewById(R.id.tv_title);
        return view;
    }
}
