/*
 * Builds the per-item UI model for an order list from an OrderEntity, and supports copying and
 * comparing it. fromEntity copies scalar fields across differing names and turns the three entity
 * lists into OrderTagModel2 and OrderStatusModel2 lists. It passes the after-sale and IM objects
 * through by reference. createNoSelect makes a placeholder marked by NO_ORDER_SELECT. equals and
 * hashCode cover the same fields, all except selectable.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.business.order.entity.OrderAfterSaleInfoEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderStatusEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import app.imchat.ImChatPayload;

import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("MemberName")
public class OrderItemModel implements Cloneable {
    /**
     * The orderId value of the placeholder that createNoSelect builds.
     */
    public static final String NO_ORDER_SELECT = "NO_ORDER_SELECT";
    /**
     * The type value for which isPrimary returns true.
     */
    public static final int SELECT_TYPE_SINGLE = 1;

    public String orderId;            // 订单 ID
    public String orderName;          // 订单号名称
    public String tagText;            // 标签文本
    public String remark;             // 订单备注
    public int quantity;              // 总数
    public int totalCount;            // 总个数
    public int doneCount;             // 已完成个数
    public int type;                  // 订单类型
    public int status;                // 订单状态

    public boolean checked;           // 是否被选中
    /**
     * Starts true and fromEntity leaves it so; it is left out of equals and hashCode, so two
     * models differing only here are equal.
     */
    public boolean selectable = true; // 是否可选
    public boolean hasDiscount;       // 是否有优惠
    public boolean hasGift;           // 是否有赠品
    public boolean expandable = false;// 是否可展开
    public boolean expanded = false;  // 是否已展开
    public boolean locked = false;    // 是否被锁定

    @Nullable
    public List<OrderTagModel2> tagList;       // 标签列表
    @Nullable
    public List<OrderTagModel2> extraTagList;  // 额外标签列表
    @Nullable
    public List<OrderStatusModel2> statusList; // 状态列表
    @Nullable
    public OrderAfterSaleInfoEntity payInfo;  // 售后信息
    @Nullable
    public ImChatPayload extraInfo;       // IM 信息

    // 从服务端实体转换为 UI 实体
    public static OrderItemModel fromEntity(@NonNull OrderEntity entity) {
        // Fields not set below keep their defaults, so checked starts false and selectable true.
        OrderItemModel model = new OrderItemModel();
        model.orderId = entity.orderId;
        // Each model field takes the entity field on its line whatever the names say, e.g.
        // orderName gets shopId and remark gets displayNum.
        model.orderName = entity.shopId;
        model.tagText = entity.uid;
        model.quantity = entity.orderIndex;
        model.totalCount = entity.orderStatus;
        model.doneCount = entity.displayStatus;
        model.type = entity.isGuideTest;
        model.status = entity.highlightType;
        // Only an isPrinted of exactly 1 sets hasDiscount; 0, 2 or any other value gives false.
        model.hasDiscount = entity.isPrinted == 1;
        // These flags, and locked further down, are forced false whatever the entity holds, so any
        // UI state for them must be set after conversion.
        model.hasGift = false;
        model.expandable = false;
        model.expanded = false;
        model.remark = entity.displayNum;

        // When CollectionUtils.isEmpty reports the source list empty, the field becomes null
        // rather than an empty list, so readers must null-check tagList, statusList and
        // extraTagList. Otherwise each source element is converted in order into a fresh
        // ArrayList.
        if (CollectionUtils.isEmpty(entity.propertyTagList)) {
            model.tagList = null;
        } else {
            model.tagList = new ArrayList<>();
            for (OrderTagEntity2 source : entity.propertyTagList) {
                model.tagList.add(OrderTagModel2.fromEntity(source));
            }
        }

        if (CollectionUtils.isEmpty(entity.statusList)) {
            model.statusList = null;
        } else {
            model.statusList = new ArrayList<>();
            for (OrderStatusEntity2 source : entity.statusList) {
                model.statusList.add(OrderStatusModel2.fromEntity(source));
            }
        }

        if (CollectionUtils.isEmpty(entity.exceptionTagList)) {
            model.extraTagList = null;
        } else {
            model.extraTagList = new ArrayList<>();
            for (OrderTagEntity2 source : entity.exceptionTagList) {
                model.extraTagList.add(OrderTagModel2.fromEntity(source));
            }
        }

        // payInfo and extraInfo are the entity's own objects, not copies, so a change to them
        // shows through both the entity and the model.
        model.payInfo = entity.afterSalesInfo;
        model.extraInfo = entity.im;
        model.locked = false;
        return model;
    }

    /**
     * Returns a placeholder with orderId NO_ORDER_SELECT and every other field at its default:
     * numbers 0, flags false except selectable, and lists null.
     */
    @SuppressLint("DeclarationOrder")
    public static OrderItemModel createNoSelect() {
        OrderItemModel model = new OrderItemModel();
        model.orderId = NO_ORDER_SELECT;
        return model;
    }

    /**
     * Shallow copy via Object.clone: the lists, payInfo and extraInfo are shared with the
     * original, so adding to the clone's tagList also changes the original's. The catch branch
     * builds the same shallow copy field by field.
     */
    @Override
    public OrderItemModel clone() {
        try {
            return (OrderItemModel) super.clone();
        } catch (CloneNotSupportedException e) {
            OrderItemModel model = new OrderItemModel();
            model.orderId = orderId;
            model.orderName = orderName;
            model.tagText = tagText;
            model.quantity = quantity;
            model.totalCount = totalCount;
            model.doneCount = doneCount;
            model.type = type;
            model.checked = checked;
            model.status = status;
            model.hasDiscount = hasDiscount;
            model.hasGift = hasGift;
            model.expandable = expandable;
            model.expanded = expanded;
            model.remark = remark;
            model.tagList = tagList;
            model.statusList = statusList;
            model.extraTagList = extraTagList;
            model.payInfo = payInfo;
            model.selectable = selectable;
            model.extraInfo = extraInfo;
            model.locked = locked;
            return model;
        }
    }

    // 是否为特殊状态（状态值为 80）
    public boolean isSpecialStatus() {
        // Compares status with 80; fromEntity fills status from the entity's highlightType.
        return this.status == 80;
    }

    // 是否有有效的额外信息
    public boolean hasValidExtra() {
        // True only when extraInfo exists, reports IM enabled and has a cUid that
        // StringUtils.isEmpty does not call empty; the && order keeps a null extraInfo from being
        // dereferenced.
        return extraInfo != null && extraInfo.isImEnabled() && !StringUtils.isEmpty(extraInfo.cUid);
    }

    /**
     * The instanceof check lets a subclass instance equal a plain OrderItemModel. Lists compare
     * element by element through List.equals, so the same tags in another order are unequal.
     */
    @SuppressLint("ReturnCount")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderItemModel)) return false;
        OrderItemModel model = (OrderItemModel) o;
        if (quantity != model.quantity) return false;
        if (totalCount != model.totalCount) return false;
        if (doneCount != model.doneCount) return false;
        if (checked != model.checked) return false;
        if (status != model.status) return false;
        if (hasDiscount != model.hasDiscount) return false;
        if (hasGift != model.hasGift) return false;
        if (expandable != model.expandable) return false;
        if (expanded != model.expanded) return false;
        if (type != model.type) return false;
        if (!Objects.equals(orderId, model.orderId)) return false;
        if (!Objects.equals(orderName, model.orderName)) return false;
        if (!Objects.equals(tagText, model.tagText)) return false;
        if (!Objects.equals(remark, model.remark)) return false;
        if (!Objects.equals(tagList, model.tagList)) return false;
        if (!Objects.equals(statusList, model.statusList)) return false;
        if (!Objects.equals(payInfo, model.payInfo)) return false;
        if (!Objects.equals(extraInfo, model.extraInfo)) return false;
        if (locked != model.locked) return false;
        return Objects.equals(extraTagList, model.extraTagList);
    }

    /**
     * True when type equals SELECT_TYPE_SINGLE (1); fromEntity copies type from the entity's
     * isGuideTest.
     */
    public boolean isPrimary() {
        return type == SELECT_TYPE_SINGLE;
    }

    /**
     * Folds the fields that equals compares using the multiplier 31, with null and false counting
     * as 0, so equal models hash alike. Example: a model whose fields are all null, 0 or false
     * except locked gives 1, because every earlier step keeps 0 and the last step adds 1.
     */
    @Override
    public int hashCode() {
        int result = orderId != null ? orderId.hashCode() : 0;
        result = 31 * result + (orderName != null ? orderName.hashCode() : 0);
        result = 31 * result + (tagText != null ? tagText.hashCode() : 0);
        result = 31 * result + quantity;
        result = 31 * result + totalCount;
        result = 31 * result + doneCount;
        result = 31 * result + type;
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + status;
        result = 31 * result + (hasDiscount ? 1 : 0);
        result = 31 * result + (hasGift ? 1 : 0);
        result = 31 * result + (expandable ? 1 : 0);
        result = 31 * result + (expanded ? 1 : 0);
        result = 31 * result + (remark != null ? remark.hashCode() : 0);
        result = 31 * result + (tagList != null ? tagList.hashCode() : 0);
        result = 31 * result + (statusList != null ? statusList.hashCode() : 0);
        result = 31 * result + (extraTagList != null ? extraTagList.hashCode() : 0);
        result = 31 * result + (payInfo != null ? payInfo.hashCode() : 0);
        result = 31 * result + (extraInfo != null ? extraInfo.hashCode() : 0);
        result = 31 * result + (locked ? 1 : 0);
        return result;
    }

    /**
     * Prints only orderId, e.g. OrderItemModel2{id='NO_ORDER_SELECT'}, so two unequal models can
     * print the same text.
     */
    @Override
    public String toString() {
        return "OrderItemModel2{" +
                "id='" + orderId + '\'' +
                '}';
    }
}
