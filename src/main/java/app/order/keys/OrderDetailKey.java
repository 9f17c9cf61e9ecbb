/*
 * Holds the address and remark details of an order. Some values come from the caller, and the rest
 * (delivery id, area remarks, refund state) are read from the order model at construction. matches
 * compares every stored field plus the order's phone, so a change in any of them makes two keys
 * differ.
 */
package app.order.keys;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.model.AreaRemarkGroup;
import com.garmetro.didi.global.merchant.business.order.model.AreaRemarkInfo;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;

import java.util.Objects;

@SuppressLint("MemberName")
public class OrderDetailKey extends OrderKey {

    public String title;
    public String address;
    public String addressRemark;
    public boolean flag;
    public AreaRemarkInfo startInfo;
    public AreaRemarkInfo dropAreaRemarkInfo;
    public String source;
    public boolean refunded;

    public OrderDetailKey(OrderModel2 orderModel2, int index, String title, String addressRemark, boolean flag, String source) {
        super(orderModel2, index);
        this.title = title;
        // address holds the model's delivery id, not the addressRemark argument.
        this.address = orderModel2.getDeliveryId();
        this.addressRemark = addressRemark;
        this.flag = flag;
        AreaRemarkGroup areaRemarks = orderModel2.areaRemarks;
        // Without an area remark group, both the start info and the drop info are null; nothing
        // throws.
        this.startInfo = areaRemarks != null ? areaRemarks.startInfo : null;
        this.dropAreaRemarkInfo = areaRemarks != null ? areaRemarks.dropAreaInfo : null;
        this.source = source;
        this.refunded = orderModel2.isRefunded();
    }

    @Override
    public boolean matches(Object key) {
        if (this == key) {
            return true;
        }
        if (key == null || getClass() != key.getClass()) {
            return false;
        }
        OrderDetailKey orderDetailKey = (OrderDetailKey) key;
        if (!Objects.equals(this.startInfo, orderDetailKey.startInfo)) {
            return false;
        }
        if (!Objects.equals(this.dropAreaRemarkInfo, orderDetailKey.dropAreaRemarkInfo)) {
            return false;
        }
        if (!Objects.equals(this.address, orderDetailKey.address)) {
            return false;
        }
        if (!Objects.equals(this.addressRemark, orderDetailKey.addressRemark)) {
            return false;
        }
        if (this.flag != orderDetailKey.flag) {
            return false;
        }
        if (this.refunded != orderDetailKey.refunded) {
            return false;
        }
        if (!Objects.equals(this.source, orderDetailKey.source)) {
            return false;
        }
        // phone is read through the order reference kept by OrderKey, so it is compared as it
        // stands at match time, not as a copy taken at construction.
        if (!Objects.equals(this.order.phone, orderDetailKey.order.phone)) {
            return false;
        }
        return Objects.equals(this.title, orderDetailKey.title);
    }
}
