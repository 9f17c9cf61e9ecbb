/*
 * JSON-mapped contact details: calling code, phone, country and city identifiers and a promotion
 * URL, each read from the key named in its JsonField annotation.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class ContactInfo {

    @JsonField("callingCode")
    public String callingCode;

    @JsonField("phone")
    public String phone;

    @JsonField("countryId")
    public String countryId;

    @JsonField("cityId")
    public String cityId;

    @JsonField("promotionUrl")
    public String promotionUrl;
}
