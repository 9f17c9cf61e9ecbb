/*
 * Holds an image name and an image URL, mapped from the JSON keys "imgName" and "imgUrl".
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint({"DeclarationOrder", "MemberName"})
public class PicSubmitModel {
    @JsonField(value = "imgName")
    public String imgName;

    @JsonField(value = "imgUrl")
    public String imgUrl;

}
