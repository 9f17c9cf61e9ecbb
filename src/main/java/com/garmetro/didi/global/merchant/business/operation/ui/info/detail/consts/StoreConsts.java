/*
 * Defines three integer type codes, 1, 2 and 3, plus an annotation kept only in source for marking
 * values meant to hold one of them.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.consts;

import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint("HideUtilityClassConstructor")
public class StoreConsts {

    public static final int TYPE_FIRST = 1;

    public static final int TYPE_SECOND = 2;

    public static final int TYPE_THIRD = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeCategory {
    }
}
