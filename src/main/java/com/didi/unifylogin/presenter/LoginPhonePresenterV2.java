/*
 * Drives the phone-entry login screen: it opens the country picker, shows a phone hint taken from
 * a pre-login network reply, and expands or collapses an animated part of the screen. initAnimator
 * stores the ViewAnimatorHelper that onNumberClick and onBackPressed use, so it has to run before
 * either of them reaches the helper. animatorShown records whether the last change was an expand,
 * so one back press collapses the view and the next one is passed on to normal back handling.
 */
package com.didi.unifylogin.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.unifylogin.country.CountryListActivity;
import com.didi.unifylogin.listener.LoginListenerHolder;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginOmegaUtil;
import com.didi.unifylogin.utils.LoginUtils;
import com.didi.unifylogin.utils.customview.AnimatorCallback;

import presenter.LoginController;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.view.RoleSelectView;

public class LoginPhonePresenterV2 extends LoginPhonePresenter implements LoginController {

    public ViewAnimatorHelper animatorHelper;

    /**
     * Holds the same object as the base presenter's view, but typed as RoleSelectView so
     * hideCodeInput can be called without a cast.
     */
    public RoleSelectView loginView;

    public boolean animatorShown;

    public LoginPhonePresenterV2(@NonNull RoleSelectView view, @NonNull Context context) {
        super(view,context);
        this.loginView = view;
    }

    @Override
    public void onCountryClick() {
        new LoginOmegaUtil("tone_p_x_login_country_ck").send();
        Intent intent = new Intent(context, CountryListActivity.class);
        // The flag is needed because context need not be an Activity, and Android refuses to start
        // an activity from a non-Activity context without NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        new LoginOmegaUtil("pub_ibtpaslogin_country_ck").send();
    }

    @Override
    public void loadPhoneHint() {
        LoginListenerHolder.requestPreLogin(new LoginListeners.IPreLoginListener() {
            @Override
            public void callback(String netData) {
                try {
                    JSONObject obj = new JSONObject(netData);
                    if (obj.has("data")) {
                        JSONObject dataJson = obj.optJSONObject("data");
                        // The hint is shown only when data is a JSON object whose image is present
                        // and non-empty; a reply that is not valid JSON lands in the catch and
                        // leaves the hint as it was.
                        if(dataJson != null && dataJson.has("image") && ! TextUtils.isEmpty(dataJson.getString("image"))) {
                            view.showPhoneHint(dataJson.getString("image"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initAnimator(View v, AnimatorCallback animatorCallback) {
        animatorHelper = new ViewAnimatorHelper(v, animatorCallback);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller this presenter consumed the back press by collapsing the
        // view; false lets the usual back handling run.
        if (animatorShown) {
            animatorHelper.collapse();
            animatorShown = false;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDeleteClick() {
        loginView.hideCodeInput();
        new LoginOmegaUtil("pub_ibtpaslogin_delete_ck").send();
    }

    @Override
    public void onNumberClick() {
        // With invalid input LoginUtils handles the error and the view stays collapsed; the
        // number-click event is sent in both branches.
        if (! view.isInputValid()) {
            LoginUtils.handleInvalidInput(context, view);
        } else {
            animatorHelper.expand();
            animatorShown = true;
        }
        new LoginOmegaUtil("pub_ibtpaslogin_number_ck").send();
    }
}
