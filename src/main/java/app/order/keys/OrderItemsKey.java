package app.order.keys;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.PriceGroup;
import com.garmetro.didi.global.merchant.business.order.model.PriceItem;

import java.util.List;

@SuppressLint({"MemberName", "ReturnCount"})
public class OrderItemsKey extends OrderKey {

    public String title;
    public List<PriceItem> items;

    // title and items stay null when the order has no cancelInfo. Two such keys match.
    public OrderItemsKey(OrderModel2 orderModel2, int i) {
        super(orderModel2, i);
        PriceGroup priceGroup = orderModel2.cancelInfo;
        if (priceGroup != null) {
            this.title = priceGroup.displayText;
            this.items = priceGroup.priceList;
        }
    }

    @Override
    public boolean matches(Object key) {
        if (this == key) {
            return true;
        }
        if (key == null || getClass() != key.getClass()) {
            return false;
        }
        OrderItemsKey itemsKey = (OrderItemsKey) key;
        String str = this.title;
        if (str != null) {
            if (!str.equals(itemsKey.title)) {
                return false;
            }
        } else if (itemsKey.title != null) {
            return false;
        }
        List<PriceItem> list = this.items;
        List<PriceItem> list2 = itemsKey.items;
        return list != null ? list.equals(list2) : list2 == null;
    }
}
