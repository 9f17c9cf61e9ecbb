/*
 * Models one review of an order: a type string, a tag list and free-text content. isGood decides
 * whether the review is positive, and value equality covers all three fields.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.text.TextUtils;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

/**
 * 评价项
 */
@JsonNullPolicy
public class OrderReviewItem {

    /**
     * 好评或者差评
     *
     * 好评："good"
     */
    @JsonField("type")
    public String type;

    /**
     * 标签
     */
    @JsonField("tags")
    public List<OrderTag> tags;

    /**
     * 内容
     */
    @JsonField("content")
    public String content;

    /**
     * 是否是好评
     * @return 类型为 "good" 时返回 true
     */
    public boolean isGood() {
        // TextUtils.equals is null-safe and case-sensitive, so a null type and "Good" both yield
        // false.
        return TextUtils.equals(type, "good");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof OrderReviewItem)) {
            return false;
        }

        OrderReviewItem that = (OrderReviewItem) o;

        // Each field matches when both sides are null or both are equal; tags compare element by
        // element, in order, through OrderTag.equals.
        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }

        if (tags != null ? !tags.equals(that.tags) : that.tags != null) {
            return false;
        }

        return content != null ? content.equals(that.content) : that.content == null;
    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode(): 0);
        return result;
    }
}
