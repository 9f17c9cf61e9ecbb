/*
 * Holds the five contact strings as an Android Parcelable value, so they can be passed between
 * components, and fills them from a ContactInfo parsed from JSON. Equality and hashing cover all
 * five fields, and two nulls count as equal. The parcel form writes and reads the fields in one
 * fixed order that both sides must share.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("MemberName")
public class OrderShopInfoModel2 implements Parcelable {
    /**
     * Used by Android to rebuild instances from a parcel and to allocate typed arrays of them.
     */
    public static final Creator<OrderShopInfoModel2> CREATOR = new Creator<OrderShopInfoModel2>() {
        @Override
        public OrderShopInfoModel2 createFromParcel(Parcel in) {
            return new OrderShopInfoModel2(in);
        }

        @Override
        public OrderShopInfoModel2[] newArray(int size) {
            return new OrderShopInfoModel2[size];
        }
    };
    public String phone;
    public String callingCode;
    public String countryId;
    public String promotionUrl;
    public String cityId;

    public OrderShopInfoModel2() {

    }

    /**
     * Copies field references one to one. entity must be non-null, or the first field access
     * throws NullPointerException.
     */
    public static OrderShopInfoModel2 fromEntity(ContactInfo entity) {
        OrderShopInfoModel2 model2 = new OrderShopInfoModel2();
        model2.phone = entity.phone;
        model2.callingCode = entity.callingCode;
        model2.countryId = entity.countryId;
        model2.promotionUrl = entity.promotionUrl;
        model2.cityId = entity.cityId;
       return model2;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    @SuppressLint("ReturnCount")
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OrderShopInfoModel2 model = (OrderShopInfoModel2) o;
        // Each field is compared null-safely, and the first mismatch returns false.
        if (!(phone == null ? model.phone == null : phone.equals(model.phone))) {
            return false;
        }
        if (!(callingCode == null ? model.callingCode == null : callingCode.equals(model.callingCode))) {
            return false;
        }
        if (!(promotionUrl == null ? model.promotionUrl == null : promotionUrl.equals(model.promotionUrl))) {
            return false;
        }
        if (!(cityId == null ? model.cityId == null : cityId.equals(model.cityId))) {
            return false;
        }
        return (countryId == null ? model.countryId == null : countryId.equals(model.countryId));
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme, counting null as 0. For
        // example, with only phone set to "a", the result is 97 × 31⁴ = 89581537.
        int result = phone != null ? phone.hashCode() : 0;
        result = result * 31 + (callingCode != null ? callingCode.hashCode() : 0);
        result = result * 31 + (countryId != null ? countryId.hashCode() : 0);
        result = result * 31 + (promotionUrl != null ? promotionUrl.hashCode() : 0);
        result = result * 31 + (cityId != null ? cityId.hashCode() : 0);
        return result;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, which reads the same five strings back in
        // the same sequence. Swapping one side would shift values into the wrong fields.
        dest.writeString(phone);
        dest.writeString(callingCode);
        dest.writeString(countryId);
        dest.writeString(promotionUrl);
        dest.writeString(cityId);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. writeString and readString carry
     * null through as null.
     */
    public OrderShopInfoModel2(Parcel in) {
        phone = in.readString();
        callingCode = in.readString();
        countryId = in.readString();
        promotionUrl = in.readString();
        cityId = in.readString();
    }

}
