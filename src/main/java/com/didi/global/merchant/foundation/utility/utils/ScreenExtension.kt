package com.didi.global.merchant.foundation.utility.utils

import android.content.Context

val Context.screenWidth: Int
    get() = ScreenUtils.getScreenWidth(this)
