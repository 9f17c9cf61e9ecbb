package app.order.keys;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderTimeModel;

import java.util.List;

@SuppressLint("MemberName")
public class OrderEntriesKey extends OrderKey {
    public List<OrderTimeModel> entries;

    public OrderEntriesKey(OrderModel2 orderModel2, int i, List<OrderTimeModel> list) {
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
        List<OrderTimeModel> list = this.entries;
        List<OrderTimeModel> list2 = orderEntriesKey.entries;
        return list != null ? list.equals(list2) : list2 == null;
    }
}
