/*
 * Holds one order tag, filled from JSON through the json2 field annotations and passed between
 * Android components as a Parcelable. isShownIn decides the tag's visibility from the optional
 * showIn list. The parcel constructor reads fields back in the exact order that writeToParcel
 * writes them.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.order.model.OrderActionEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderTipEntity;

import java.util.List;

@JsonNullPolicy
@SuppressLint(value = "MemberName")
public class OrderTagEntity2 implements Parcelable {
    public static int STATE_SHOWN = 1;
    public static int STATE_HIDDEN = 2;
    @Nullable
    @JsonField(value = "type", nullable = true)
    public String type;
    @JsonField(value = "text")
    public String text;
    @Nullable
    @JsonField(value = "message", nullable = true)
    public String message;

    @JsonField(value = "style")
    public int style;
    @Nullable
    @JsonField(value = "actions", nullable = true)
    public List<OrderActionEntity> actions;

    @JsonField(value = "show")
    public int show;
    @JsonField(value = "tip", nullable = true)
    public OrderTipEntity tip;

    @JsonField(value = "showIn", nullable = true)
    public List<Integer> showIn;
    @Nullable
    @JsonField(value = "keyText", nullable = true)
    public String keyText;
    @JsonField(value = "dynamicInfo", nullable = true)
    public DynamicInfoEntity dynamicInfo;

    public OrderTagEntity2() {
    }

    // Without a showIn list the tag is shown in every state.
    public boolean isShownIn(int state) {
        // The int is boxed to Integer, so contains compares by value. For example, showIn [1]
        // gives true for 1 and false for 2, and an empty list gives false for every state.
        return showIn == null ? true : showIn.contains(state);
    }

    public static final Creator<OrderTagEntity2> CREATOR = new Creator<OrderTagEntity2>() {
        @Override
        public OrderTagEntity2 createFromParcel(Parcel parcel) {
            return new OrderTagEntity2(parcel);
        }

        @Override
        public OrderTagEntity2[] newArray(int i) {
            return new OrderTagEntity2[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these writes is the parcel's layout, and the constructor below must read
        // the same types in the same sequence; type is written last even though it is declared
        // first. A field added to the parcel has to be appended in both places.
        parcel.writeString(text);
        parcel.writeString(message);
        parcel.writeInt(style);
        // writeTypedList calls each element's writeToParcel and also records a null list, which
        // createTypedArrayList reads back as null.
        parcel.writeTypedList(actions);
        parcel.writeInt(show);
        // tip is written with its class name and its own writeToParcel, using the same flags; a
        // null tip is read back as null.
        parcel.writeParcelable(tip, i);
        parcel.writeString(keyText);
        parcel.writeString(type);
    }

    public OrderTagEntity2(Parcel parcel) {
        text = parcel.readString();
        message = parcel.readString();
        style = parcel.readInt();
        actions = parcel.createTypedArrayList(OrderActionEntity.CREATOR);
        show = parcel.readInt();
        // OrderTip's class loader is passed so that the class name written by writeParcelable can
        // be resolved when the tip is read back.
        tip = parcel.readParcelable(OrderTipEntity.class.getClassLoader());
        keyText = parcel.readString();
        type = parcel.readString();
    }

}
