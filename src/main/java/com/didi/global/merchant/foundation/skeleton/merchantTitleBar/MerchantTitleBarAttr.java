package com.didi.global.merchant.foundation.skeleton.merchantTitleBar;

import android.view.View;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.title.BaseTitleAttr;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A title bar item drawn as an icon-font text, with its visibility and its click action.
 */
public interface MerchantTitleBarAttr extends BaseTitleAttr {

    CharSequence getText();

    boolean isVisible();

    @Nullable
    Function1<View, Unit> getOnClickListener();
}
