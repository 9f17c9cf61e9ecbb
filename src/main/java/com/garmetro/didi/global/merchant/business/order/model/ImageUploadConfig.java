/*
 * Holds one JSON-mapped int flag, and RefundReason treats only the value 1 as enabling image
 * upload.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class ImageUploadConfig {
    @JsonField(value = "showImageUpload")
    public int showImageUpload;
}
