/*
 * Payload parsed into the data field of NetWorkCommonResult for logo uploads; the JSON key logoImg
 * lands in url.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.file_upload;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@SuppressLint("MemberName")
@JsonNullPolicy
public class ImageLogoUploadResultEntity {

    @JsonField("title")
    public String title;
    @JsonField("logoImg")
    public String url;
    @JsonField("auditStatus")
    public int auditStatus;
    @NonNull
    @Override
    public String toString() {
        // Log text prints title under the label key.
        return "FileUploadResultEntity{" +
                "url='" + url + '\'' +
                ", key='" + title + '\'' +
                ", auditStatus='" + auditStatus + '\'' +
                '}';
    }
}
