/*
 * Represents the settled price block of an order: headline texts, a style, optional extras in an
 * OrderFeeExtend, and a detailList of OrderFeeDetailItem lines that may themselves nest. The five
 * static key strings name entries such as regular, final and deduction prices. equals compares
 * every field including the nested list, so two blocks match only when their whole breakdown trees
 * match.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;
import java.util.Objects;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderFeeSettlePrice {

    public static final String regularPriceKey = "regularPrice";
    public static final String finalPriceKey = "finalPrice";
    public static final String highlightPriceKey = "highlightPrice";
    public static final String deductionPriceKey = "deductionPrice";
    public static final String deductionHighlightPriceKey = "deductionHighlightPrice";

    @JsonField("title")
    public String title;

    @JsonField("displayText")
    public String displayText;

    @JsonField("tips")
    public String tips;


    @JsonField("desc")
    public String desc;

    @JsonField("style")
    public String style;

    @JsonField("iDesc")
    public String iDesc;

    @JsonField("mode")
    public String mode;

    @JsonField(nullable = true, value = "extendInfo")
    public OrderFeeExtend extendInfo;

    /**
     * Top-level breakdown lines; each may carry its own children, so this list is the root of the
     * fee tree.
     */
    @JsonField("detailList")
    public List<OrderFeeDetailItem> detailList;


    @Override
    @SuppressLint("ReturnCount")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an instanceof check, so subclasses with equal fields compare equal.
        if (!(o instanceof OrderFeeSettlePrice)) return false;
        OrderFeeSettlePrice that = (OrderFeeSettlePrice) o;
        if (!Objects.equals(title, that.title)) return false;
        if (!Objects.equals(displayText, that.displayText)) return false;
        if (!Objects.equals(tips, that.tips)) return false;
        if (!Objects.equals(desc, that.desc)) return false;
        if (!Objects.equals(style, that.style)) return false;
        if (!Objects.equals(detailList, that.detailList)) return false;
        if (!Objects.equals(iDesc, that.iDesc)) return false;
        if (!Objects.equals(mode, that.mode)) return false;
        return Objects.equals(extendInfo, that.extendInfo);
    }

    @Override
    public int hashCode() {
        // Every field hashed here is also compared by equals, so equal blocks always hash alike.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (displayText != null ? displayText.hashCode() : 0);
        result = 31 * result + (tips != null ? tips.hashCode() : 0);
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + (style != null ? style.hashCode() : 0);
        result = 31 * result + (iDesc != null ? iDesc.hashCode() : 0);
        result = 31 * result + (iDesc != null ? iDesc.hashCode() : 0);
        result = 31 * result + (detailList != null ? detailList.hashCode() : 0);
        result = 31 * result + (extendInfo != null ? extendInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints only title, displayText, tips, desc and style; mode, iDesc, extendInfo and
        // detailList do not appear.
        return "OrderFeeSettlePriceEntity{" +
                "displayText='" + displayText + '\'' +
                ", style=" + style +
                ", title='" + title + '\'' +
                ", tips='" + tips + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
