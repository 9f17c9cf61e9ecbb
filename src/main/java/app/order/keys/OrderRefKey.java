/*
 * Keys an order by its payment refund detail. matches is true when both keys hold equal
 * RefundDetail objects or both hold null.
 */
package app.order.keys;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.RefundDetail;

@SuppressLint({"MemberName", "ReturnCount"})
public class OrderRefKey extends OrderKey {
    public RefundDetail ref;

    public OrderRefKey(OrderModel2 orderModel2, int moduleType) {
        super(orderModel2, moduleType);
        // ref holds the model's payment field, which may be null.
        this.ref = orderModel2.payment;
    }

    @Override
    public boolean matches(Object other) {
        if (this == other) {
            return true;
        }
        // The exact class check means subclasses never match.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        OrderRefKey orderRefKey = (OrderRefKey) other;
        RefundDetail refundDetail = this.ref;
        RefundDetail otherRefundDetail = orderRefKey.ref;
        return refundDetail != null ? refundDetail.equals(otherRefundDetail) : otherRefundDetail == null;
    }
}
