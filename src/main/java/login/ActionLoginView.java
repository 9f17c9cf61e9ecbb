package login;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;

/**
 * Adds access to the current {@link ActionResponse.Action} backing the login page.
 */
public interface ActionLoginView extends LoginPageView {

    /** Returns the current action. */
    ActionResponse.Action getAction();
}
