/*
 * Holds one ordered dish, filled from JSON through its JsonField mappings and passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel form a pair that
 * must handle the same fields in the same order. The nested activityTags, subItems, popupList and
 * exchangeItemInfo lists are rebuilt through each element type's CREATOR, and exchangeItemInfo
 * recurses into this class. equals and hashCode compare the same 28 fields by value. Two small
 * helpers derive the sold-out state and the summed count of the exchange items.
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
import java.util.Objects;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderDishesItemEntity implements Parcelable {

    @JsonField("itemID")
    public String itemId;

    @JsonField("mduId")
    public String mduId;

    @JsonField("name")
    public String name;

    @JsonField("headImg")
    public String headImg;

    //菜品数量,如只是规格的数量
    @JsonField(value = "count", defaultInt = 0)
    public int count;

    //折扣前当前菜品的总价
    @JsonField("amountDisplay")
    public String amountDisplay;

    //菜的单个价格
    @JsonField("skuPrice")
    public String skuPrice;

    @JsonField("skuPriceDisplay")
    public String skuPriceDisplay;

    @JsonField("oriItemPriceAfterExchangeDisplay")
    public String oriItemPriceAfterExchangeDisplay;

    //折后的总价
    @JsonField("discountPriceDisplay")
    public String discountPriceDisplay;

    //属性
    @JsonField("tags")
    public List<String> tags;

    //标记:如 折扣菜
    @JsonField("activityTags")
    public List<OrderTagEntity> activityTags;

    //备注
    @JsonField("remark")
    public String remark;

    /**
     * Each element can hold its own subItems, so this list is the root of a tree of
     * OrderDishesSubItemEntity nodes.
     */
    @JsonField("subItems")
    public List<OrderDishesSubItemEntity> subItems;

    //档口状态
    @JsonField("soldStatus")
    public int soldStatus;

    /**
     * 0-非赠品,1-整单赠品,2-单品赠品
     */
    @JsonField("additionalType")
    public int additionalType;

    /**
     *是否取消
     */
    @JsonField(value = "isCancelled")
    public int isCancelled;

    //0-y高光,1-墨绿,2-鲜红
    @JsonField("itemCntStyle")
    public int itemCntStyle;

    @JsonField("missWrongStyle")
    public int missWrongStyle;

    //菜品金额
    @JsonField("amount")
    public String amount;


    /**
     * 菜的原价
     */
    @JsonField("originalAmount")
    public String originalAmount;

    @JsonField("originAmountDisplay")
    public String originAmountDisplay;

    //退款金额
    @JsonField("bRefundPrice")
    public String bRefundPrice;

    /**
     * 用于菜品修改时的弹提示
     */
    @JsonField("popupList")
    public List<OrderGuidePopupEntity> popupList;


    @JsonField("upcList")
    public List<String> upcList;

    @JsonField("extId")
    public String extId;

    //是否是换菜的主体菜品
    @JsonField("isExchange")
    public int isExchange;

    //搭配菜品
    @JsonField("exchangeItemInfo")
    public List<OrderDishesItemEntity> exchangeItemInfo;


    /**
     * Declared nullable both by annotation and in its mapping, so readers must handle null here
     * instead of assuming an empty list.
     */
    @Nullable
    @JsonField(value = "tagList",nullable = true)
    public List<OrderTagEntity2> tagList;


    @JsonField("afterTags")
    public List<String> afterTags;

    @JsonField("weightInfo")
    public WeightItemInfoEntity weightInfo;

    /**
     * Leaves every reference field null and every int 0, ready to be filled field by field.
     */
    public OrderDishesItemEntity() {
    }

    /**
     * Parcel data carries no field names, so each read must match writeToParcel's write at the
     * same position and of the same kind; one mismatch shifts every value after it. A list written
     * as null comes back null from createStringArrayList and createTypedArrayList, not empty.
     */
    public OrderDishesItemEntity(Parcel in) {
        itemId = in.readString();
        mduId = in.readString();
        name = in.readString();
        headImg = in.readString();
        count = in.readInt();
        amountDisplay = in.readString();
        skuPrice = in.readString();
        skuPriceDisplay = in.readString();
        oriItemPriceAfterExchangeDisplay = in.readString();
        discountPriceDisplay = in.readString();
        tags = in.createStringArrayList();
        activityTags = in.createTypedArrayList(OrderTagEntity.CREATOR);
        remark = in.readString();
        subItems = in.createTypedArrayList(OrderDishesSubItemEntity.CREATOR);
        soldStatus = in.readInt();
        additionalType = in.readInt();
        isCancelled = in.readInt();
        itemCntStyle = in.readInt();
        missWrongStyle = in.readInt();
        amount = in.readString();
        originalAmount = in.readString();
        originAmountDisplay = in.readString();
        bRefundPrice = in.readString();
        popupList = in.createTypedArrayList(OrderGuidePopupEntity.CREATOR);
        upcList= in.createStringArrayList();
        extId = in.readString();
        isExchange = in.readInt();
        // Calls back into this constructor through CREATOR for each exchange item, so nested
        // exchange lists are restored at any depth.
        exchangeItemInfo = in.createTypedArrayList(OrderDishesItemEntity.CREATOR);
    }

    /**
     * Parcelable requires this static CREATOR; Android and the createTypedArrayList calls use it
     * to rebuild single items and typed arrays.
     */
    public static final Creator<OrderDishesItemEntity> CREATOR = new Creator<OrderDishesItemEntity>() {
        @Override
        public OrderDishesItemEntity createFromParcel(Parcel in) {
            return new OrderDishesItemEntity(in);
        }

        @Override
        public OrderDishesItemEntity[] newArray(int size) {
            return new OrderDishesItemEntity[size];
        }
    };


    //搭配菜品的数量之和
    public int sumExchangeCount() {
        // Adds the count of every exchange item, so counts 2 and 3 give 5 and an empty list gives
        // 0; exchangeItemInfo must not be null, since the loop dereferences it.
        int sum = 0;
        for (OrderDishesItemEntity itemEntity : exchangeItemInfo) {
            sum += itemEntity.count;
        }
        return sum;
    }

    /**
     * 是否沽清
     */
    public boolean isSoldOut(){
        // Only soldStatus 2 means sold out; every other value, including the unset default 0,
        // returns false.
        if(soldStatus == 2){
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    /**
     * Checks 28 fields in turn and returns early on the first difference; primitives use != and
     * references go through Objects.equals, so two nulls match and null against non-null does not.
     * headImg, tagList and afterTags are not compared, so items that differ only there are equal.
     */
    @SuppressLint({"RETURN_COUNT", "DeclarationOrder"})
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // Comparing getClass instead of using instanceof keeps a subclass instance from ever
        // equaling an instance of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        OrderDishesItemEntity that = (OrderDishesItemEntity) o;

        if (count != that.count) return false;
        if (!Objects.equals(amountDisplay, that.amountDisplay))
            return false;
        if (!Objects.equals(discountPriceDisplay, that.discountPriceDisplay))
            return false;
        if (!Objects.equals(itemId, that.itemId)) return false;
        if (!Objects.equals(mduId, that.mduId)) return false;
        if (!Objects.equals(name, that.name)) return false;
        // List fields compare element by element in order, so the same tags in another order make
        // the items unequal.
        if (!Objects.equals(tags, that.tags)) return false;
        if (!Objects.equals(activityTags, that.activityTags)) return false;
        if (!Objects.equals(remark, that.remark)) return false;
        if (soldStatus != that.soldStatus) return false;
        if (isCancelled != that.isCancelled) return false;
        if (additionalType != that.additionalType) return false;
        if (itemCntStyle != that.itemCntStyle) return false;
        if (missWrongStyle != that.missWrongStyle) return false;
        if (!Objects.equals(amount, that.amount)) return false;
        if (!Objects.equals(originalAmount, that.originalAmount)) return false;
        if (!Objects.equals(originAmountDisplay, that.originAmountDisplay))
            return false;
        if (!Objects.equals(bRefundPrice, that.bRefundPrice)) return false;
        if (!Objects.equals(popupList, that.popupList)) return false;
        if (!Objects.equals(upcList, that.upcList)) return false;
        if (!Objects.equals(extId, that.extId)) return false;
        if (isExchange != that.isExchange) return false;
        // Compares each exchange item through this same method, so equality recurses through the
        // whole exchange tree.
        if (!Objects.equals(exchangeItemInfo, that.exchangeItemInfo))
            return false;
        if (!Objects.equals(skuPrice, that.skuPrice)) return false;
        if (!Objects.equals(skuPriceDisplay, that.skuPriceDisplay))
            return false;
        if (!Objects.equals(oriItemPriceAfterExchangeDisplay, that.oriItemPriceAfterExchangeDisplay))
            return false;
        if (!Objects.equals(weightInfo, that.weightInfo)) return false;
        return Objects.equals(subItems, that.subItems);

    }

    /**
     * Mixes in exactly the fields equals compares, so equal items always hash alike; each step is
     * result = 31 * result + the field's hash, with null adding 0 and int overflow wrapping
     * silently.
     */
    @SuppressLint("DeclarationOrder")
    @Override
    public int hashCode() {
        int result = itemId != null ? itemId.hashCode() : 0;
        result = 31 * result + (mduId != null ? mduId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // With itemId, mduId and name all null the result is 0 here, so a count of 2 makes it 31 *
        // 0 + 2 = 2.
        result = 31 * result + count;
        result = 31 * result + (amountDisplay != null ? amountDisplay.hashCode() : 0);
        result = 31 * result + (discountPriceDisplay != null ? discountPriceDisplay.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (activityTags != null ? activityTags.hashCode() : 0);
        result = 31 * result + (remark != null ? remark.hashCode() : 0);
        result = 31 * result + (subItems != null ? subItems.hashCode() : 0);
        result = 31 * result + soldStatus;
        result = 31 * result + additionalType;
        result = 31 * result + isCancelled;
        result = 31 * result + itemCntStyle;
        result = 31 * result + missWrongStyle;
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (originalAmount != null ? originalAmount.hashCode() : 0);
        result = 31 * result + (originAmountDisplay != null ? originAmountDisplay.hashCode() : 0);
        result = 31 * result + (bRefundPrice != null ? bRefundPrice.hashCode() : 0);
        result = 31 * result + (popupList != null ? popupList.hashCode() : 0);
        result = 31 * result + (upcList != null ? upcList.hashCode() : 0);
        result = 31 * result + (extId != null ? extId.hashCode() : 0);
        result = 31 * result + isExchange;
        result = 31 * result + (exchangeItemInfo != null ? exchangeItemInfo.hashCode() : 0);
        result = 31 * result + (skuPrice != null ? skuPrice.hashCode() : 0);
        result = 31 * result + (skuPriceDisplay != null ? skuPriceDisplay.hashCode() : 0);
        result = 31 * result + (oriItemPriceAfterExchangeDisplay != null ? oriItemPriceAfterExchangeDisplay.hashCode() : 0);
        result = 31 * result + (weightInfo != null ? weightInfo.hashCode() : 0);
        return result;
    }

    /**
     * A field survives parceling only when it is written here and read back at the same position
     * in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(mduId);
        dest.writeString(name);
        dest.writeString(headImg);
        dest.writeInt(count);
        dest.writeString(amountDisplay);
        dest.writeString(skuPrice);
        dest.writeString(skuPriceDisplay);
        dest.writeString(oriItemPriceAfterExchangeDisplay);
        dest.writeString(discountPriceDisplay);
        dest.writeStringList(tags);
        // writeTypedList stores a null list as a marker that createTypedArrayList turns back into
        // null, and flattens each element through its own writeToParcel.
        dest.writeTypedList(activityTags);
        dest.writeString(remark);
        dest.writeTypedList(subItems);
        dest.writeInt(soldStatus);
        dest.writeInt(additionalType);
        dest.writeInt(isCancelled);
        dest.writeInt(itemCntStyle);
        dest.writeInt(missWrongStyle);
        dest.writeString(amount);
        dest.writeString(originalAmount);
        dest.writeString(originAmountDisplay);
        dest.writeString(bRefundPrice);
        dest.writeTypedList(popupList);
        dest.writeStringList(upcList);
        dest.writeString(extId);
        dest.writeInt(isExchange);
        // Each exchange item is flattened by this same method, so the output nests as deep as the
        // data does.
        dest.writeTypedList(exchangeItemInfo);
    }
}
