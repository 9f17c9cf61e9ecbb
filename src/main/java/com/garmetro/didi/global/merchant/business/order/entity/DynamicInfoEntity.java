/*
 * Carries an order status's dynamic display text, key text, timestamp and offset, each bound to a
 * same-named JSON field.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class DynamicInfoEntity {
    @JsonField("text")
    public String text;
    @JsonField("keyText")
    public String keyText;
    //动态状态标记时间戳
    @JsonField("timestamp")
    public Long timestamp;
    @JsonField("offset")
    public Long offset;
}
