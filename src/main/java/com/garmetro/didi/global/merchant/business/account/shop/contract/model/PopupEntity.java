/*
 * Carries the title, content and button text of a popup as plain string fields, each bound to the
 * JSON key of the same name.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

// 弹窗显示文案
@JsonNullPolicy
@SuppressLint("MemberName")
public class PopupEntity {
    @JsonField(value = "title")
    public String title;

    @JsonField(value = "content")
    public String content;

    @JsonField(value = "button")
    public String button;
}
