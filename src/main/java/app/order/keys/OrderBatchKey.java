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

    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;

    public List<RefundApplyInfo> orders;
    public int type;
    public MissWrongRuleInfoEntity firstOrderEntity;

    // TYPE_PRIMARY reads extraActions. Any other type reads actions. orders stays null when the
    // chosen list is null.
    public OrderBatchKey(OrderModel2 orderModel2, int i, int type) {
        super(orderModel2, i);
        this.type = type;
        if (type == TYPE_PRIMARY) {
            List<RefundApplyInfo> list = orderModel2.extraActions;
            if (list != null) {
                this.orders = list;
            }
        } else {
            List<RefundApplyInfo> list2 = orderModel2.actions;
            if (list2 != null) {
                this.orders = list2;
            }
        }
        // firstOrderEntity is taken from the first entry only.
        if (!CollectionUtils.isEmpty(this.orders)) {
            RefundApplyInfo firstOrder = this.orders.get(0);
            this.firstOrderEntity = firstOrder.missWrongRuleInfo;
        }
    }

    @Override
    public boolean matches(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OrderBatchKey orderBatchKey = (OrderBatchKey) obj;
        List<RefundApplyInfo> list = this.orders;
        if (list != null) {
            return list.equals(orderBatchKey.orders);
        }
        return orderBatchKey.orders == null;
    }

    // Requires both a non-empty title and a non-empty url on the first entry's rule info.
    public boolean hasAddresses() {
        return this.firstOrderEntity != null && !StringUtils.isEmpty(this.firstOrderEntity.getTitle()) && !StringUtils.isEmpty(this.firstOrderEntity.getUrl());
    }
}
