/*
 * A review tag identified by id and display text, with value equality over both, so tags parsed
 * from separate responses compare and hash alike.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 评价的标签
 */
@JsonNullPolicy
public class OrderTag {

    @JsonField("id")
    public String id;

    @JsonField("text")
    public String text;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof OrderTag)) {
            return false;
        }

        OrderTag etEntity = (OrderTag) o;

        if (id != null ? !id.equals(etEntity.id) : etEntity.id != null) {
            return false;
        }

        return text != null ? text.equals(etEntity.text) : etEntity.text == null;
    }

    @Override
    public int hashCode() {
        // A tag whose id and text are both null hashes to 0; both fields feed the hash, matching
        // equals.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }
}
