/*
 * Holds one shop contact item made of a title, content, a numeric type and a list of tips, each
 * bound to a same-named JSON key through JsonField; it implements Serializable.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@JsonNullPolicy
@SuppressLint({"Serializable", "MemberName"})
public class ShopContactEntity implements Serializable {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    @JsonField("tips")
    public List<String> tips;
    @JsonField("type")
    public int type;
    @JsonField("title")
    public String title;
    @JsonField("content")
    public String content;

    // Source-retained marker with no members, so it is dropped after compilation.
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
