/*
 * Groups optional extras attached to a fee line or settled price: collection info, a give-change
 * display entity and a tips string, each declared nullable. Value equality compares all three,
 * delegating collectInfo to CollectInfo.equals.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.Objects;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderFeeExtend {
    @JsonField(nullable = true, value = "collectInfo")
    public CollectInfo collectInfo;

    @JsonField(nullable = true, value = "giveChange")
    public OrderDisplayTextEntity giveChange;

    @JsonField(nullable = true, value = "tipsDes")
    public String tipsDes;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderFeeExtend)) return false;
        OrderFeeExtend that = (OrderFeeExtend) o;
        if (!Objects.equals(giveChange, that.giveChange)) return false;
        if (!Objects.equals(tipsDes, that.tipsDes)) return false;
        return Objects.equals(collectInfo, that.collectInfo);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, in collectInfo, giveChange, tipsDes order; an
        // extend with all three null hashes to 0.
        int result = collectInfo != null ? collectInfo.hashCode() : 0;
        result = 31 * result + (giveChange != null ? giveChange.hashCode() : 0);
        result = 31 * result + (tipsDes != null ? tipsDes.hashCode() : 0);
        return result;
    }
}
