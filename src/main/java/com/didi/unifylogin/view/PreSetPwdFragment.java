/*
 * Tells the user to set a password for the shown phone number and switches to the set-password
 * state when next is tapped; back is blocked on this step. setupViews fills the tip text after the
 * base class setup. The click handler carries the open-cloud flag across the messenger replacement
 * and the state switch.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.base.presenter.LoginPresenterContract;
import com.didi.unifylogin.base.view.AbsLoginBaseFillerFragment;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import text.LoginTextUtils;

/**
 * Pre set password UI.
 */
public class PreSetPwdFragment extends AbsLoginBaseFillerFragment {

    public Button nextButton;

    public TextView subTitleText;

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_PRE_SET_PWD;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Runs after super.setupViews() and builds the tip from the messenger's cell, formatted by
        // LoginTextUtils.formatPhone.
        subTitleText.setText(getString(R.string.login_unify_pre_set_unify_pwd_tips
                , LoginTextUtils.formatPhone(messenger.getCell())));
    }

    @Override
    public LoginPresenterContract createPresenter() {
        return new LoginBasePresenter<>(this, context);
    }

    @Override
    public boolean isBackAllowed() {
        // Blocks leaving this step with back.
        return false;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginOmegaUtil("tone_p_x_login_confm_ck").send();
                // The flag is read before the messenger is replaced and written back after the
                // switch, so whatever isOpenCloud returned here stays set afterwards.
                boolean openCloud = isOpenCloud();
                presenter.updateMessenger(FragmentMessenger.create());
                presenter.switchState(LoginState.STATE_SET_PWD);
                setOpenCloud(openCloud);
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_pre_set_pwd, container , false);

        titleView = view.findViewById(R.id.tv_title);
        subTitleText = view.findViewById(R.id.tv_sub_title);
        nextButton = view.findViewById(R.id.btn_next);
        return view;
    }

}
