/*
 * Pairs an order with a caller-supplied label. matches compares only the label, and two null
 * labels match.
 */
package app.order.keys;

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;

import java.util.Objects;

public class OrderLabelKey extends OrderKey {
    public String label;

    public OrderLabelKey(OrderModel2 orderModel, int index, String label) {
        super(orderModel, index);
        this.label = label;
    }

    @Override
    public boolean matches(Object other) {
        if (this == other) {
            return true;
        }
        // The exact class check means a subclass instance never matches.
        if (other != null && this.getClass() == other.getClass()) {
            OrderLabelKey labelKey = (OrderLabelKey) other;
            return Objects.equals(this.label, labelKey.label);
        }
        return false;
    }
}
