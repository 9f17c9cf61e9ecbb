package app.order.keys;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderTimeInfo;

import java.util.List;

@SuppressLint("MemberName")
public class OrderEntriesKey extends OrderKey {
    public List<OrderTimeInfo> entries;

    public OrderEntriesKey(OrderModel2 orderModel2, int i, List<OrderTimeInfo> list) {
        super(orderModel2, i);
        this.entries = list;
    }

    @Override
    public boolean matches(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderEntriesKey)) {
            return false;
        }
        OrderEntriesKey orderEntriesKey = (OrderEntriesKey) obj;
        List<OrderTimeInfo> list = this.entries;
        List<OrderTimeInfo> list2 = orderEntriesKey.entries;
        return list != null ? list.equals(list2) : list2 == null;
    }
}
