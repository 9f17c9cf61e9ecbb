/*
 * Captures an order's cancel info, meaning its display text and price list, and matches keys whose
 * title and price list are both equal.
 */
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

    public OrderItemsKey(OrderModel2 orderModel2, int moduleType) {
        super(orderModel2, moduleType);
        PriceGroup priceGroup = orderModel2.cancelInfo;
        // With no cancelInfo, both title and items stay null, and two such keys match.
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
        // The title is compared null-safely first; items are compared only when the titles agree.
        String ownTitle = this.title;
        if (ownTitle != null) {
            if (!ownTitle.equals(itemsKey.title)) {
                return false;
            }
        } else if (itemsKey.title != null) {
            return false;
        }
        List<PriceItem> ownItems = this.items;
        List<PriceItem> otherItems = itemsKey.items;
        // The price list is compared element by element, in order, by List.equals.
        return ownItems != null ? ownItems.equals(otherItems) : otherItems == null;
    }
}
