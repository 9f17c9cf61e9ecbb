/*
 * Describes one picture entry with its id, type, image name, download URL, status and total.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class PicItemEntity {
    /**
     * Filled from the JSON key id.
     */
    @JsonField("id")
    public int itemId;

    @JsonField("type")
    public int type;

    @JsonField("imageName")
    public String imageName;

    @JsonField("downloadUrl")
    public String downloadUrl;

    @JsonField("status")
    public int status;

    public int sortIndex;

    @JsonField("total")
    public int total;
}
