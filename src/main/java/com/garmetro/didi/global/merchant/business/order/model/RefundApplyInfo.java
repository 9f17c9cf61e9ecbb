/*
 * Server description of one customer refund application, with helpers that turn its applied items
 * into models. buildRefundItems walks applyItems and, through the recursive flattenSubItems, emits
 * one OrderRefundModel per item and per nested sub-item in depth-first order; each model carries
 * only a refund amount and an mduId. toOrderDishModels maps the same items to OrderDishModel2
 * together with their list position. equals and hashCode cover the application content but leave
 * out applyRefundTime, the whitelist, edit and appeal flags, and appealInfo.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import app.merchant.config.VersionedConfig;
import com.garmetro.didi.global.merchant.business.order.entity.MissWrongRuleInfoEntity;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("MemberName")
@JsonNullPolicy
public class RefundApplyInfo {
    @JsonField(value = "applyId")
    public String applyId;
    /**
     * A boxed Long, so an absent timestamp can stay null; equals and hashCode both handle null.
     */
    @JsonField(value = "applyRefundTs")
    public Long applyRefundTs;
    @JsonField(value = "applyRefundTime")
    public String applyRefundTime;
    @JsonField(value = "applyItems")
    public List<OrderDishesItemEntity> applyItems;
    @JsonField(value = "applyReasonInfo", nullable = true)
    public CustomerRefundReasonEntity applyReasonInfo;
    @JsonField(value = "priceList", nullable = true)
    public List<List<OrderFeeDetailItem>> priceList;
    @JsonField(value = "settlementList", nullable = true)
    public List<List<OrderFeeSettlePrice>> settlementList;
    @JsonField(value = "sealedStatus", nullable = true)
    public String sealedStatus;
    @JsonField(value = "refundReason", nullable = true)
    public String refundReason;
    @JsonField(value = "applyResult")
    public String applyResult;
    @JsonField(value = "refuseInfo", nullable = true)
    public ShopRefuseRefundReasonEntity refuseInfo;
    @JsonField(value = "judgeRes", nullable = true)
    public String judgeRes;
    @JsonField(value = "missWrongRuleInfo", nullable = true)
    public MissWrongRuleInfoEntity missWrongRuleInfo;
    @JsonField(value = "gatedLaunch", nullable = true)
    public VersionedConfig gatedLaunch;
    /**
     * isOtherRefundAction treats only the value 1 as not "other".
     */
    @JsonField(value = "refundActionType")
    public int refundActionType;
    /**
     * 退款白名单
     **/
    @JsonField(value = "isInRefundWhitelist", nullable = false)
    public boolean isInRefundWhitelist;
    /**
     * 允许修改退款金额的标识
     */
    @JsonField(value = "allowEditRefundAmount", nullable = false)
    public boolean allowEditRefundAmount;

    @JsonField(value = "showAppealButton")
    public boolean showAppealButton;

    @JsonField(value = "appealInfo")
    public OrderStatusInfo appealInfo; //申诉信息

    /**
     * 生成退款时，将商品子项结构递归摊平
     */
    public final void flattenSubItems(List<OrderDishesSubItemEntity> subItems, List<OrderRefundModel> list) {
        for (OrderDishesSubItemEntity child : subItems) {
            OrderRefundModel sub = new OrderRefundModel();
            sub.setRefundAmount(child.bRefundPrice);
            sub.setMduId(child.mduId);
            list.add(sub);
            // Recursion happens only for child lists that CollectionUtils.isEmpty reports as
            // non-empty.
            if (!CollectionUtils.isEmpty(child.subItems)) {
                flattenSubItems(child.subItems, list);
            }
        }
    }

    public List<OrderDishModel2> toOrderDishModels() {
        // Null applyItems gives null rather than an empty list; an empty applyItems gives an empty
        // result.
        if (applyItems == null) {
            return null;
        }
        List<OrderDishModel2> ret = new ArrayList<>();
        for (OrderDishesItemEntity e : applyItems) {
            // indexOf returns the first equal element's position, so two items that are equal by
            // equals both get the lower index. Each lookup also scans the list.
            ret.add(OrderDishModel2.fromItem(e, applyItems.indexOf(e)));
        }
        return ret;
    }

    /**
     * 生成退款申请时提交的商品列表
     */
    public List<OrderRefundModel> buildRefundItems() {
        // Unlike toOrderDishModels there is no null check here, so applyItems must be set before
        // calling. Example: item X with no subs and item Y with sub Z give X, Y, Z.
        List<OrderRefundModel> items = new ArrayList<>();
        for (OrderDishesItemEntity e : applyItems) {
            OrderRefundModel base = new OrderRefundModel();
            base.setRefundAmount(e.bRefundPrice);
            base.setMduId(e.mduId);
            items.add(base);
            if (!CollectionUtils.isEmpty(e.subItems)) {
                flattenSubItems(e.subItems, items);
            }
        }
        return items;
    }

    public boolean isOtherRefundAction(){
        // Any refundActionType other than 1, including the int default 0, counts as other.
        return refundActionType != 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RefundApplyInfo)) return false;
        RefundApplyInfo other = (RefundApplyInfo) obj;
        if (refundActionType != other.refundActionType) return false;
        if (!Objects.equals(applyId, other.applyId)) return false;
        if (!Objects.equals(applyRefundTs, other.applyRefundTs)) return false;
        if (!Objects.equals(applyItems, other.applyItems)) return false;
        if (!Objects.equals(applyReasonInfo, other.applyReasonInfo)) return false;
        if (!Objects.equals(priceList, other.priceList)) return false;
        if (!Objects.equals(sealedStatus, other.sealedStatus)) return false;
        if (!Objects.equals(refundReason, other.refundReason)) return false;
        if (!Objects.equals(applyResult, other.applyResult)) return false;
        if (!Objects.equals(judgeRes, other.judgeRes)) return false;
        if (!Objects.equals(refuseInfo, other.refuseInfo)) return false;
        if (!Objects.equals(settlementList, other.settlementList)) return false;
        if (!Objects.equals(missWrongRuleInfo, other.missWrongRuleInfo)) return false;
        return Objects.equals(gatedLaunch, other.gatedLaunch);
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, so equal instances hash alike.
        int result = applyId != null ? applyId.hashCode() : 0;
        result = 31 * result + (applyRefundTs != null ? applyRefundTs.hashCode() : 0);
        result = 31 * result + refundActionType;
        result = 31 * result + (applyItems != null ? applyItems.hashCode() : 0);
        result = 31 * result + (applyReasonInfo != null ? applyReasonInfo.hashCode() : 0);
        result = 31 * result + (priceList != null ? priceList.hashCode() : 0);
        result = 31 * result + (settlementList != null ? settlementList.hashCode() : 0);
        result = 31 * result + (sealedStatus != null ? sealedStatus.hashCode() : 0);
        result = 31 * result + (refundReason != null ? refundReason.hashCode() : 0);
        result = 31 * result + (applyResult != null ? applyResult.hashCode() : 0);
        result = 31 * result + (judgeRes != null ? judgeRes.hashCode() : 0);
        result = 31 * result + (refuseInfo != null ? refuseInfo.hashCode() : 0);
        result = 31 * result + (missWrongRuleInfo != null ? missWrongRuleInfo.hashCode() : 0);
        result = 31 * result + (gatedLaunch != null ? gatedLaunch.hashCode() : 0);
        return result;
    }
}
