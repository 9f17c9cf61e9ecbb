/*
 * Holds one time range as begin and end strings bound to the same-named JSON keys.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import androidx.annotation.Keep;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@Keep
public class BizBeginEndEntity {

    @JsonField(value = "begin")
    public String begin;

    @JsonField(value = "end")
    public String end;

}
