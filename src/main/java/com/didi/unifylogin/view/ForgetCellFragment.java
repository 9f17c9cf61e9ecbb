/*
 * Page for the forget-cell state that only inflates its layout and pairs it with a plain
 * LoginBasePresenter, so all its behaviour comes from the base fragment and that presenter.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.base.presenter.LoginPresenterContract;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

public class ForgetCellFragment extends AbsLoginBaseFragment {

    @Override
    public LoginState getCurrentState() {
        return LoginState.STATE_FORGET_CELL;
    }

    @Override
    public void initListener() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so inflate returns the layout root without adding it to
        // container.
        return inflater.inflate(R.layout.login_unify_fragment_forget_cell, container, false);
    }

    @Override
    public LoginPresenterContract createPresenter() {
        return new LoginBasePresenter(this, context);
    }

}
