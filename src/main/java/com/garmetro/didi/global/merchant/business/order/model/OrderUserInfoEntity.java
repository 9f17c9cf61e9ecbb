/*
 * Holds a user's contact details; each field is bound to a JSON key by its JsonField annotation.
 * The object can also be sent through an Android Parcel: writeToParcel and the Parcel constructor
 * must handle the eleven fields in the same order, and CREATOR connects that constructor to the
 * framework. Equality and hashing use the same eight fields: onCall, name, phone, telephone, tips,
 * tags, locator and formatPhone. As a result, equal objects always share a hash code.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;
import java.util.Objects;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderUserInfoEntity implements Parcelable {

    @JsonField("name")
    public String name;
    @JsonField("phone")
    public String phone;
    @JsonField("shopPhone")
    public String shopPhone;
    @JsonField("telephone")
    public String telephone;
    @JsonField("tips")
    public String tips;
    @JsonField("onCall")
    public int onCall;
    @JsonField("locator")
    public String locator;
    @JsonField(value = "tags",nullable = true)
    public List<OrderTagEntity2> tags;
    @JsonField("formatPhone")
    public String formatPhone;
    @JsonField("calling_code")
    public String callingCode;
    @JsonField("country_id")
    public String countryId;

    /**
     * Reads must follow writeToParcel's order exactly: name, phone, shopPhone, telephone, tips,
     * onCall, locator, tags, formatPhone, callingCode, countryId. Any shift misreads every later field.
     */
    public OrderUserInfoEntity(Parcel in) {
        name = in.readString();
        phone = in.readString();
        shopPhone = in.readString();
        telephone = in.readString();
        tips = in.readString();
        onCall = in.readInt();
        locator = in.readString();
        // When writeTypedList wrote a null list, createTypedArrayList returns null, so null tags
        // survive the round trip as null.
        tags = in.createTypedArrayList(OrderTagEntity2.CREATOR);
        formatPhone = in.readString();
        callingCode = in.readString();
        countryId = in.readString();
    }

    /**
     * The Parcel framework calls createFromParcel to rebuild an instance, and newArray to allocate
     * arrays of this type.
     */
    public static final Creator<OrderUserInfoEntity> CREATOR = new Creator<OrderUserInfoEntity>() {
        @Override
        public OrderUserInfoEntity createFromParcel(Parcel in) {
            return new OrderUserInfoEntity(in);
        }

        @Override
        public OrderUserInfoEntity[] newArray(int size) {
            return new OrderUserInfoEntity[size];
        }
    };

    /**
     * Leaves every String and tags null and onCall 0.
     */
    public OrderUserInfoEntity() {

    }

    public String getCallingCode() {
        return callingCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    /**
     * Always returns 1, independent of any field.
     */
    public int getDefaultValue() {
        return 1;
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel carries no file descriptors.
        return 0;
    }

    @SuppressLint("ReturnCount")
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // An instanceof check, so an instance of a subclass can compare equal to this class.
        if (!(o instanceof OrderUserInfoEntity))
            return false;
        OrderUserInfoEntity that = (OrderUserInfoEntity) o;
        // The primitive is compared first, before the null-aware Objects.equals calls on the
        // reference fields.
        if (this.onCall != that.onCall)
            return false;
        if (!Objects.equals(this.name, that.name))
            return false;
        if (!Objects.equals(this.phone, that.phone))
            return false;
        if (!Objects.equals(this.telephone, that.telephone))
            return false;
        if (!Objects.equals(this.locator, that.locator))
            return false;
        // List.equals compares tags element by element, so OrderTagEntity2's own equals decides
        // this step.
        if (!Objects.equals(this.tags, that.tags))
            return false;
        if (!Objects.equals(this.formatPhone, that.formatPhone))
            return false;
        return Objects.equals(this.tips, that.tips);
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, each multiplied by 31. With all references null and
        // onCall 1, the running value goes 0, 0, 0, 0, 1, 31, 961, 29791.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (telephone != null ? telephone.hashCode() : 0);
        result = 31 * result + (tips != null ? tips.hashCode() : 0);
        result = 31 * result + onCall;
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (locator != null ? locator.hashCode() : 0);
        result = 31 * result + (formatPhone != null ? formatPhone.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints seven fields and leaves out tags, shopPhone, callingCode and countryId.
        return "OrderUserInfoEntity{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", telephone='" + telephone + '\'' +
                ", locator='" + locator + '\'' +
                ", formatPhone='" + formatPhone + '\'' +
                ", tips='" + tips + '\'' +
                ", onCall=" + onCall +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. Adding a field means inserting it
        // at the same position in both places.
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(shopPhone);
        dest.writeString(telephone);
        dest.writeString(tips);
        dest.writeInt(onCall);
        dest.writeString(locator);
        // Either a null list or a list is written here. The constructor reads it back with
        // OrderTagEntity2.CREATOR.
        dest.writeTypedList(tags);
        dest.writeString(formatPhone);
        dest.writeString(callingCode);
        dest.writeString(countryId);
    }

}
