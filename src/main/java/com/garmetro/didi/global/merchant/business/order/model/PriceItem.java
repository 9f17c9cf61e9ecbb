/*
 * JSON-mapped price line holding a label, a title and an integer amount, compared by value.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class PriceItem {
    /**
     * Filled from the JSON key displayText, not text.
     */
    @JsonField("displayText")
    public String text;
    @JsonField("title")
    public String title;
    @JsonField("amount")
    public int amount;

    /**
     * amount is compared first; a null title or text equals only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PriceItem)) return false;

        PriceItem item = (PriceItem) o;
        if (amount != item.amount) return false;
        if (title != null ? !title.equals(item.title) : item.title != null) return false;
        return text != null ? text.equals(item.text) : item.text == null;
    }

    /**
     * Combines title, amount and text, the same three fields equals compares.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + amount;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }
}
