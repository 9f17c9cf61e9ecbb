package com.garmetro.didi.global.merchant.business.order.model;

import json.JsonField;
import json.JsonModel;

import java.util.List;

@JsonModel
public class RefundReasonList {
    /**
     * Wrapper so the reason array can be read from the "list" key.
     */
    @JsonField(value = "list")
    public List<RefundReason> list;
}
