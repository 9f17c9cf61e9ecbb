/*
 * Pairs an order with one caller-supplied tag model and matches keys whose tags are equal,
 * including two null tags.
 */
package app.order.keys;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2;

@SuppressLint("MemberName")
public class OrderTagKey extends OrderKey {

    public OrderTagModel2 tag;
    public OrderTagKey(OrderModel2 orderModel2, int index, OrderTagModel2 orderTagModel2) {
        super(orderModel2, index);
        this.tag = orderTagModel2;
    }

    @Override
    public boolean matches(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof admits subclasses and rejects null before the cast.
        if (!(other instanceof OrderTagKey)) {
            return false;
        }

        OrderTagKey orderTagKey = (OrderTagKey) other;
        OrderTagModel2 ownTag = this.tag;
        OrderTagModel2 otherTag = orderTagKey.tag;
        // Non-null tags are compared with OrderTagModel2.equals.
        return ownTag != null ? ownTag.equals(otherTag) : otherTag == null;
    }
}
