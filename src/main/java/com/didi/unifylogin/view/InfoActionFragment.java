package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.presenter.InputInfoPresenter;
import com.didi.unifylogin.utils.LoginState;

import app.account.view.SetEmailView;
import contract.InputInfoContract;

/**
 * The page a sign-in step asks the user's info on: first name, last name and email; each subclass keeps the fields
 * its step asks for. The action's config may give the title and the description.
 */
public abstract class InfoActionFragment extends AbsLoginBaseFillerFragment<InputInfoContract> implements SetEmailView {
    public TextView descriptionView;
    public View firstNameLayout;
    public EditText firstNameInput;
    public View lastNameLayout;
    public EditText lastNameInput;
    public View emailLayout;
    public EditText emailInput;

    public abstract LoginState getLoginState();

    @Override
    public LoginState getCurrentState() {
        return getLoginState();
    }

    @Override
    public InputInfoContract createPresenter() {
        return new InputInfoPresenter(this, context);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_unify_fragment_input_info, container, false);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        descriptionView = rootView.findViewById(R.id.tv_des);
        firstNameLayout = rootView.findViewById(R.id.tv_name_hint);
        firstNameInput = rootView.findViewById(R.id.et_name);
        lastNameLayout = rootView.findViewById(R.id.tv_last_name_hint);
        lastNameInput = rootView.findViewById(R.id.et_last_name);
        emailLayout = rootView.findViewById(R.id.tv_email_hint);
        emailInput = rootView.findViewById(R.id.et_email);
    }

    @Override
    public void initListener() {
        super.initListener();
        nextButton.setOnClickListener(v -> {
            setProgressVisible(true);
            presenter.submit();
        });
    }

    @Override
    public void updateViews() {
        super.updateViews();
        ActionResponse.Action action = getAction();
        if (action != null && action.config != null) {
            if (action.config.get("title") instanceof String) setTitle((String) action.config.get("title"));
            if (action.config.get("desc") instanceof String) descriptionView.setText((String) action.config.get("desc"));
        }
    }

    public void showFirstName(boolean show) {
        firstNameLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        firstNameInput.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showLastName(boolean show) {
        lastNameLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        lastNameInput.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showEmail(boolean show) {
        emailLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        emailInput.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The email typed. */
    @Override
    public String getTitle() {
        return textOf(emailInput);
    }

    /** The first name typed. */
    @Override
    public String getErrorText() {
        return textOf(firstNameInput);
    }

    /** The last name typed. */
    @Override
    public String getHint() {
        return textOf(lastNameInput);
    }

    /** No remark is asked on this page. */
    @Override
    public String getSubmitText() {
        return null;
    }

    /** The promo config carries nothing this page shows: the page only stops its progress. */
    @Override
    public void showPromo(SetEmailResponse.PromoConfig promoConfig) {
        setProgressVisible(false);
    }

    private static String textOf(EditText input) {
        return input.getVisibility() == View.VISIBLE ? input.getText().toString().trim() : null;
    }
}
