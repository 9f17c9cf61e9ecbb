/*
 * Holds the url and key of an upload result, which its JSON type adapter fills and writes;
 * toString gives the text used in success tracking.
 */
package com.garmetro.didi.global.merchant.common.net.upload;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class FileUploadResultEntity {
    @JsonField("url")
    public String url;

    @JsonField("key")
    public String key;

    @Override
    public String toString() {
        return "FileUploadResultEntity{url='" + this.url + "', key='" + this.key + "'}";
    }
}
