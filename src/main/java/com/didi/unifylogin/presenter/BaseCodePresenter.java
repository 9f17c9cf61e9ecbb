package com.didi.unifylogin.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.presenter.LoginBasePresenter;
import com.didi.unifylogin.utils.LoginChoicePopUtil;

import java.util.ArrayList;
import java.util.List;

import app.account.view.VerifyCodeView;
import callback.ResponseCallback;
import netclient.LoginApi;

/**
 * The code page's presenter: sendCode sends the code again to the number the page shows, signIn uses
 * the code typed in, and getChoiceItems lists the other ways the code can come.
 */
public abstract class BaseCodePresenter extends LoginBasePresenter<VerifyCodeView> {
    public List<LoginChoicePopUtil.ChoiceItem> choiceItems;

    public BaseCodePresenter(@NonNull VerifyCodeView view, @NonNull Context context) {
        super(view, context);
    }

    /** Submits the code typed in: a sign-in, or the step of the flow this code page belongs to. */
    public void signIn() {
        onSubmit();
    }

    public void onSubmit() {
    }

    public int getCodeLength() {
        return messenger.getCodeLength();
    }

    /** The cell the code was sent to. */
    public String getPhone() {
        return messenger.getCell();
    }

    public void setCodeType(int codeType) {
        messenger.setCodeType(codeType);
    }

    /** By default the code can also come by voice call, when the server offers it. */
    public List<LoginChoicePopUtil.ChoiceItem> getChoiceItems() {
        if (choiceItems == null) {
            choiceItems = new ArrayList<>();
            if (messenger.isVoiceSupported()) {
                choiceItems.add(new LoginChoicePopUtil.ChoiceItem(1, context.getString(R.string.login_unify_choice_voice)));
            }
        }
        return choiceItems;
    }

    public void sendCode() {
        CodeMtParam param = new CodeMtParam(context, getSceneCode())
                .setCell(getPhone())
                .setCodeType(messenger.getCodeType());
        LoginApi.get(context).codeMt(param, new ResponseCallback<CodeMtResponse>(view) {
            @Override
            public boolean handleResponse(CodeMtResponse response, int errno, String error) {
                if (errno != 0) return false;
                view.onCodeSent();
                return true;
            }
        });
    }
}
