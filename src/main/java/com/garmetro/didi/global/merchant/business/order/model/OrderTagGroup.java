/*
 * Splits review tags into the lists under the JSON keys good and bad, with value equality over
 * both lists.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

/**
 * 标签组
 */
@JsonNullPolicy
public class OrderTagGroup {

    @JsonField("good")
    public List<OrderTag> goodTags;

    @JsonField("bad")
    public List<OrderTag> badTags;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof OrderTagGroup)) {
            return false;
        }

        OrderTagGroup that = (OrderTagGroup) o;

        // List equality is order-sensitive, so the same tags in another order make two groups
        // unequal; a null list equals only null, not an empty list.
        if (goodTags != null ? !goodTags.equals(that.goodTags) : that.goodTags != null) {
            return false;
        }

        return badTags != null ? badTags.equals(that.badTags) : that.badTags == null;
    }

    @Override
    public int hashCode() {
        int result = goodTags != null ? goodTags.hashCode() : 0;
        result = 31 * result + (badTags != null ? badTags.hashCode() : 0);
        return result;
    }
}
