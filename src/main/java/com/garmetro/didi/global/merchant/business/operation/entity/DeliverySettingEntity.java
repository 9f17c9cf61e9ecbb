/*
 * Carries one delivery setting: raw price, ETA and radius numbers next to ready-made display
 * strings, the enabled time windows, the area ids and two flags.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class DeliverySettingEntity {
    /**
     * The three integer fields here declare defaultInt 0 in their annotation.
     */
    @JsonField(value = "price", defaultInt = 0)
    public int price;

    @JsonField(value = "displayPrice")
    public String displayPrice;

    @JsonField(value = "avgDeliveryEta", defaultInt = 0)
    public int avgDeliveryEta;

    @JsonField("enableTimeList")
    public List<DeliveryTimeEntity> enableTimeList;

    @JsonField("areaIdList")
    public List<String> areaIdList;

    /**
     * The JSON key isAllday is bound to the field allday.
     */
    @JsonField("isAllday")
    public boolean allday;

    @JsonField("allowEdit")
    public boolean allowEdit;

    @JsonField(value = "radius", defaultInt = 0)
    public int radius;

    @JsonField("displayEta")
    public String displayEta;

    @JsonField("displayEnableTimes")
    public String displayEnableTimes;

    @JsonField("radiusDisplay")
    public String radiusDisplay;

    public String extraInfo;
}
