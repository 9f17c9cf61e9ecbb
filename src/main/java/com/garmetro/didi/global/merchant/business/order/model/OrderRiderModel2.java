/*
 * Parcelable view model for an order's rider, built from OrderRiderInfoEntity by fromEntity and
 * passed between Android components through the Parcel constructor and CREATOR. It adds a status
 * text, a boolean position-and-distance flag, a head image URL and a handshake scene code to the
 * fields of OrderUserModel2. It writes them to a Parcel after the superclass's fields and reads
 * them back in that same order.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import util.CollectionUtils;

@SuppressLint("MemberName")
public class OrderRiderModel2 extends OrderUserModel2 {

    public String statusText;
    /**
     * Converted from the entity's int, so it is true only when the parsed value was 1.
     */
    public boolean showRiderPositionAndDistance;
    public String headUrl;

    public int handshakeCodeScene;

    @Override
    public int getCallKind() {
        return 2;
    }

    /**
     * Returns null for a null entity. Several fields change names on the way: telephone becomes
     * privacyPhone, tips becomes privacyPhoneTip and onCall becomes callType.
     */
    @Nullable
    public static OrderRiderModel2 fromEntity(@Nullable OrderRiderInfoEntity entity) {
        if (null == entity) return null;

        OrderRiderModel2 model = new OrderRiderModel2();
        model.name = entity.name;
        model.phone = entity.phone;
        model.privacyPhone = entity.telephone;
        model.privacyPhoneTip = entity.tips;
        model.statusText = entity.statusText;
        model.callType = entity.onCall;
        model.locator = entity.locator;
        model.headUrl = entity.headUrl;
        model.showRiderPositionAndDistance = entity.isShowRiderPositionAndDistance();
        model.handshakeCodeScene = entity.handshakeCodeScene;

        // Tags are converted one by one only when the entity has at least one. A null or empty
        // list leaves model.tags at its initial value.
        if (!CollectionUtils.isEmpty(entity.tags)) {
            List<OrderTagModel2> tags = new ArrayList<>(entity.tags.size());
            for (OrderTagEntity2 bean : entity.tags) {
                tags.add(OrderTagModel2.fromEntity(bean));
            }
            model.tags = tags;
        }

        return model;
    }

    public OrderRiderModel2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Checks super.equals first, then the four rider fields, comparing strings null-safely with
     * Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderRiderModel2)) return false;
        if (!super.equals(o)) return false;
        OrderRiderModel2 that = (OrderRiderModel2) o;
        return showRiderPositionAndDistance == that.showRiderPositionAndDistance &&
                handshakeCodeScene == that.handshakeCodeScene &&
                Objects.equals(statusText, that.statusText) &&
                Objects.equals(headUrl, that.headUrl);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (statusText != null ? statusText.hashCode() : 0);
        // Maps the boolean to 1 or 0 so the hash agrees with equals.
        result = 31 * result + (showRiderPositionAndDistance ? 1 : 0);
        result = 31 * result + (headUrl != null ? headUrl.hashCode() : 0);
        result = 31 * result + handshakeCodeScene;
        return result;
    }

    /**
     * The write order must match the Parcel constructor: superclass fields, statusText, the flag
     * as a byte, headUrl, then handshakeCodeScene. Changing one side without the other misreads
     * every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.statusText);
        dest.writeByte(showRiderPositionAndDistance ? (byte) 1 : (byte) 0);
        dest.writeString(this.headUrl);
        dest.writeInt(this.handshakeCodeScene);
    }

    public OrderRiderModel2(Parcel in) {
        super(in);
        this.statusText = in.readString();
        // Any nonzero byte reads back as true. writeToParcel writes only 1 or 0.
        this.showRiderPositionAndDistance = in.readByte() != 0;
        this.headUrl = in.readString();
        this.handshakeCodeScene = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances, and arrays of them, from a Parcel through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<OrderRiderModel2> CREATOR = new Parcelable.Creator<OrderRiderModel2>() {
        @Override
        public OrderRiderModel2 createFromParcel(Parcel source) {
            return new OrderRiderModel2(source);
        }

        @Override
        public OrderRiderModel2[] newArray(int size) {
            return new OrderRiderModel2[size];
        }
    };
}
