/*
 * Builds an order key over a list of RefundApplyInfo entries taken from the order model, choosing
 * the list by type, and keeps the missWrongRuleInfo of the first entry. matches compares only that
 * list and leaves order id and index to OrderKey.equals.
 */
package app.order.keys;

import android.annotation.SuppressLint;

import util.CollectionUtils;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.business.order.entity.MissWrongRuleInfoEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.RefundApplyInfo;

import java.util.List;

@SuppressLint({"MemberName", "ReturnCount"})
public class OrderBatchKey extends OrderKey {

    // TYPE_PRIMARY selects orderModel2.extraActions. Any other value, not only TYPE_SECONDARY,
    // selects orderModel2.actions.
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;

    public List<RefundApplyInfo> orders;
    public int type;
    public MissWrongRuleInfoEntity firstOrderEntity;

    public OrderBatchKey(OrderModel2 orderModel2, int moduleType, int type) {
        super(orderModel2, moduleType);
        this.type = type;
        if (type == TYPE_PRIMARY) {
            List<RefundApplyInfo> extraActions = orderModel2.extraActions;
            if (extraActions != null) {
                this.orders = extraActions;
            }
        } else {
            List<RefundApplyInfo> actions = orderModel2.actions;
            if (actions != null) {
                this.orders = actions;
            }
        }
        // firstOrderEntity stays null when the chosen list is null or empty, for example an
        // actions list of size 0.
        if (!CollectionUtils.isEmpty(this.orders)) {
            RefundApplyInfo firstOrder = this.orders.get(0);
            this.firstOrderEntity = firstOrder.missWrongRuleInfo;
        }
    }

    @Override
    public boolean matches(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        OrderBatchKey orderBatchKey = (OrderBatchKey) other;
        List<RefundApplyInfo> ownOrders = this.orders;
        if (ownOrders != null) {
            // List.equals compares element by element in order, so the same entries in a different
            // order do not match.
            return ownOrders.equals(orderBatchKey.orders);
        }
        return orderBatchKey.orders == null;
    }

    public boolean hasAddresses() {
        // True only when the first entry's rule info exists and StringUtils.isEmpty reports
        // neither its title nor its URL as empty.
        return this.firstOrderEntity != null && !StringUtils.isEmpty(this.firstOrderEntity.getTitle()) && !StringUtils.isEmpty(this.firstOrderEntity.getUrl());
    }
}
