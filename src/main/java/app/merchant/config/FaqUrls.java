/*
 * Groups four string fields bound to the JSON keys item, marketing, settlement and history. equals
 * requires the exact same class and compares each field, treating null as equal only to null.
 * hashCode folds the same four fields in the same order with multiplier 31, using 0 for null, so
 * equal objects give equal hashes.
 */
package app.merchant.config;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 辅助H5配置
 * <p>
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class FaqUrls {

    @JsonField("item")
    public String item;

    @JsonField("marketing")
    public String marketing;

    @JsonField("settlement")
    public String settlement;

    @JsonField("history")
    public String history;

    public FaqUrls() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FaqUrls faqUrls = (FaqUrls) o;

        if (item != null ? !item.equals(faqUrls.item) : faqUrls.item != null) {
            return false;
        }
        if (marketing != null ? !marketing.equals(faqUrls.marketing) : faqUrls.marketing != null) {
            return false;
        }
        if (settlement != null ? !settlement.equals(faqUrls.settlement) : faqUrls.settlement != null) {
            return false;
        }
        return history != null ? history.equals(faqUrls.history) : faqUrls.history == null;

    }

    @Override
    public int hashCode() {
        // For example, all fields null gives 0, while only history set to "a" gives
        // "a".hashCode(), which is 97.
        int result = item != null ? item.hashCode() : 0;
        result = 31 * result + (marketing != null ? marketing.hashCode() : 0);
        result = 31 * result + (settlement != null ? settlement.hashCode() : 0);
        result = 31 * result + (history != null ? history.hashCode() : 0);
        return result;
    }
}
