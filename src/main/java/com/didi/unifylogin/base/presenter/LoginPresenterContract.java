/*
 * Operations a login page presenter offers its view: switching login states, reading and setting
 * the scene, retrying, handling a login success and swapping the messenger.
 */
package com.didi.unifylogin.base.presenter;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

public interface LoginPresenterContract {
    void onDestroy();

    void switchState(LoginState state);

    void dispatchScene(LoginScene scene);

    void retry();

    void handleLoginSuccess(BaseLoginSuccessResponse response);

    LoginScene getScene();

    int getSceneCode();

    void transitionState(LoginState currState);

    void notifyScene(LoginScene scene);

    /** Goes on with a fresh messenger: what the flow collected so far is dropped. */
    void updateMessenger(FragmentMessenger messenger);
}
