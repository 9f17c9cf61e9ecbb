/*
 * Wraps a caller-supplied list of OrderTimeInfo entries for one order and matches keys whose lists
 * are equal.
 */
package app.order.keys;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderTimeInfo;

import java.util.List;

@SuppressLint("MemberName")
public class OrderEntriesKey extends OrderKey {
    public List<OrderTimeInfo> entries;

    public OrderEntriesKey(OrderModel2 orderModel2, int moduleType, List<OrderTimeInfo> timeInfos) {
        super(orderModel2, moduleType);
        this.entries = timeInfos;
    }

    @Override
    public boolean matches(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof lets subclass instances match, unlike the exact class check in most sibling
        // keys; null fails this test.
        if (!(other instanceof OrderEntriesKey)) {
            return false;
        }
        OrderEntriesKey orderEntriesKey = (OrderEntriesKey) other;
        List<OrderTimeInfo> ownEntries = this.entries;
        List<OrderTimeInfo> otherEntries = orderEntriesKey.entries;
        // Lists compare element by element in order, and two null lists match.
        return ownEntries != null ? ownEntries.equals(otherEntries) : otherEntries == null;
    }
}
