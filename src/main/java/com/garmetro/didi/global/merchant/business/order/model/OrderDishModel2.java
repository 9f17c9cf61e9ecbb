/*
 * Holds one dish line of an order as a parcelable display model, built from the order's item and
 * sub-item entities. fromItem maps a top-level item, gives it a path id equal to its index, and
 * builds its children through fromSubItem. fromSubItem recurses into nested sub-items, stops at
 * MAX_DEPTH, and extends the path id with each child's index. The model keeps its source entity
 * and adds an extra entry for any quantity not covered by exchanges. writeToParcel and the Parcel
 * constructor must keep the same field order, and equals and hashCode both walk the whole child
 * tree.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.util.StringUtils;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;
import com.garmetro.didi.global.merchant.common.util.ListUtils;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("MemberName")
public class OrderDishModel2 implements Parcelable, OrderItemInfo<OrderDishModel2> {

    /**
     * Limit on sub-item nesting: fromItem starts its children at level 0, those recurse at level
     * 1, and a call at level 2 returns null, so at most two levels of sub-items are built below a
     * top-level dish.
     */
    public static final int MAX_DEPTH = 2;

    /**
     * Builds the model for a sub-item at the given depth, or returns null once level reaches
     * MAX_DEPTH. Fields are copied from differently named entity fields (dishName from mduId,
     * picUrl from amountDisplay and so on), so go by the assignments when changing a mapping.
     * tagline, subTitle and stepCount are not set here and stay at their defaults.
     */
    public static OrderDishModel2 fromSubItem(int level, String pathId, @NonNull OrderDishesSubItemEntity subItem) {

        if (level >= MAX_DEPTH) return null;

        OrderDishModel2 model = new OrderDishModel2();
        model.source = subItem;
        model.dishId = subItem.itemId;
        model.dishName = subItem.mduId;
        model.pathId = pathId;
        model.dishSpec = subItem.name;
        model.dishUnit = subItem.headImg;
        model.quantity = subItem.count;
        model.picUrl = subItem.amountDisplay;
        model.dishRemark = subItem.amount;
        model.extraInfo = subItem.originalAmount;
        model.summary = subItem.originAmountDisplay;
        model.detailUrl = subItem.bRefundPrice;

        // An empty tag list becomes null rather than an empty list; equals treats null and an
        // empty list as different.
        if (CollectionUtils.isEmpty(subItem.tagList)) {
            model.tags = null;
        } else {
            model.tags = new ArrayList<>();
            for (OrderTagEntity2 entity : subItem.tagList) {
                model.tags.add(OrderTagModel2.fromEntity(entity));
            }
        }

        model.kind = subItem.soldStatus;
        model.showMode = subItem.isComboItem;
        model.optionFlag = subItem.isCancelled;
        model.selectFlag = subItem.isModifierGroup;
        model.soldOutFlag = subItem.itemCntStyle;
        model.limitFlag = subItem.missWrongStyle;
        model.guidePopups = subItem.popupList;
        model.labels = subItem.upcList;
        model.extraText = subItem.extId;

        // Children get path ids built from this model's path, e.g. parent "3_1" and child index 0
        // give "3_1_0"; with no sub-items children stays null.
        if (!CollectionUtils.isEmpty(subItem.subItems)) {
            model.children = new ArrayList<>();
            for (OrderDishesSubItemEntity entity : subItem.subItems) {
                // For a model at level 1 the recursive call is made at level 2 and returns null,
                // so no model is built for deeper sub-items.
                ListUtils.addIfNotNull(model.children,
                        fromSubItem(level + 1,
                                buildIndexedId(model.pathId, subItem.subItems.indexOf(entity)),
                                entity));
            }
        }

        return model;
    }

    /**
     * Builds a top-level dish from the order item at position index in its list; the path id is
     * just the index, e.g. index 3 gives "3". Unlike fromSubItem it sets tagline, subTitle and
     * stepCount, and leaves showMode and selectFlag at 0. It always creates a children list, which
     * stays empty when the item's sub-item list is empty.
     */
    public static OrderDishModel2 fromItem(@NonNull OrderDishesItemEntity entity, int index) {
        OrderDishModel2 model = new OrderDishModel2();
        model.source = entity;
        model.dishId = entity.itemId;
        model.dishName = entity.mduId;
        model.dishSpec = entity.name;
        model.pathId = buildIndexedId(null, index);
        model.dishUnit = entity.headImg;
        model.quantity = entity.count;
        model.picUrl = entity.amountDisplay;
        model.dishRemark = entity.amount;
        model.extraInfo = entity.originalAmount;
        model.summary = entity.originAmountDisplay;
        model.tagline = entity.discountPriceDisplay;
        model.detailUrl = entity.bRefundPrice;

        if (CollectionUtils.isEmpty(entity.tagList)) {
            model.tags = null;
        } else {
            model.tags = new ArrayList<>();
            for (OrderTagEntity2 entity2 : entity.tagList) {
                model.tags.add(OrderTagModel2.fromEntity(entity2));
            }
        }

        model.subTitle = entity.remark;
        model.children = new ArrayList<>();
        for (OrderDishesSubItemEntity entity2 : entity.subItems) {
            ListUtils.addIfNotNull(model.children,
                    fromSubItem(0,
                            buildIndexedId(model.pathId, entity.subItems.indexOf(entity2)),
                            entity2));
        }

        model.kind = entity.soldStatus;
        model.stepCount = entity.additionalType;
        model.optionFlag = entity.isCancelled;
        model.soldOutFlag = entity.itemCntStyle;
        model.limitFlag = entity.missWrongStyle;
        model.guidePopups = entity.popupList;
        model.labels = entity.upcList;
        model.extraText = entity.extId;

        // subItems is the entity's own exchange list, not a copy, so the entry added below also
        // appears in entity.exchangeItemInfo.
        model.subItems = entity.exchangeItemInfo;
        int totalNum = entity.count;
        int exchangedNum = entity.sumExchangeCount();
        // the part of the quantity that was not exchanged is listed as an extra entry
        if (model.subItems != null && totalNum > exchangedNum && exchangedNum > 0) {
            // For example, count 5 with 2 exchanged adds an entry of count 3 shown with the
            // after-exchange price text. Nothing is added when none or all of the quantity was
            // exchanged, or when there is no exchange list.
            OrderDishesItemEntity object = new OrderDishesItemEntity();
            object.count = totalNum - exchangedNum;
            object.itemId = entity.itemId;
            object.mduId = entity.mduId;
            object.name = entity.name;
            object.headImg = entity.headImg;
            object.amountDisplay = entity.oriItemPriceAfterExchangeDisplay;
            model.subItems.add(object);
        }

        model.weightInfo = entity.weightInfo;
        return model;
    }

    /**
     * Joins a parent path and an index with an underscore, e.g. ("3", 1) gives "3_1"; fromItem
     * passes null as the parent to get the bare index.
     */
    public static String buildIndexedId(String pathId, int index) {
        return StringUtils.isEmpty(pathId) ? (index + "") : (pathId + "_" + index);
    }

    /**
     * Used both for single models and, through createTypedArrayList in the Parcel constructor, for
     * each nested children list.
     */
    public static final Creator<OrderDishModel2> CREATOR = new Creator<OrderDishModel2>() {
        @Override
        public OrderDishModel2 createFromParcel(Parcel in) {
            return new OrderDishModel2(in);
        }

        @Override
        public OrderDishModel2[] newArray(int size) {
            return new OrderDishModel2[size];
        }
    };

    /**
     * 商品id
     */
    public String dishId;
    /**
     * 商品名称
     */
    public String dishName;
    public String dishSpec;
    public String dishUnit;
    /**
     * 商品数量
     */
    public int quantity;
    public String picUrl;
    public String dishRemark;
    public String extraInfo;
    public String summary;

    public String detailUrl;
    /**
     * 优惠标签
     */
    public String tagline;

    public String extraText;


    /**
     * 商品品标签列表
     */
    public List<OrderTagModel2> tags;

    /**
     * 商品小备注
     */
    @Nullable
    public String subTitle;

    public int kind;
    public int showMode; // isComboItem
    public int optionFlag; // isCancelled
    public int selectFlag; // isModifierGroup
    public int soldOutFlag; // itemCntStyle
    public int limitFlag; // missWrongStyle
    /**
     * The entity this model was built from, an OrderDishesItemEntity or an
     * OrderDishesSubItemEntity; it is not parcelled, so it is null after a parcel round trip.
     */
    public Object source;
    /**
     * Not set by either factory method, so it is 0 after them; it is still parcelled and is part
     * of equals and hashCode.
     */
    public int sortIndex;
    public String pathId; // indexed id for parent & child in dish item list
    /**
     * Null for a sub-item without sub-items and empty for a top-level dish without them;
     * getChildren returns it as is.
     */
    @Nullable
    public List<OrderDishModel2> children;

    public int stepCount;

    /**
     * selectFlag is copied from the sub-item's isModifierGroup and is never set by fromItem, so
     * models built there return false.
     */
    @Override
    public boolean isAvailable() {
        return selectFlag == 1;
    }

    /**
     * showMode is likewise set only in fromSubItem, from isComboItem, so this is false for models
     * built by fromItem.
     */
    @Override
    public boolean isModifier() {
        return showMode == 1;
    }

    @NonNull
    @Override
    public List<OrderDishModel2> getChildren() {
        return children;
    }

    /**
     * event弹窗文案
     */
    public List<OrderGuidePopupEntity> guidePopups;

    /**
     * 商品Label
     */
    public List<String> labels;

    /**
     * Exchange entries, possibly including the remainder entry added in fromItem; this list is
     * neither parcelled nor compared in equals.
     */
    public List<OrderDishesItemEntity> subItems;

    public WeightItemInfoEntity weightInfo;

    public OrderDishModel2() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * method without the other shifts every later read. tags, subItems and source are not read and
     * stay null.
     */
    public OrderDishModel2(Parcel in) {
        dishId = in.readString();
        dishName = in.readString();
        pathId = in.readString();
        dishSpec = in.readString();
        dishUnit = in.readString();
        quantity = in.readInt();
        picUrl = in.readString();
        dishRemark = in.readString();
        extraInfo = in.readString();
        summary = in.readString();
        detailUrl = in.readString();
        tagline = in.readString();
        subTitle = in.readString();
        children = in.createTypedArrayList(CREATOR);
        guidePopups = in.createTypedArrayList(OrderGuidePopupEntity.CREATOR);
        kind = in.readInt();
        showMode = in.readInt();
        stepCount = in.readInt();
        optionFlag = in.readInt();
        selectFlag = in.readInt();
        soldOutFlag = in.readInt();
        limitFlag = in.readInt();
        sortIndex = in.readInt();
        labels = in.createStringArrayList();
        extraText = in.readString();
        weightInfo = in.readParcelable(WeightItemInfoEntity.class.getClassLoader());
    }

    /**
     * Compares every field except pathId, dishRemark, stepCount and subItems, and recurses into
     * children. Two dishes that differ only in pathId are therefore equal.
     */
    @SuppressLint("ReturnCount")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderDishModel2 that = (OrderDishModel2) o;
        if (quantity != that.quantity) return false;
        if (kind != that.kind) return false;
        if (!Objects.equals(dishId, that.dishId)) return false;
        if (!Objects.equals(dishName, that.dishName)) return false;
        if (!Objects.equals(dishSpec, that.dishSpec)) return false;
        if (!Objects.equals(dishUnit, that.dishUnit)) return false;
        if (!Objects.equals(picUrl, that.picUrl)) return false;
        if (!Objects.equals(tagline, that.tagline)) return false;
        if (!Objects.equals(tags, that.tags)) return false;
        if (!Objects.equals(subTitle, that.subTitle)) return false;

        if (showMode != that.showMode) return false;
        if (optionFlag != that.optionFlag) return false;
        if (selectFlag != that.selectFlag) return false;
        if (soldOutFlag != that.soldOutFlag) return false;
        if (limitFlag != that.limitFlag) return false;
        if (!Objects.equals(this.source, that.source)) return false;
        if (sortIndex != that.sortIndex) return false;
        if (!Objects.equals(summary, that.summary)) return false;
        if (!Objects.equals(extraInfo, that.extraInfo)) return false;
        if (!Objects.equals(detailUrl, that.detailUrl)) return false;
        if (!Objects.equals(guidePopups, that.guidePopups)) return false;
        if (!Objects.equals(labels, that.labels)) return false;
        if (!Objects.equals(extraText, that.extraText)) return false;
        if (!Objects.equals(weightInfo, that.weightInfo)) return false;

        return Objects.equals(children, that.children);
    }

    /**
     * Returns null instead of throwing when there are no labels.
     */
    public String getFirstLabel() {
        return CollectionUtils.isEmpty(labels) ? null : labels.get(0);
    }

    public boolean isOptionFlagOn() {
        return optionFlag == 1;
    }

    /**
     * Uses a subset of the fields that equals compares (weightInfo is left out), so equal models
     * always hash alike; any field added here must also be checked in equals.
     */
    @Override
    public int hashCode() {
        int result = dishId != null ? dishId.hashCode() : 0;
        result = 31 * result + (dishName != null ? dishName.hashCode() : 0);
        result = 31 * result + (dishSpec != null ? dishSpec.hashCode() : 0);
        result = 31 * result + (dishUnit != null ? dishUnit.hashCode() : 0);
        result = 31 * result + quantity;
        result = 31 * result + (picUrl != null ? picUrl.hashCode() : 0);
        result = 31 * result + (tagline != null ? tagline.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (children != null ? children.hashCode() : 0);
        result = 31 * result + kind;
        result = 31 * result + showMode;
        result = 31 * result + optionFlag;
        result = 31 * result + selectFlag;
        result = 31 * result + soldOutFlag;
        result = 31 * result + limitFlag;
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + sortIndex;
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (extraInfo != null ? extraInfo.hashCode() : 0);
        result = 31 * result + (detailUrl != null ? detailUrl.hashCode() : 0);
        result = 31 * result + (guidePopups != null ? guidePopups.hashCode() : 0);
        result = 31 * result + (labels != null ? labels.hashCode() : 0);
        result = 31 * result + (extraText != null ? extraText.hashCode() : 0);
        return result;
    }

    /**
     * Looks only at the exchange list, not at children.
     */
    public Boolean hasSubItems() {
        return subItems != null && subItems.size() > 0;
    }

    public boolean isSoldOut() {
        return soldOutFlag == 1;
    }

    public boolean isLimited() {
        return limitFlag == 1;
    }

    public boolean isKindTwo() {
        return kind == 2;
    }

    /**
     * Treats a missing weightInfo as not weighted; only an isUseWeight of 1 counts.
     */
    public boolean isWeighted() {
        return weightInfo != null && weightInfo.isUseWeight == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists and weightInfo are written with their own null markers, so null lists come back as
     * null. tags, source and subItems are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dishId);
        dest.writeString(dishName);
        dest.writeString(pathId);
        dest.writeString(dishSpec);
        dest.writeString(dishUnit);
        dest.writeInt(quantity);
        dest.writeString(picUrl);
        dest.writeString(dishRemark);
        dest.writeString(extraInfo);
        dest.writeString(summary);
        dest.writeString(detailUrl);
        dest.writeString(tagline);
        dest.writeString(subTitle);
        dest.writeTypedList(children);
        dest.writeTypedList(guidePopups);
        dest.writeInt(kind);
        dest.writeInt(showMode);
        dest.writeInt(stepCount);
        dest.writeInt(optionFlag);
        dest.writeInt(selectFlag);
        dest.writeInt(soldOutFlag);
        dest.writeInt(limitFlag);
        dest.writeInt(sortIndex);
        dest.writeStringList(labels);
        dest.writeString(extraText);
        dest.writeParcelable(weightInfo, flags);
    }

}
