/*
 * Base fragment for pages that fill in a server action. When that action is skippable, the page
 * becomes closeable with a skip label, and the left button hides the title bar, resumes the flow
 * past this state and records the skip.
 */
package com.didi.unifylogin.base.view;

import android.view.View;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.manager.LoginActionManager;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.presenter.ResumablePresenter;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import login.ActionLoginView;

public abstract class AbsLoginBaseFillerFragment<P extends ResumablePresenter>
        extends AbsLoginBaseFragment<P> implements ActionLoginView{
    public ActionResponse.Action action;

    @Override
    public void setupViews() {
        super.setupViews();
        if (getAction() != null && getAction().skip) {
            setCloseable(true);
            setMessage3(getString(R.string.login_unify_action_jump));
            setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideTitleBar();
                    presenter.resume();
                    LoginOmegaUtil.trackSkip(getCurrentState());
                }
            });
        }
        // The right button is visible only while the main button is disabled.
        setRightVisible(!isButtonEnabled());
    }

    @Override
    public ActionResponse.Action getAction() {
        // The action is looked up by the current state and cached. A null result is looked up
        // again on the next call.
        if (action == null) {
            action = LoginActionManager.findAction(getCurrentState());
        }
        return action;
    }
}
