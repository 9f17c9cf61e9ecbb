package com.garmetro.didi.global.merchant.business.order.model;

import json.JsonField;
import json.JsonModel;

/**
 * JSON wrapper holding a single value under the key "text".
 */
@JsonModel
public class TextInfo {
    @JsonField(value = "text")
    public String text;
}
