/*
 * Models a tip bubble attached to an order tag: a text, a show flag read from the isShow key, and
 * a list of actions of which only the first is consulted. shouldShow combines the flag with the
 * first action's type, which it compares against the class-wide showActionType. The class is
 * parcelable and nests its actions through OrderTipActionEntity's CREATOR.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.didi.common.map.util.CollectionUtil;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;
import java.util.Objects;

@JsonNullPolicy()
public class OrderTipEntity implements Parcelable {
    /**
     * 气泡文案
     */
    @JsonField("text")
    public String text;
    /**
     * 是否可见 1-展示 其他-不展示
     */
    @JsonField("isShow")
    public int show;
    /**
     * 点击态action
     */
    @JsonField("actions")
    public List<OrderTipActionEntity> actions;

    /**
     * Static and non-final, so one value is shared by every instance, and any change affects every
     * later shouldShow call.
     */
    public static int showActionType = 1;

    public OrderTipEntity() {
    }

    /**
     * Both getters read only actions.get(0) and fall back when the list is empty: this one returns
     * "" and getActionType returns -1.
     */
    public String getDisplayText() {
        if (CollectionUtil.isEmpty(actions)) {
            return "";
        }
        return actions.get(0).displayText;
    }

    public int getActionType() {
        if (CollectionUtil.isEmpty(actions)) {
            return -1;
        }
        return actions.get(0).type;
    }

    public boolean shouldShow() {
        // Show 1 with a first action of type 1 gives true. Show 1 with no actions gives type -1
        // and false. Show 0 gives false whatever the actions hold.
        return show == 1 && getActionType() == showActionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderTipEntity that = (OrderTipEntity) o;
        return show == that.show && Objects.equals(text, that.text)
                && Objects.equals(actions, that.actions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, show, actions);
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.show);
        // writeTypedList pairs with createTypedArrayList in the constructor. A null list is
        // written as a negative count and read back as null, so null and empty stay distinct
        // across a parcel.
        dest.writeTypedList(this.actions);
    }

    public OrderTipEntity(Parcel in) {
        this.text = in.readString();
        this.show = in.readInt();
        this.actions = in.createTypedArrayList(OrderTipActionEntity.CREATOR);
    }

    public static final Parcelable.Creator<OrderTipEntity> CREATOR = new Parcelable.Creator<OrderTipEntity>() {
        @Override
        public OrderTipEntity createFromParcel(Parcel source) {
            return new OrderTipEntity(source);
        }

        @Override
        public OrderTipEntity[] newArray(int size) {
            return new OrderTipEntity[size];
        }
    };
}
