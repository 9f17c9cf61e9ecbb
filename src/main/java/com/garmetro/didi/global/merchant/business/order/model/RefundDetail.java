/*
 * JSON model of a refund's details: title, initiator, responsible party, reason, settlement
 * tables, service phone, return notes and images, an explanation block and a tip. equals and
 * hashCode compare the text fields, settlements, phone, explanation and tip. They leave out
 * returnText and returnImages, so two details that differ only in return material count as equal.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;
import java.util.Objects;

@SuppressLint("MemberName")
@JsonNullPolicy
public class RefundDetail {
    @JsonField(value = "title")
    public String title;

    @JsonField(value = "initiator")
    public String initiator; // 发起人

    @JsonField(value = "responsible")
    public String responsible; // 责任方

    @JsonField(value = "reason")
    public String reason; //原因

    /**
     * A nested list in which each inner list is one group of settlement rows. It is compared with
     * List.equals, so row order matters.
     */
    @JsonField(value = "settlementList")
    public List<List<OrderFeeSettlePrice>> settlementList;

    @JsonField(value = "servicePhone", nullable = true)
    public String servicePhone;

    /**
     * 退货说明文字
     */
    @JsonField(value = "returnText", nullable = true)
    public String returnText;

    /**
     * 退货说明图片
     */
    @JsonField(value = "returnImages", nullable = true)
    public List<String> returnImages;

    @JsonField(value = "explainInfo", nullable = true)
    public OrderExplanation explainInfo;

    @JsonField(value = "tip", nullable = true)
    public OrderTipEntity tip; // 退款详情提示

    @SuppressLint("ReturnCount")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof rather than getClass lets a subclass instance equal a RefundDetail that
        // has the same fields.
        if (!(o instanceof RefundDetail)) return false;

        RefundDetail detail = (RefundDetail) o;

        if (title != null ? !title.equals(detail.title) : detail.title != null) return false;
        if (initiator != null ? !initiator.equals(detail.initiator) : detail.initiator != null)
            return false;
        if (responsible != null ? !responsible.equals(detail.responsible) : detail.responsible != null)
            return false;
        if (reason != null ? !reason.equals(detail.reason) : detail.reason != null) return false;
        if (servicePhone != null ? !servicePhone.equals(detail.servicePhone) : detail.servicePhone != null)
            return false;
        if (explainInfo != null ? !explainInfo.equals(detail.explainInfo) : detail.explainInfo != null)
            return false;
        // Objects.equals handles null on either side, just as the explicit ternaries above do.
        if (!Objects.equals(tip, detail.tip)) return false;

        return settlementList != null ? settlementList.equals(detail.settlementList) :
                detail.settlementList == null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals in a different order, which keeps the two consistent.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (initiator != null ? initiator.hashCode() : 0);
        result = 31 * result + (responsible != null ? responsible.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (settlementList != null ? settlementList.hashCode() : 0);
        result = 31 * result + (servicePhone != null ? servicePhone.hashCode() : 0);
        result = 31 * result + (explainInfo != null ? explainInfo.hashCode() : 0);
        result = 31 * result + (tip != null ? tip.hashCode() : 0);
        return result;
    }
}
