package com.didi.unifylogin.entrance;

import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.view.InputPhoneFragmentV2;

/**
 * Signs a user in: the phone first, then the steps it leads to.
 */
public class OneLoginActivity extends AbsLoginBaseActivity {
    @Override
    public AbsLoginBaseFragment createFirstPage() {
        return new InputPhoneFragmentV2();
    }
}
