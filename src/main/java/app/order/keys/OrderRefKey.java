package app.order.keys;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.RefundDetail;

@SuppressLint({"MemberName", "ReturnCount"})
public class OrderRefKey extends OrderKey {
    public RefundDetail ref;

    // ref is the order's payment as it was when the key was built.
    public OrderRefKey(OrderModel2 orderModel2, int i) {
        super(orderModel2, i);
        this.ref = orderModel2.payment;
    }

    @Override
    public boolean matches(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OrderRefKey orderRefKey = (OrderRefKey) obj;
        RefundDetail refundDetail = this.ref;
        RefundDetail refundDetail2 = orderRefKey.ref;
        return refundDetail != null ? refundDetail.equals(refundDetail2) : refundDetail2 == null;
    }
}
