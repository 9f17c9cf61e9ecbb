package com.garmetro.didi.global.merchant.business.order.model;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Order models passed to another component in a bundle keep their tags.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderParcelTest {

    private static <T extends Parcelable> T passInBundle(T value) {
        Bundle out = new Bundle();
        out.putParcelable("v", value);
        Parcel parcel = Parcel.obtain();
        out.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle in = parcel.readBundle(OrderParcelTest.class.getClassLoader());
        parcel.recycle();
        return in.getParcelable("v");
    }

    private static OrderTagEntity2 tag(String text) {
        OrderTagEntity2 tag = new OrderTagEntity2();
        tag.text = text;
        return tag;
    }

    @Test
    public void deliveryKeepsItsMethodTag() {
        OrderDeliveryEntity delivery = new OrderDeliveryEntity();
        delivery.deliveryTypeText = "Platform delivery";
        delivery.deliveryMethodTag = tag("Express");
        delivery.deliveryMethodRemark = "Rider on the way";

        OrderDeliveryEntity copy = passInBundle(delivery);

        assertEquals("Express", copy.deliveryMethodTag.text);
        assertEquals("Rider on the way", copy.deliveryMethodRemark);
    }

    @Test
    public void listItemKeepsItsStatusTags() {
        OrderListItemEntity item = new OrderListItemEntity();
        item.orderId = "1001";
        item.statusTags = Collections.singletonList(tag("Refunded"));
        item.deliveryTypeText = "Self pickup";

        OrderListItemEntity copy = passInBundle(item);

        assertEquals(true, copy.hasStatusTagText());
        assertEquals("Refunded", copy.getFirstStatusTag().text);
        assertEquals("Self pickup", copy.getDeliveryTypeText());
    }
}
