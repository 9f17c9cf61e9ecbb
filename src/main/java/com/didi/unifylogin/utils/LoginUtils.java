package com.didi.unifylogin.utils;

import android.content.Context;

import com.didi.unifylogin.R;

import login.LoginPageView;

public class LoginUtils {
    public static void handleInvalidInput(Context context, LoginPageView view) {
        view.setNoticeText(context.getString(R.string.login_unify_input_phone_sub_title));
    }
}
