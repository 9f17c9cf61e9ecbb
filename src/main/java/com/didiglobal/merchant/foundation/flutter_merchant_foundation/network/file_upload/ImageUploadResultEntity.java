/*
 * Payload for a general image upload reply, holding the key and url read from JSON and handed to
 * uploadImage's callback.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.file_upload;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@SuppressLint("MemberName")
@JsonNullPolicy
public class ImageUploadResultEntity {

    @JsonField("key")
    public String key;
    @JsonField("url")
    public String url;

    @NonNull
    @Override
    public String toString() {
        // Log text only, printing url before key.
        return "FileUploadResultEntity{" +
                "url='" + url + '\'' +
                ", key='" + key + '\'' +
                '}';
    }

}
