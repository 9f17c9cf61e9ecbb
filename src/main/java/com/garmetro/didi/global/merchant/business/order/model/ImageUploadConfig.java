package com.garmetro.didi.global.merchant.business.order.model;

import json.JsonField;
import json.JsonModel;

@JsonModel
public class ImageUploadConfig {
    /**
     * Only the value 1 enables image upload in RefundReason.canUploadImages.
     */
    @JsonField(value = "showImageUpload")
    public int showImageUpload;
}
