package com.didi.global.merchant.foundation.widget.toast;

import android.content.Context;

public final class MerchantToast {

    private MerchantToast() {
    }

    public static void show(CharSequence text) {
        ToastHelper.show(text);
    }

    public static void show(Context context, CharSequence text) {
        ToastHelper.show(context, text);
    }
}
