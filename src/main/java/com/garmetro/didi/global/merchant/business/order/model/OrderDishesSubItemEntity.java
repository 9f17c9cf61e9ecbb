/*
 * Holds one nested line of an ordered dish, filled from JSON through JsonField mappings and passed
 * between Android components as a Parcelable. Its own subItems list holds more instances of this
 * class, so the lines form a tree. The Parcel constructor and writeToParcel walk that tree
 * recursively, reading and writing fields in one shared order. equals and hashCode are not
 * overridden, so two instances are equal only when they are the same object.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderDishesSubItemEntity implements Parcelable {

    @JsonField("itemID")
    public String itemId;

    @JsonField("mduId")
    public String mduId;

    @JsonField("name")
    public String name;

    @JsonField("headImg")
    public String headImg;

    @JsonField("count")
    public int count;

    @JsonField("amountDisplay")
    public String amountDisplay;

    //标记:如 折扣菜
    @JsonField("tags")
    public List<String> tags;


    @JsonField("soldStatus")
    public int soldStatus;

    //是否是套餐类型的子项
    @JsonField("isComboItem")
    public int isComboItem;

    //0-未退菜,1已退菜
    @JsonField("isCancelled")
    public int isCancelled;

    /**
     * Same type as this class, so nesting can go to any depth.
     */
    @JsonField("subItems")
    public List<OrderDishesSubItemEntity> subItems;

    //是否是属性菜品
    @JsonField("isModifierGroup")
    public int isModifierGroup;

    //0-y高光,1-墨绿,2-鲜红
    @JsonField("itemCntStyle")
    public int itemCntStyle;

    @JsonField("missWrongStyle")
    public int missWrongStyle;

    @JsonField("amount")
    public String amount;

    //菜品的原价
    @JsonField("originalAmount")
    public String originalAmount;

    @JsonField("originAmountDisplay")
    public String originAmountDisplay;

    //退款金额
    @JsonField("bRefundPrice")
    public String bRefundPrice;

    //菜品编码
    @JsonField("upcList")
    public List<String> upcList;

    @JsonField("extId")
    public String extId;

    @Nullable
    @JsonField(value = "tagList",nullable = true)
    public List<OrderTagEntity2> tagList;

    @JsonField("afterTags")
    public List<String> afterTags;

    //编辑时的差异信息等
    @JsonField("popupList")
    public List<OrderGuidePopupEntity> popupList;


    /**
     * Leaves references null and ints 0, ready for field-by-field filling.
     */
    public OrderDishesSubItemEntity() {
    }

    /**
     * 是否沽清
     */
    public boolean isSoldOut(){
        // Only soldStatus 2 means sold out; any other value, including the default 0, gives false.
        if(soldStatus == 2){
            return true;
        }
        return false;
    }

    /**
     * Each read must match writeToParcel's write at the same position and of the same kind, since
     * the parcel holds no field names; a list written as null reads back as null.
     */
    public OrderDishesSubItemEntity(Parcel in) {
        itemId = in.readString();
        mduId = in.readString();
        name = in.readString();
        headImg = in.readString();
        count = in.readInt();
        amountDisplay = in.readString();
        tags = in.createStringArrayList();
        soldStatus = in.readInt();
        isComboItem = in.readInt();
        isCancelled = in.readInt();
        // Rebuilds each nested sub-item through CREATOR, which calls back into this constructor.
        subItems = in.createTypedArrayList(OrderDishesSubItemEntity.CREATOR);
        isModifierGroup = in.readInt();
        itemCntStyle = in.readInt();
        missWrongStyle = in.readInt();
        amount = in.readString();
        originalAmount = in.readString();
        originAmountDisplay = in.readString();
        bRefundPrice = in.readString();
        upcList = in.createStringArrayList();
        extId = in.readString();
    }

    /**
     * Static CREATOR required by Parcelable; the constructor also uses it to rebuild the recursive
     * subItems list.
     */
    public static final Creator<OrderDishesSubItemEntity> CREATOR = new Creator<OrderDishesSubItemEntity>() {
        @Override
        public OrderDishesSubItemEntity createFromParcel(Parcel in) {
            return new OrderDishesSubItemEntity(in);
        }

        @Override
        public OrderDishesSubItemEntity[] newArray(int size) {
            return new OrderDishesSubItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field survives parceling only if it is written here and read at the same position in
        // the Parcel constructor.
        dest.writeString(itemId);
        dest.writeString(mduId);
        dest.writeString(name);
        dest.writeString(headImg);
        dest.writeInt(count);
        dest.writeString(amountDisplay);
        dest.writeStringList(tags);
        dest.writeInt(soldStatus);
        dest.writeInt(isComboItem);
        dest.writeInt(isCancelled);
        // Flattens each nested sub-item through this same method; a null list is stored as a
        // marker that reads back as null.
        dest.writeTypedList(subItems);
        dest.writeInt(isModifierGroup);
        dest.writeInt(itemCntStyle);
        dest.writeInt(missWrongStyle);
        dest.writeString(amount);
        dest.writeString(originalAmount);
        dest.writeString(originAmountDisplay);
        dest.writeString(bRefundPrice);
        dest.writeStringList(upcList);
        dest.writeString(extId);
    }
}
