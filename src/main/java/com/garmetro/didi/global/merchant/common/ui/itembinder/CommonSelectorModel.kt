/*
 * Row data holding a title, tips shown when checked, a caller payload and an enabled flag.
 */
package com.garmetro.didi.global.merchant.common.ui.itembinder

import android.annotation.SuppressLint

@SuppressLint("MemberName")
data class CommonSelectorModel<T>(
    val title: String,
    val tips: String? = null,
    val originData: T? = null,
    val isSelected: Boolean = false,
    val enable: Boolean = true
)
