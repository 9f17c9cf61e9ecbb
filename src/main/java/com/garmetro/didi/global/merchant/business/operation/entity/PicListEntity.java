/*
 * Wraps the picture entries read from the JSON key list into picList.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class PicListEntity {
    @JsonField("list")
    public List<PicItemEntity> picList;
}
