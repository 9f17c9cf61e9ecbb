/*
 * Copies the delivery section of an order model into flat fields so that matches can compare two
 * keys field by field. The constructor copies plain values from orderModel.delivery and converts
 * the method tag and the rider through their fromEntity factories. With no delivery section, every
 * field keeps its default of null or 0. isPickupType and isDeliveryType both read assignOrderType.
 */
package app.order.keys;

import android.annotation.SuppressLint;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDeliveryLocatorEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderRiderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2;

import java.util.Objects;

@SuppressLint({"MemberName", "ReturnCount"})
public class OrderDeliveryKey extends OrderKey {

    public String deliveryTypeText;

    public int deliveryMethodType;

    public OrderTagModel2 deliveryMethodTag;

    public String deliveryMethodRemark;

    public Long expectedArrivedEta;

    public String expectedArrivedTitle;

    public TimeOffsetInfoEntity expectedArrivedEtaOffsetInfo;

    public Long completeTime;

    public String completeTimeTitle;

    public TimeOffsetInfoEntity completeTimeOffsetInfo;

    public OrderDeliveryLocatorEntity locatorInfo;

    public OrderRiderModel2 riderInfo;

    public int assignOrderType;

    public OrderDeliveryKey(OrderModel2 orderModel, int moduleType) {
        super(orderModel, moduleType);

        // A null delivery is allowed. All fields then stay empty, so two such keys match each
        // other.
        OrderDeliveryEntity deliveryEntity = orderModel.delivery;
        if (deliveryEntity != null) {
            this.deliveryTypeText = deliveryEntity.deliveryTypeText;
            this.deliveryMethodType = deliveryEntity.deliveryMethodType;
            // Tag and rider are stored as converted model objects, so matches depends on the
            // equals methods of OrderTagModel2 and OrderRiderModel2.
            this.deliveryMethodTag = OrderTagModel2.fromEntity(deliveryEntity.deliveryMethodTag);
            OrderDeliveryEntity deliveryEntityTmp = orderModel.delivery;
            this.deliveryMethodRemark = deliveryEntityTmp.deliveryMethodRemark;
            this.expectedArrivedEta = deliveryEntityTmp.expectedArrivedEta;
            this.expectedArrivedTitle = deliveryEntityTmp.expectedArrivedTitle;
            this.expectedArrivedEtaOffsetInfo = deliveryEntityTmp.expectedArrivedEtaOffsetInfo;
            this.completeTime = deliveryEntityTmp.completeTime;
            this.completeTimeTitle = deliveryEntityTmp.completeTimeTitle;
            this.completeTimeOffsetInfo = deliveryEntityTmp.completeTimeOffsetInfo;
            this.locatorInfo = deliveryEntityTmp.locatorInfo;
            this.riderInfo = OrderRiderModel2.fromEntity(deliveryEntityTmp.riderInfo);
            this.assignOrderType = orderModel.delivery.assignOrderType;
        }
    }

    // Checks all thirteen copied fields and returns false at the first difference. Objects.equals
    // treats two nulls as equal and compares the Long times by value: two null expectedArrivedEta
    // values match, but null against a number does not. order, orderId and index are not compared
    // here.
    @Override
    public boolean matches(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        OrderDeliveryKey orderDeliveryKey = (OrderDeliveryKey) other;
        if (this.deliveryMethodType != orderDeliveryKey.deliveryMethodType) {
            return false;
        }
        if (!Objects.equals(this.deliveryTypeText, orderDeliveryKey.deliveryTypeText)) {
            return false;
        }
        if (!Objects.equals(this.deliveryMethodTag, orderDeliveryKey.deliveryMethodTag)) {
            return false;
        }
        if (!Objects.equals(this.deliveryMethodRemark, orderDeliveryKey.deliveryMethodRemark)) {
            return false;
        }
        if (!Objects.equals(this.expectedArrivedEta, orderDeliveryKey.expectedArrivedEta)) {
            return false;
        }
        if (!Objects.equals(this.expectedArrivedTitle, orderDeliveryKey.expectedArrivedTitle)) {
            return false;
        }
        if (!Objects.equals(this.expectedArrivedEtaOffsetInfo, orderDeliveryKey.expectedArrivedEtaOffsetInfo)) {
            return false;
        }
        if (!Objects.equals(this.completeTime, orderDeliveryKey.completeTime)) {
            return false;
        }
        if (!Objects.equals(this.completeTimeTitle, orderDeliveryKey.completeTimeTitle)) {
            return false;
        }
        if (!Objects.equals(this.locatorInfo, orderDeliveryKey.locatorInfo)) {
            return false;
        }
        if (!Objects.equals(this.riderInfo, orderDeliveryKey.riderInfo)) {
            return false;
        }
        // The int is boxed and compared with the other side's autoboxed int, which gives the same
        // result as comparing the two ints with ==.
        if (!Integer.valueOf(this.assignOrderType).equals(orderDeliveryKey.assignOrderType)) {
            return false;
        }
        return Objects.equals(this.completeTimeOffsetInfo, orderDeliveryKey.completeTimeOffsetInfo);
    }

    // A value of 1 makes this true, and 2 makes isDeliveryType true. Any other value, including
    // the 0 left when delivery was null, makes both false.
    public boolean isPickupType() {
        return this.assignOrderType == 1;
    }

    public boolean isDeliveryType() {
        return this.assignOrderType == 2;
    }
}
