/*
 * Holds one score KPI block as five text fields. Each field is bound by JsonField to the JSON key
 * of the same name, so a response object with title, msg, reason, advise and url keys fills the
 * matching public fields.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy()
@SuppressLint(value = "MemberName")
public class ScoreKpiEntity {
    @JsonField(value = "title")
    public java.lang.String title;
    @JsonField(value = "msg")
    public java.lang.String msg;
    @JsonField(value = "reason")
    public java.lang.String reason;
    @JsonField(value = "advise")
    public java.lang.String advise;
    @JsonField(value = "url")
    public java.lang.String url;
    
    public ScoreKpiEntity() {
        super();
    }
}
