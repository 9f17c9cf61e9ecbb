/*
 * Base class for order keys. It stores the order model together with its id, its progress and an
 * index. equals and hashCode decide whether two keys stand for the same order at the same index,
 * while each subclass's matches compares its own payload fields.
 */
package app.order.keys;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;

@SuppressLint("MemberName")
public abstract class OrderKey {
    public String orderId;
    public int index;
    public OrderModel2 order;
    public int orderStatus;

    /**
     * orderModel must be non-null because its id and progress are read immediately. Subclasses
     * pass either an index or a module type as the second argument.
     */
    public OrderKey(OrderModel2 orderModel, int t) {
        order = orderModel;
        index = t;
        orderId = orderModel.orderId;
        orderStatus = orderModel.progress;
    }

    public abstract boolean matches(Object other);

    /**
     * Equal only for the exact same class, the same index and the same orderId, with two null ids
     * counting as equal. For example, the same order at index 2 and at index 3 is not equal.
     */
    @Override
    @SuppressLint("ReturnCount")
    public boolean equals(Object o) {
        boolean result;
        if (this != o) {
            boolean same = true;
            if (o != null && this.getClass() == o.getClass()) {
                OrderKey keyTmp = (OrderKey)o;
                if (this.index != keyTmp.index) {
                    same = false;
                } else {
                    String otherOrderId = keyTmp.orderId;
                    if (this.orderId != null) {
                        same = this.orderId.equals(otherOrderId);
                    } else if (otherOrderId != null) {
                        same = false;
                    }
                }

                result = same;
            } else {
                result = false;
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Uses only the order id; keys that are equal share an id, so their hash codes agree.
     */
    @Override
    public int hashCode() {
        return this.orderId != null ? this.orderId.hashCode() : 0;
    }
}
