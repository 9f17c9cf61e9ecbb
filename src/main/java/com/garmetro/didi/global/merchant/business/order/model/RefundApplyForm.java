/*
 * State of the merchant's refund decision form. JSON fields describe the application, while the
 * unmapped fields hold the agree or reject choice, the selected reason and localized labels.
 * initLabels fills in the labels and resets the choice, getRefundType turns agreed into the
 * submitted code, and refreshShowReject recomputes showReject from the current choice.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.content.Context;

import app.imchat.ImChatPayload;
import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import com.garmetro.didi.global.merchant.R;
import annotations.TransientMarker;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MemberName")
@JsonNullPolicy
public class RefundApplyForm {
    @JsonField(value = "applyId")
    public String applyId;

    @JsonField(value = "reason")
    public List<RefundReason> reason;

    /**
     * 申请原因说明
     */
    @JsonField(value = "applyReason")
    public String applyReason;

    @JsonField(value = "items")
    public List<OrderDishesItemEntity> items;

    /**
     * true - 同意, false - 拒绝
     */
    public boolean agreed;

    /**
     * 是否显示‘拒绝’按钮
     */
    public boolean showReject;

    /**
     * Not JSON-mapped. refreshShowReject combines it with selectedReason when agreed is false.
     */
    public boolean hasReject;

    /**
     * 选中的拒绝理由
     */
    @TransientMarker
    public RefundReason selectedReason;

    /**
     * 用于显示名称的字段
     */
    public String cancelReason;
    public String operationTitle;
    public String agreeText;
    public String agreeTip;
    public String rejectText;
    public String rejectReasonTip;
    public String tipText;

    public boolean reasonRequired;

    @JsonField(value = "settlementList", nullable = true)
    public List<List<OrderFeeSettlePrice>> settlementList;

    /**
     * Mutates and returns the same instance. It also resets agreed, hasReject, reasonRequired and
     * showReject to false, so calling it after the user has chosen discards that choice. The label
     * fields stay null until this runs.
     */
    public static RefundApplyForm initLabels(RefundApplyForm refundApplyForm, Context context) {
        refundApplyForm.cancelReason = context.getString(R.string.merchant_cancel_reason);
        refundApplyForm.operationTitle = context.getString(R.string.merchant_after_sales_operation);
        refundApplyForm.agreeText = context.getString(R.string.merchant_agree_to_apply);
        refundApplyForm.agreeTip = context.getString(R.string.merchant_order_agree_tip);
        refundApplyForm.rejectText = context.getString(R.string.merchant_reject_application);
        refundApplyForm.agreed = false;
        refundApplyForm.hasReject = false;
        refundApplyForm.rejectReasonTip = context.getString(R.string.merchant_choose_reason_for_rejection);
        refundApplyForm.tipText = context.getString(R.string.merchant_order_goods);
        refundApplyForm.reasonRequired = false;
        refundApplyForm.showReject = false;
        return refundApplyForm;
    }

    @JsonField(value = "receiverInfo")
    public OrderCustomerInfoEntity receiverInfo;

    @JsonField(value = "shopInfo")
    public ContactInfo shopInfo;

    @JsonField(value = "im", nullable = true)
    public ImChatPayload im;

    /**
     * Builds a form locally with a fixed applyReason, five reasons with ids 1 to 5 that each have
     * detailRequired 1, and an empty items list. Labels are not set here, so initLabels is still
     * needed.
     */
    public static RefundApplyForm createSampleRefundForm() {
        RefundApplyForm refundApplyForm = new RefundApplyForm();
        refundApplyForm.applyReason = "My address is wrong";
        refundApplyForm.reason = new ArrayList<>();
        refundApplyForm.reason.add(new RefundReason("1", "正在备餐", 1));
        refundApplyForm.reason.add(new RefundReason("2", "已经出餐完成", 1));
        refundApplyForm.reason.add(new RefundReason("3", "骑手都已到店", 1));
        refundApplyForm.reason.add(new RefundReason("4", "骑手已取餐", 1));
        refundApplyForm.reason.add(new RefundReason("5", "超时取消", 1));
        refundApplyForm.items = new ArrayList<>();
        return refundApplyForm;
    }

    /**
     * 返回refundType字段的值
     * 1 - 同意, 2 - 未同意
     */
    public int getRefundType() {
        return agreed ? 1 : 2;
    }

    public void refreshShowReject() {
        // Agreeing always sets showReject. Otherwise it needs both hasReject and a chosen reason:
        // for example, agreed false, hasReject true and selectedReason null gives false.
        if (agreed) {
            showReject = true;
        } else {
            showReject = hasReject && selectedReason != null;
        }
    }
}
