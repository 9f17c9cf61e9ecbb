/*
 * JSON-mapped group of price lines with a caption, compared by value.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class PriceGroup {
    @JsonField("priceList")
    public List<PriceItem> priceList;
    @JsonField("displayText")
    public String displayText;

    /**
     * The instanceof check lets subclass instances compare equal. priceList is compared in order
     * through List.equals and PriceItem.equals, so the same items in another order are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PriceGroup)) return false;

        PriceGroup that = (PriceGroup) o;
        if (displayText != null ? !displayText.equals(that.displayText) : that.displayText != null)
            return false;
        return priceList != null ? priceList.equals(that.priceList) : that.priceList == null;
    }

    /**
     * Combines displayText and then priceList, the two fields equals uses.
     */
    @Override
    public int hashCode() {
        int result = displayText != null ? displayText.hashCode() : 0;
        result = 31 * result + (priceList != null ? priceList.hashCode() : 0);
        return result;
    }
}
