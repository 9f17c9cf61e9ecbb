package com.didi.unifylogin.presenter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.AnimatorCallback;

import app.account.view.RoleSelectView;
import callback.ResponseCallback;
import netclient.LoginApi;
import presenter.LoginPresenter;

/**
 * Asks the passport server to send a code to the phone typed in, then moves to the code page.
 */
public class LoginPhonePresenter extends LoginBasePresenter<RoleSelectView> implements LoginPresenter {

    public LoginPhonePresenter(@NonNull RoleSelectView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void next() {
        view.setNoticeText(null);
        messenger.setCell(view.getPhone());
        CodeMtParam param = new CodeMtParam(context, LoginScene.SCENE_CODE_LOGIN.getSceneNum()).setCell(messenger.getCell());
        LoginApi.get(context).codeMt(param, new ResponseCallback<CodeMtResponse>(view) {
            @Override
            public boolean handleResponse(CodeMtResponse response, int errno, String error) {
                if (errno != 0) return false;
                messenger.setCodeType(response.code_type);
                messenger.setVoiceSupported(response.voiceSupport);
                if (response.pattern != null) messenger.setCodeLength(response.pattern.codeLen);
                notifyScene(LoginScene.SCENE_CODE_LOGIN);
                switchState(LoginState.STATE_CODE);
                return true;
            }
        });
    }

    @Override
    public void loadPhoneHint() {
    }

    @Override
    public void onCountryClick() {
    }

    public void onPageResume() {
        loadPhoneHint();
    }

    /** The panel that shows the number before the code is asked for is fl_pre_phone_container. */
    public void bindViews(View rootView, View headerView) {
        View panel = rootView.findViewById(R.id.fl_pre_phone_container);
        initAnimator(panel, null);
    }

    public void initAnimator(View v, AnimatorCallback animatorCallback) {
    }
}
