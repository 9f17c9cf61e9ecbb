/*
 * Shows the current phone number on a step that can't be left with back, and moves to the
 * new-phone state when next is tapped. createContentView binds the views and fills the subtitle
 * from the messenger's cell; initListener wires the button to log an event, give the presenter a
 * new messenger, then switch state.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.base.presenter.LoginPresenterContract;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginState;

import text.LoginTextUtils;

/**
 * Pre set cell UI.
 */
public class PreSetCellFragment extends AbsLoginBaseFragment {

    public Button nextButton;

    /**
     * Identifies this screen to the presenter as the pre-set-cell state.
     */
    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_PRE_SET_CELL;
    }


    @Override
    public LoginPresenterContract createPresenter() {
        return new LoginBasePresenter<>(this, context);
    }

    /**
     * Returning false keeps the back action from leaving this step.
     */
    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginOmegaUtil("tone_p_x_login_confm_ck").send();
                LoginLogger.log(logTag + " nextBtn click");
                // The presenter gets a newly created messenger before the switch, rather than this
                // screen's one.
                presenter.updateMessenger(FragmentMessenger.create());
                presenter.switchState(LoginState.STATE_NEW_PHONE);
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_pre_set_cell, container , false);

        titleView = view.findViewById(R.id.tv_title);
        subTitleView = view.findViewById(R.id.tv_sub_title);
        nextButton = view.findViewById(R.id.btn_next);
        // The cell comes from this fragment's messenger and is formatted by
        // LoginTextUtils.formatPhone before going into the login_unify_current_phone string.
        subTitleView.setText(getString(R.string.login_unify_current_phone
                , LoginTextUtils.formatPhone(messenger.getCell())));
        return view;
    }

}
