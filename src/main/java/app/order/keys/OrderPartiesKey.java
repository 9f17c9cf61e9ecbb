/*
 * Bundles the caller-supplied customer, rider, shop info, chat payload, two flags and flow
 * category with an order. matches compares all of them along with the tracking info read from the
 * order model.
 */
package app.order.keys;

import android.annotation.SuppressLint;

import app.imchat.ImChatPayload;

import com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2Entity;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderRiderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoModel2;

import java.util.Objects;

/**
 * Represents a key for an order with information of the customer, rider and shop.
 */
@SuppressLint("MemberName")
public class OrderPartiesKey extends OrderKey {

    public OrderCustomerModel2 customer;
    public OrderRiderModel2 rider;
    public ImChatPayload extra;
    public boolean flagA;
    public boolean flagB;
    public OrderFlowV2Entity category;
    public OrderShopInfoModel2 shopInfo;

    @SuppressLint("ParameterNumber")
    public OrderPartiesKey(OrderModel2 orderModel2, int index, OrderCustomerModel2 customer, OrderRiderModel2 rider, OrderShopInfoModel2 shopInfo, ImChatPayload payload, boolean flagA, boolean flagB, OrderFlowV2Entity category) {
        super(orderModel2, index);

        this.customer = customer;
        this.rider = rider;
        this.shopInfo = shopInfo;
        this.extra = payload;
        this.flagA = flagA;
        this.flagB = flagB;
        this.category = category;
    }

    @Override
    @SuppressLint("ReturnCount")
    public boolean matches(Object key) {

        if (this == key) {
            return true;
        }

        // instanceof lets subclass instances match and rejects null.
        if (!(key instanceof OrderPartiesKey)) {
            return false;
        }

        OrderPartiesKey other = (OrderPartiesKey) key;
        // trackingInfo is read from both orders at match time rather than stored in the key.
        if (!Objects.equals(this.order.trackingInfo, other.order.trackingInfo)) {
            return false;
        }

        if (!Objects.equals(this.customer, other.customer)) {
            return false;
        }

        if (!Objects.equals(this.rider, other.rider)) {
            return false;
        }

        if (!Objects.equals(this.extra, other.extra)) {
            return false;
        }

        if (this.flagA != other.flagA) {
            return false;
        }
        if (this.flagB != other.flagB) {
            return false;
        }

        if (this.category != other.category) {
            return false;
        }

        // Each earlier check returns at the first difference. shopInfo, compared last, decides the
        // result only when everything else agrees.
        return Objects.equals(this.shopInfo, other.shopInfo);
    }
}
