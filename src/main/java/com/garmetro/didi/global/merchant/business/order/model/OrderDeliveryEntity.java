/*
 * Holds the delivery details of an order as public fields, each mapped by JsonField to a key of
 * the same name, and carries them between Android components through Parcel. writeToParcel
 * flattens the fields and the Parcel constructor, reached through CREATOR, reads them back in the
 * same fixed order, so adding or moving a field means changing both together. equals and hashCode
 * both use all fifteen fields, so entities built from the same data compare equal and hash alike.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.SelfDeliveryPopupInfoEntity;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;
import java.util.Objects;

/**
 * Fields are public and assigned directly, and nothing here checks them, so any field may be null
 * except the two ints.
 */
@SuppressLint("MemberName")
@JsonNullPolicy
public class OrderDeliveryEntity implements Parcelable {

    /**
     * 配送方式
     */
    @JsonField("deliveryTypeText")
    public String deliveryTypeText;

    /**
     * 配送方式类型
     */
    @JsonField("deliveryMethodType")
    public int deliveryMethodType;

    /**
     * 配送方式标签
     */
    @JsonField("deliveryMethodTag")
    public OrderTagEntity2 deliveryMethodTag;

    /**
     * 配送方式描述
     */
    @JsonField("deliveryMethodRemark")
    public String deliveryMethodRemark;

    /**
     * 期望配送时间
     */
    @JsonField("expectedArrivedEta")
    public Long expectedArrivedEta;

    /**
     * 配送时间标题
     */
    @JsonField("expectedArrivedTitle")
    public String expectedArrivedTitle;

    /**
     * 期望送达时间时差信息
     */
    @JsonField("expectedArrivedEtaOffsetInfo")
    public TimeOffsetInfoEntity expectedArrivedEtaOffsetInfo;

    /**
     * 完成配送时间
     */
    @JsonField("completeTime")
    public Long completeTime;

    /**
     * 完成配送标题
     */
    @JsonField("completeTimeTitle")
    public String completeTimeTitle;

    /**
     * 完成配送时间时差信息
     */
    @JsonField("completeTimeOffsetInfo")
    public TimeOffsetInfoEntity completeTimeOffsetInfo;

    /**
     * 位置信息
     */
    @JsonField(value = "locatorInfo", nullable = true)
    public OrderDeliveryLocatorEntity locatorInfo;

    /**
     * 骑手信息
     */
    @JsonField(value = "riderInfo", nullable = true)
    public OrderRiderInfoEntity riderInfo;

    /**
     * 分单方式
     */
    @JsonField(value = "assignOrderType", defaultInt = 0)
    public int assignOrderType;

    /**
     * 配送弹窗信息
     */
    @JsonField(value = "popupList", nullable = true)
    public List<OrderGuidePopupEntity> popupList;

    /**
     * 自配送弹窗信息
     */
    @JsonField(value = "popupInfo", nullable = true)
    public SelfDeliveryPopupInfoEntity popupInfo;

    /**
     * Leaves every field at its Java default: null for object and Long fields, 0 for
     * deliveryMethodType and assignOrderType.
     */
    public OrderDeliveryEntity() {
    }

