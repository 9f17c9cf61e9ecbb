package com.didi.global.merchant.foundation.skeleton.merchantTitleBar;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.didi.global.merchant.foundation.utility.support.AppContextHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A title bar item whose icon is an icon-font string resource.
 */
public class MerchantTitleBarItem implements MerchantTitleBarAttr {

    private final boolean visible;
    @StringRes
    private final int textRes;
    @Nullable
    private final Function1<View, Unit> onClickListener;

    public MerchantTitleBarItem(boolean visible, @StringRes int textRes,
                                @Nullable Function1<View, Unit> onClickListener) {
        this.visible = visible;
        this.textRes = textRes;
        this.onClickListener = onClickListener;
    }

    @Override
    public CharSequence getText() {
        return AppContextHolder.getAppContext().getString(textRes);
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Nullable
    @Override
    public Function1<View, Unit> getOnClickListener() {
        return onClickListener;
    }
}
