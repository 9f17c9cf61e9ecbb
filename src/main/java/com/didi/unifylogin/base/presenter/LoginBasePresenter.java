/*
 * Base presenter for a login page that moves the page between login states using server-supplied
 * actions. It holds the view, the context and a messenger taken from the view at construction, and
 * scene reads and writes go through that messenger. After a login succeeds it saves the country
 * rule and the response, then either clears the notice or, when the title is shown, fetches
 * actions from the server. On success it saves those actions and calls retry, which asks
 * LoginActionManager for the next state, resets the scene to the default and switches the view.
 */
package com.didi.unifylogin.base.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.manager.LoginActionManager;
import com.didi.unifylogin.base.manager.LoginFragmentManager;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.utils.LoginState;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;
import com.didichuxing.omega.sdk.Omega;
import login.LoginPageView;
import netclient.LoginApi;
import store.LoginStore;

import java.io.IOException;
import java.util.HashMap;

public class LoginBasePresenter<V extends LoginPageView> implements LoginPresenterContract {
    /**
     * 上下文
     */
    public Context context;

    /**
     * 上下文MVP view
     */
    public V view;

    public FragmentMessenger messenger;

    /**
     * Uses the runtime subclass's simple name, not this base class's name.
     */
    public String tag = getClass().getSimpleName();

    public LoginBasePresenter(@NonNull V view, @NonNull Context context) {
        this.view = view;
        this.context = context;
        // createMessenger is overridable and runs inside the constructor, so an override runs
        // before the subclass's own field initialisers. view is assigned first so the base version
        // can read it.
        messenger = createMessenger();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void switchState(LoginState state) {
        // Passes the view's current state as the starting point, and always hides the progress
        // indicator after the switch.
        LoginFragmentManager.switchTo(view.getCurrentState(), state, view);
        view.setProgressVisible(false);
    }

    @Override
    public void dispatchScene(LoginScene scene) {
        // A null scene, or no messenger, makes this a no-op.
        if (scene == null) return;
        if (messenger != null) messenger.sendScene(scene);
    }

    /** Goes on with a fresh messenger: what the flow collected so far is dropped. */
    public void replaceMessenger(FragmentMessenger newMessenger) {
        messenger = newMessenger;
    }

    @Override
    public void updateMessenger(FragmentMessenger newMessenger) {
        replaceMessenger(newMessenger);
    }

    public FragmentMessenger createMessenger() {
        return view != null ? view.getMessenger() : null;
    }

    @Override
    public void retry() {
        transitionState(null);
    }

    /**
     * Hook for subclasses. It runs after the rule and the response are stored and before the
     * notice or action request step.
     */
    public void onLoginResponse(BaseLoginSuccessResponse response) {

    }

    @Override
    public void handleLoginSuccess(BaseLoginSuccessResponse response) {
        CountryListResponse.CountryRule rule = CountryManager.getInstance().getRule(response.countryId);
        if (response.countryId == 86) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("phone", response.cell);
            Omega.trackEvent("loginResponseIs86", map);
        }
        // The rule is saved only when the country id resolved to one.
        if (rule != null) CountryManager.getInstance().saveRule(rule);
        // This must come before the request below, because the uid and token sent there are read
        // back from LoginStore.
        LoginStore.getInstance().saveLoginResponse(response, messenger);
        onLoginResponse(response);
        // With no title shown, no action request is made and the notice is reset.
        if (!view.isTitleShown()) {
            view.setNoticeResId(-1);
        } else {
            view.setNoticeText(null);
            LoginActionParam param = new LoginActionParam(context, getSceneCode())
                    .setUserId(LoginStore.getInstance().getUid());
            String phone = messenger.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                // The phone is attached only when the messenger holds a non-empty one.
                param.setNeedPhone(true).setPhone(phone);
            }

            param.setToken(LoginStore.getInstance().getToken());
            LoginApi.get(context).request(param, new NetCallback<ActionResponse>() {
                @Override
                public void onFailure(RpcRequest request, IOException e) {
                    super.onFailure(request, e);
                    // A network failure resets the notice and does not move to another state.
                    LoginBasePresenter.this.view.setNoticeResId(-1);
                    e.printStackTrace();
                }

                @Override
                public void onSuccess(RpcCallResult<ActionResponse> result) {
                    super.onSuccess(result);
                    ActionResponse response = result.getContent();
                    // Only a non-null response with errno 0 stores the actions and moves on
                    // through retry. Anything else just resets the notice.
                    if (response != null && response.errno == 0) {
                        LoginActionManager.saveActions(response.actions);
                        LoginBasePresenter.this.retry();
                    } else {
                        LoginBasePresenter.this.view.setNoticeResId(-1);
                    }
                }
            });


        }
    }

    @Override
    public int getSceneCode() {
        // Follows getScene, so this is SCENE_LOGIN's number when there is no messenger.
        return getScene().getSceneNum();
    }

    /**
     * 通用的根据Action执行页面跳转操作的实现
     */
    @Override
    public void transitionState(LoginState currState) {
        LoginState nextState;
        // A null result means no further action, which ends in the notice reset on the else
        // branch.
        nextState = LoginActionManager.getNextState(currState);
        if (nextState != null) {
            // From password login, a pending set-password step is routed to STATE_PRE_SET_PWD
            // instead.
            if (messenger.getCurrentScene() == LoginScene.SCENE_PWD_LOGIN && LoginState.STATE_SET_PWD == nextState) {
                dispatchScene(FragmentMessenger.getDefaultScene());
                switchState(LoginState.STATE_PRE_SET_PWD);
            } else {
                dispatchScene(FragmentMessenger.getDefaultScene());
                switchState(nextState);
            }
            // This runs after switchState has hidden the progress indicator. Example: resume
            // passes a non-null state, so progress is shown again, while retry passes null and
            // leaves it hidden.
            if (currState != null || messenger.getCurrentScene() == LoginScene.SCENE_FORGETPWD)
                view.setProgressVisible(true);
        } else view.setNoticeResId(-1);
    }

    @Override
    public void notifyScene(LoginScene scene) {
        if (scene == null) return;
        if (messenger != null) messenger.setScene(scene);
    }

    @Override
    public LoginScene getScene() {
        // Falls back to SCENE_LOGIN when there is no messenger.
        return messenger != null ? messenger.getCurrentScene() : LoginScene.SCENE_LOGIN;
    }
}
