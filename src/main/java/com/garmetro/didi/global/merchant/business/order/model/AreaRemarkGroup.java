package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

@SuppressLint("MemberName")
public class AreaRemarkGroup {
    public @Nullable AreaRemarkInfo startInfo;
    public @Nullable AreaRemarkInfo dropAreaInfo;
}
