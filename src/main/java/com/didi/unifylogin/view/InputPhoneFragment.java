package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

import java.util.List;

import app.account.view.RoleSelectView;
import app.locations.LoginProvider;
import presenter.LoginPresenter;

/**
 * The phone page: the number typed in et_phone, the law check box, and btn_next that asks for a
 * code.
 */
public abstract class InputPhoneFragment extends AbsLoginBaseFragment<LoginPresenter> implements RoleSelectView {
    public EditText phoneEditText;
    public LinearLayout lawLayout;
    public CheckBox lawCheckBox;
    public TextView lawTextView;
    public LinearLayout lawCheckBoxLayout;
    public GridView thirdPartyGridView;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return createContentView2(inflater, container);
    }

    public View createContentView2(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.login_unify_fragment_phone, container, false);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        phoneEditText = rootView.findViewById(R.id.et_phone);
        lawLayout = rootView.findViewById(R.id.ll_law);
        lawCheckBox = rootView.findViewById(R.id.cb_law);
        lawTextView = rootView.findViewById(R.id.tv_law);
        lawCheckBoxLayout = rootView.findViewById(R.id.ll_cb_law);
        thirdPartyGridView = rootView.findViewById(R.id.gv_third_party);
    }

    @Override
    public void initListener() {
        super.initListener();
        nextButton.setOnClickListener(v -> {
            if (!isInputValid()) {
                setNoticeText(getString(getPhone().length() >= 7 ? R.string.login_unify_need_check_law
                        : R.string.login_unify_input_phone_sub_title));
            } else {
                setProgressVisible(true);
                presenter.next();
            }
        });
    }

    @Override
    public LoginState getCurrentState() {
        return null;
    }

    public LoginState getLoginState() {
        return getCurrentState();
    }

    public void trackSocialClick(LoginProvider provider) {
    }

    @Override
    public boolean isInputValid() {
        String phone = getPhone();
        return phone.length() >= 7 && (lawCheckBox == null || lawCheckBox.getVisibility() != View.VISIBLE || lawCheckBox.isChecked());
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public String getPhone() {
        return phoneEditText.getText().toString().replaceAll("\\D", "");
    }

    @Override
    public String getAccountId() {
        return null;
    }

    @Override
    public boolean isChecked() {
        return lawCheckBox == null || lawCheckBox.isChecked();
    }

    @Override
    public void setLoading(boolean isLoading) {
        setProgressVisible(isLoading);
    }

    @Override
    public void showLoading() {
        setProgressVisible(true);
    }

    @Override
    public void showMessage(String message) {
        setNoticeText(message);
    }

    @Override
    public void showError(String message) {
        setNoticeText(message);
    }

    @Override
    public void showRoles(List<GateKeeperResponse.Role> role) {
    }

    @Override
    public void hideCodeInput() {
    }

    @Override
    public void showPhoneHint(String url) {
    }
}
