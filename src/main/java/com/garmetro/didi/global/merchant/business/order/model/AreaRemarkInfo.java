package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

/**
 * Remark of an order's pickup or drop-off area; OrderDetailKey compares it by identity.
 */
@SuppressLint("MemberName")
public class AreaRemarkInfo {
}
