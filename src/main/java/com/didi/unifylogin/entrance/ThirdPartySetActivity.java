package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

/**
 * Binds a phone to a third-party account.
 */
public class ThirdPartySetActivity extends AbsLoginBaseActivity {
    @Override
    public AbsLoginBaseFragment createFirstPage() {
        return LoginFragmentManager.newPage(LoginState.STATE_BIND_THIRD_PHONE);
    }
}
