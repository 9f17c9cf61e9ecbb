/*
 * Wraps a single ScoreKpiEntity, bound by JsonField to the shopScoreKpi key of the JSON object.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy()
@SuppressLint(value = "MemberName")
public class ShopScoreEntity {
    @JsonField(value = "shopScoreKpi")
    public ScoreKpiEntity shopScoreKpi;
    
    public ShopScoreEntity() {
        super();
    }
}
