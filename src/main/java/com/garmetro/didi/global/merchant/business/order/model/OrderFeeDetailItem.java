/*
 * Describes one line of an order's fee breakdown, parsed from JSON. Its detailList can hold
 * further items of the same type, so a breakdown forms a tree. Extra payment data hangs off
 * extendInfo, an OrderFeeExtend that may be absent. Because detailList, tags, explanation and
 * extendInfo are compared with their own equals, comparing two items walks the whole subtree.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import java.util.List;
import java.util.Objects;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderFeeDetailItem {

    public static final String highlightKey = "highlight";

    @JsonField("displayText")
    public String displayText;

    /**
     * Read from the key isHaveSubsidy; only the value 1 counts as a subsidy in hasSubsidy.
     */
    @JsonField("isHaveSubsidy")
    public int haveSubsidy;

    /**
     * Nested child items; equality and hashing recurse into them through List.equals and
     * List.hashCode.
     */
    @JsonField("detailList")
    public List<OrderFeeDetailItem> detailList;

    @JsonField("title")
    public String title;

    @JsonField("tips")
    public String tips;

    @JsonField("iDesc")
    public String iDesc;

    @JsonField("mode")
    public String mode;

    @JsonField("tags")
    public List<OrderTagEntity2> tags;

    @JsonField("explanation")
    public List<OrderInfoPriceExplanationEntity> explanation;

    @JsonField(nullable = true, value = "extendInfo")
    public OrderFeeExtend extendInfo;


    /**
     * True only for exactly 1, so 0, 2 or -1 all give false.
     */
    public boolean hasSubsidy() {
        return haveSubsidy == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so an instance of a subclass can compare
        // equal to a plain item with the same fields.
        if (!(o instanceof OrderFeeDetailItem)) return false;
        OrderFeeDetailItem that = (OrderFeeDetailItem) o;
        if (haveSubsidy != that.haveSubsidy) return false;
        if (!Objects.equals(displayText, that.displayText)) return false;
        if (!Objects.equals(detailList, that.detailList)) return false;
        if (!Objects.equals(title, that.title)) return false;
        if (!Objects.equals(tips, that.tips)) return false;
        if (!Objects.equals(iDesc, that.iDesc)) return false;
        if (!Objects.equals(mode, that.mode)) return false;
        if (!Objects.equals(explanation, that.explanation)) return false;
        if (!Objects.equals(extendInfo, that.extendInfo)) return false;
        return Objects.equals(tags, that.tags);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so items that are equal always hash
        // alike; each null field adds 0.
        int result = displayText != null ? displayText.hashCode() : 0;
        result = 31 * result + haveSubsidy;
        result = 31 * result + (detailList != null ? detailList.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (tips != null ? tips.hashCode() : 0);
        result = 31 * result + (iDesc != null ? iDesc.hashCode() : 0);
        result = 31 * result + (mode != null ? mode.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (explanation != null ? explanation.hashCode() : 0);
        result = 31 * result + (extendInfo != null ? extendInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, with haveSubsidy shown under its JSON key isHaveSubsidy and nested
        // lists printed through their elements' own toString.
        return "Response{" +
                "displayText = '" + displayText + '\'' +
                ",isHaveSubsidy = '" + haveSubsidy + '\'' +
                ",detailList = '" + detailList + '\'' +
                ",title = '" + title + '\'' +
                ",tips = '" + tips + '\'' +
                ",iDesc = '" + iDesc + '\'' +
                ",mode = '" + mode + '\'' +
                ",tags = '" + tags + '\'' +
                ",explanation = '" + explanation + '\'' +
                ",extendInfo = '" + extendInfo + '\'' +
                "}";
    }
}