    @Override
    public int describeContents() {
        // Zero means none of the flattened fields carries a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // base instance, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        OrderDeliveryEntity that = (OrderDeliveryEntity) o;
        if (deliveryMethodType != that.deliveryMethodType) return false;
        // Objects.equals treats two nulls as equal, so two entities that both lack
        // deliveryTypeText pass this check.
        if (!Objects.equals(deliveryTypeText, that.deliveryTypeText)) return false;
        if (!Objects.equals(deliveryMethodTag, that.deliveryMethodTag)) return false;
        if (!Objects.equals(deliveryMethodRemark, that.deliveryMethodRemark)) return false;
        if (!Objects.equals(expectedArrivedEta, that.expectedArrivedEta)) return false;
        if (!Objects.equals(expectedArrivedTitle, that.expectedArrivedTitle)) return false;
        if (!Objects.equals(expectedArrivedEtaOffsetInfo, that.expectedArrivedEtaOffsetInfo))
            return false;
        if (!Objects.equals(completeTime, that.completeTime)) return false;
        if (!Objects.equals(completeTimeTitle, that.completeTimeTitle)) return false;
        if (!Objects.equals(locatorInfo, that.locatorInfo))
            return false;
        if (!Objects.equals(riderInfo, that.riderInfo))
            return false;
        // Both sides are boxed to Integer, so this is a plain value comparison: 2 against 2
        // passes, 2 against 0 fails.
        if (!Integer.valueOf(assignOrderType).equals(that.assignOrderType))
            return false;
        // List equality goes element by element in order, so the same popups in a different order
        // make the entities unequal, and a null list only matches another null list.
        if (!Objects.equals(popupList, that.popupList))
            return false;
        if (!Objects.equals(popupInfo, that.popupInfo))
            return false;
        // completeTimeOffsetInfo is checked last although it is declared earlier; the order has no
        // effect on the result because every field must match.
        return Objects.equals(completeTimeOffsetInfo, that.completeTimeOffsetInfo);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0 and each step computes 31 * result + hash, wrapping silently
        // on int overflow; with deliveryTypeText null and deliveryMethodType 2, result is 2 after
        // the next line.
        int result = deliveryTypeText != null ? deliveryTypeText.hashCode() : 0;
        result = 31 * result + deliveryMethodType;
        result = 31 * result + (deliveryMethodTag != null ? deliveryMethodTag.hashCode() : 0);
        result = 31 * result + (deliveryMethodRemark != null ? deliveryMethodRemark.hashCode() : 0);
        result = 31 * result + (expectedArrivedEta != null ? expectedArrivedEta.hashCode() : 0);
        result = 31 * result + (expectedArrivedTitle != null ? expectedArrivedTitle.hashCode() : 0);
        result = 31 * result + (expectedArrivedEtaOffsetInfo != null ? expectedArrivedEtaOffsetInfo.hashCode() : 0);
        result = 31 * result + (completeTime != null ? completeTime.hashCode() : 0);
        result = 31 * result + (completeTimeTitle != null ? completeTimeTitle.hashCode() : 0);
        result = 31 * result + (completeTimeOffsetInfo != null ? completeTimeOffsetInfo.hashCode() : 0);
        result = 31 * result + (locatorInfo != null ? locatorInfo.hashCode() : 0);
        result = 31 * result + (riderInfo != null ? riderInfo.hashCode() : 0);
        result = 31 * result + assignOrderType;
        result = 31 * result + (popupList != null ? popupList.hashCode() : 0);
        result = 31 * result + (popupInfo != null ? popupInfo.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format read by the Parcel constructor.
        dest.writeString(deliveryTypeText);
        dest.writeInt(deliveryMethodType);
        // writeParcelable records the object's class before its contents, and writes a null marker
        // when the field is null.
        dest.writeParcelable(deliveryMethodTag, flags);
        dest.writeString(deliveryMethodRemark);

        // A presence byte precedes each Long: null writes a single 0 byte, while 5000 writes byte
        // 1 followed by the eight-byte value 5000.
        if (expectedArrivedEta == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expectedArrivedEta);
        }

        dest.writeString(expectedArrivedTitle);
        dest.writeParcelable(expectedArrivedEtaOffsetInfo, flags);

        if (completeTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(completeTime);
        }

        dest.writeString(completeTimeTitle);
        dest.writeParcelable(completeTimeOffsetInfo, flags);

        // null values are written too, so the reader always stays in step
        dest.writeParcelable(locatorInfo, flags);

        dest.writeParcelable(riderInfo, flags);

        dest.writeInt(assignOrderType);

        // writeList writes the element count and then each element; a null list is written as
        // count -1 and reads back as null.
        dest.writeList(popupList);

        dest.writeParcelable(popupInfo, flags);
    }

    /**
     * Android finds this static CREATOR field to rebuild the entity; createFromParcel simply hands
     * the parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<OrderDeliveryEntity> CREATOR = new Parcelable.Creator<OrderDeliveryEntity>() {
        @Override
        public OrderDeliveryEntity createFromParcel(Parcel parcel) {
            return new OrderDeliveryEntity(parcel);
        }

        @Override
        public OrderDeliveryEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new OrderDeliveryEntity[size];
        }
    };

    /**
     * Reads must mirror writeToParcel step for step; a single read out of order shifts every later
     * field onto the wrong bytes.
     */
    public OrderDeliveryEntity(Parcel dest) {
        this.deliveryTypeText = dest.readString();
        this.deliveryMethodType = dest.readInt();
        // Passing the class loader of the expected type lets the Parcel find the nested Parcelable
        // class when rebuilding it.
        this.deliveryMethodTag = dest.readParcelable(OrderTagEntity2.class.getClassLoader());
        this.deliveryMethodRemark = dest.readString();

        byte expectedETAByte = dest.readByte();
        // Only a 0 byte means absent; any other byte is taken as present, and the following long
        // is then read.
        if (expectedETAByte == 0) {
            expectedArrivedEta = null;
        } else {
            expectedArrivedEta = dest.readLong();
        }

        this.expectedArrivedTitle = dest.readString();
        this.expectedArrivedEtaOffsetInfo = dest.readParcelable(TimeOffsetInfoEntity.class.getClassLoader());

        byte completeTimeByte = dest.readByte();
        if (completeTimeByte == 0) {
            completeTime = null;
        } else {
            completeTime = dest.readLong();
        }

        this.completeTimeTitle = dest.readString();
        this.completeTimeOffsetInfo = dest.readParcelable(TimeOffsetInfoEntity.class.getClassLoader());
        this.locatorInfo = dest.readParcelable(OrderDeliveryLocatorEntity.class.getClassLoader());
        this.riderInfo = dest.readParcelable(OrderRiderInfoEntity.class.getClassLoader());
        this.assignOrderType = dest.readInt();
        // readArrayList always hands back an ArrayList, so after unparcelling popupList is an
        // ArrayList whatever List type it held before.
        this.popupList = dest.readArrayList(OrderGuidePopupEntity.class.getClassLoader());
        this.popupInfo = dest.readParcelable(SelfDeliveryPopupInfoEntity.class.getClassLoader());
    }
}
