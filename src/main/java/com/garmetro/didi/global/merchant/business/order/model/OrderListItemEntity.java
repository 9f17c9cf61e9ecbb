/*
 * Holds one order row of a merchant order list. Most fields are filled from JSON by key through
 * JsonField, and a few carry local state with no JSON key (checked, localFlag, textList). Small
 * predicates turn raw int codes into booleans for display, such as highlight == 1 or printed == 1.
 * The object crosses Android process or bundle boundaries as a Parcelable, so writeToParcel and
 * the Parcel constructor must handle the same fields in the same order. equals and hashCode cover
 * the same set of fields, so instances can be compared or kept in hashed collections; clone makes
 * a shallow copy.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import annotations.NullableReturn;
import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;
import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import util.CollectionUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

@JsonNullPolicy
@SuppressLint({"MemberName", "DeclarationOrder"})
public class OrderListItemEntity extends BaseModel implements Parcelable, Cloneable {

    // Android needs this static Parcelable factory to rebuild instances. createFromParcel hands
    // off to the Parcel constructor, which reads fields in the order writeToParcel wrote them.
    public static final Creator<OrderListItemEntity> CREATOR = new Creator<OrderListItemEntity>() {
        @Override
        public OrderListItemEntity createFromParcel(Parcel in) {
            return new OrderListItemEntity(in);
        }

        @Override
        public OrderListItemEntity[] newArray(int size) {
            return new OrderListItemEntity[size];
        }
    };
    // Has no JSON key, and is not carried by the parcel, equals, hashCode or clone, so it only
    // lives on the instance where it was set.
    public List<String> textList;

    // Local selection state with no JSON key. It is parcelled and counted in equals and hashCode,
    // but clone does not copy it, so a clone always starts unchecked.
    public boolean checked;

    @JsonField("orderId")
    public String orderId;

    @JsonField("shopId")
    public String shopId;

    @JsonField("orderIndex")
    public int orderIndex;

    @JsonField("displayNum")
    public String displayNum;

    @JsonField("orderStatus")
    public int orderStatus;

    @JsonField("deliveryStatus")
    public int deliveryStatus;

    @JsonField("displayStatus")
    public int displayStatus;

    @JsonField("highlight")
    public int highlight;

    @JsonField("highlightType")
    public int highlightType;

    @JsonField("reason")
    public String reason;

    @JsonField("displayInfo")
    public OrderDisplayInfoEntity displayInfo;

    @JsonField("countDownInfo")
    public OrderCountDownInfoEntity countDownInfo;

    @JsonField("actions")
    public List<OrderActionEntity> actions;

    @JsonField("itemReadyEtaOffsetInfo")
    public TimeOffsetInfoEntity itemReadyEtaOffsetInfo;

    @JsonField("shopConfirmTimeOffsetInfo")
    public TimeOffsetInfoEntity shopConfirmTimeOffsetInfo;

    @JsonField("createTimeOffsetInfo")
    public TimeOffsetInfoEntity createTimeOffsetInfo;

    @JsonField("remark")
    public String remark;

    @JsonField("sourceDescription")
    public String sourceDescription;

    // Filled from the JSON key "isPrinted" as an int. Only the value 1 counts as printed in
    // isPrinted, and equals and hashCode use that boolean rather than the raw number.
    @JsonField("isPrinted")
    public int printed;

    @JsonField("expectedIncomeDisplay")
    public String expectedIncomeDisplay;

    @JsonField("orderIncome")
    public int orderIncome;

    @JsonField("orderIncomeDisplay")
    public String orderIncomeDisplay;

    @JsonField("subtotalDisplay")
    public String subtotalDisplay;

    @JsonField("receiverInfo")
    public OrderCustomerInfoEntity receiverInfo;

    // One of the two fields marked nullable for the JSON mapper; the other is payTag.
    @JsonField(value = "extActions", nullable = true)
    public List<OrderActionEntity> extActions;

    @JsonField("total")
    public OrderFeeEntity total;
    @JsonField(value = "payTag", nullable = true)
    public OrderPayTagEntity payTag;
    @JsonField("statusTag")
    public List<OrderTagEntity2> statusTags;
    @JsonField("deliveryType")
    public int deliveryType;
    @JsonField("deliveryTypeText")
    public String deliveryTypeText;
    @JsonField("initiator")
    public String initiator;
    @JsonField("responsible")
    public String responsible;
    @JsonField("incomeReduce")
    public String incomeReduce;
    @JsonField("incomeReduceDisplay")
    public String incomeReduceDisplay;
    // Local flag with no JSON key, yet it is parcelled, compared in equals, hashed and copied by
    // clone.
    public boolean localFlag;

    @JsonField("appealInfo")
    public OrderAppealInfoEntity appealInfo;

    // clone builds its copy through this empty constructor and then assigns each field by hand.
    public OrderListItemEntity() {
    }

    // Returns the extra action with code 206, or null if there is none.
    @NullableReturn
    public OrderActionEntity findPrimaryAction() {
        // A null or empty list skips the scan, and the method returns null. Otherwise the first
        // match in list order wins, so a later entry with the same code is never returned.
        if (this.extActions != null && !this.extActions.isEmpty()) {
            for (OrderActionEntity action : this.extActions) {
                if (206 == action.type) {
                    return action;
                }
            }
        }
        return null;
    }

    public String getDeliveryTypeText() {
        return deliveryTypeText;
    }

    public OrderTagEntity2 getFirstStatusTag() {
        // Covers both a null and an empty list, so get(0) below always has an element to return.
        if (CollectionUtils.isEmpty(statusTags)) {
            return null;
        }
        return statusTags.get(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // An appeal counts only when a status text is present; an appealInfo object whose statusText
    // is empty still gives false.
    public boolean hasAppeal() {
        if (appealInfo == null) {
            return false;
        }
        return !StringUtils.isEmpty(appealInfo.statusText);
    }

    // Compares every mapped field plus checked and localFlag, returning at the first difference.
    // Any field added here must also go into hashCode, or equal objects could hash differently.
    @SuppressLint("ReturnCount")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OrderListItemEntity that = (OrderListItemEntity) o;
        if (!Objects.equals(shopId, that.shopId)) {
            return false;
        }
        if (checked != that.checked) {
            return false;
        }
        if (orderIndex != that.orderIndex) {
            return false;
        }
        if (orderStatus != that.orderStatus) {
            return false;
        }
        if (deliveryStatus != that.deliveryStatus) {
            return false;
        }
        if (displayStatus != that.displayStatus) {
            return false;
        }
        if (highlight != that.highlight) {
            return false;
        }
        if (highlightType != that.highlightType) {
            return false;
        }
        // Compares the derived boolean, not the raw int. For example, printed values 0 and 2 both
        // map to false and count as equal here.
        if (isPrinted() != that.isPrinted()) {
            return false;
        }
        if (orderIncome != that.orderIncome) {
            return false;
        }
        if (deliveryType != that.deliveryType) {
            return false;
        }
        if (localFlag != that.localFlag) {
            return false;
        }
        if (!Objects.equals(orderId, that.orderId)) {
            return false;
        }
        if (!Objects.equals(displayNum, that.displayNum)) {
            return false;
        }
        if (!Objects.equals(reason, that.reason)) {
            return false;
        }
        if (!Objects.equals(displayInfo, that.displayInfo)) {
            return false;
        }
        if (!Objects.equals(countDownInfo, that.countDownInfo)) {
            return false;
        }
        if (!Objects.equals(actions, that.actions)) {
            return false;
        }
        if (!Objects.equals(itemReadyEtaOffsetInfo, that.itemReadyEtaOffsetInfo)) {
            return false;
        }
        if (!Objects.equals(shopConfirmTimeOffsetInfo, that.shopConfirmTimeOffsetInfo)) {
            return false;
        }
        if (!Objects.equals(createTimeOffsetInfo, that.createTimeOffsetInfo)) {
            return false;
        }
        if (!Objects.equals(remark, that.remark)) {
            return false;
        }
        if (!Objects.equals(expectedIncomeDisplay, that.expectedIncomeDisplay)) {
            return false;
        }
        if (!Objects.equals(orderIncomeDisplay, that.orderIncomeDisplay)) {
            return false;
        }
        if (!Objects.equals(receiverInfo, that.receiverInfo)) {
            return false;
        }
        if (!Objects.equals(extActions, that.extActions)) {
            return false;
        }
        if (!Objects.equals(total, that.total)) {
            return false;
        }
        if (!Objects.equals(payTag, that.payTag)) {
            return false;
        }
        if (!Objects.equals(statusTags, that.statusTags)) {
            return false;
        }
        // Null-safe comparison done by hand through the getter; it gives the same result as
        // Objects.equals on deliveryTypeText.
        if (getDeliveryTypeText() != null ? !getDeliveryTypeText().equals(that.getDeliveryTypeText())
                : that.getDeliveryTypeText() != null) {
            return false;
        }
        if (!Objects.equals(initiator, that.initiator)) {
            return false;
        }
        if (!Objects.equals(responsible, that.responsible)) {
            return false;
        }
        if (!Objects.equals(incomeReduce, that.incomeReduce)) {
            return false;
        }
        if (!Objects.equals(sourceDescription, that.sourceDescription)) {
            return false;
        }
        if (!Objects.equals(appealInfo, that.appealInfo)) {
            return false;
        }
        return Objects.equals(incomeReduceDisplay, that.incomeReduceDisplay);
    }

    // A pay tag is shown only when its displayText is non-empty; a payTag object with blank text
    // gives false.
    public boolean hasPayTag() {
        if (payTag == null) {
            return false;
        }
        return !StringUtils.isEmpty(payTag.displayText);
    }

    public boolean hasSourceDescription() {
        return !StringUtils.isEmpty(sourceDescription);
    }

    // Uses the usual 31-multiplier fold, with 0 for null references and 1 or 0 for booleans. It
    // covers exactly the fields that equals compares, which keeps equal objects on equal hash
    // codes.
    @Override
    public int hashCode() {
        int result = (checked ? 1 : 0);
        result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
        result = 31 * result + (shopId != null ? shopId.hashCode() : 0);
        result = 31 * result + orderIndex;
        result = 31 * result + (displayNum != null ? displayNum.hashCode() : 0);
        result = 31 * result + orderStatus;
        result = 31 * result + deliveryStatus;
        result = 31 * result + displayStatus;
        result = 31 * result + highlight;
        result = 31 * result + highlightType;
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (displayInfo != null ? displayInfo.hashCode() : 0);
        result = 31 * result + (countDownInfo != null ? countDownInfo.hashCode() : 0);
        result = 31 * result + (actions != null ? actions.hashCode() : 0);
        result = 31 * result + (itemReadyEtaOffsetInfo != null ? itemReadyEtaOffsetInfo.hashCode() : 0);
        result = 31 * result + (shopConfirmTimeOffsetInfo != null ? shopConfirmTimeOffsetInfo.hashCode() : 0);
        result = 31 * result + (createTimeOffsetInfo != null ? createTimeOffsetInfo.hashCode() : 0);
        result = 31 * result + (remark != null ? remark.hashCode() : 0);
        // Uses isPrinted() to match equals, so printed values 0 and 2 give the same hash.
        result = 31 * result + (isPrinted() ? 1 : 0);
        result = 31 * result + (expectedIncomeDisplay != null ? expectedIncomeDisplay.hashCode() : 0);
        result = 31 * result + orderIncome;
        result = 31 * result + (orderIncomeDisplay != null ? orderIncomeDisplay.hashCode() : 0);
        result = 31 * result + (receiverInfo != null ? receiverInfo.hashCode() : 0);
        result = 31 * result + (extActions != null ? extActions.hashCode() : 0);
        result = 31 * result + (total != null ? total.hashCode() : 0);
        result = 31 * result + (payTag != null ? payTag.hashCode() : 0);
        result = 31 * result + (statusTags != null ? statusTags.hashCode() : 0);
        result = 31 * result + deliveryType;
        result = 31 * result + (getDeliveryTypeText() != null ? getDeliveryTypeText().hashCode() : 0);
        result = 31 * result + (initiator != null ? initiator.hashCode() : 0);
        result = 31 * result + (responsible != null ? responsible.hashCode() : 0);
        result = 31 * result + (incomeReduce != null ? incomeReduce.hashCode() : 0);
        result = 31 * result + (incomeReduceDisplay != null ? incomeReduceDisplay.hashCode() : 0);
        result = 31 * result + (localFlag ? 1 : 0);
        result = 31 * result + (sourceDescription != null ? sourceDescription.hashCode() : 0);
        result = 31 * result + (appealInfo != null ? appealInfo.hashCode() : 0);
        return result;
    }

    public boolean hasStatusTagText() {
        if (CollectionUtils.isEmpty(statusTags)) {
            return false;
        }
        // Only the first tag's text is checked. A list whose first tag has empty text gives false
        // even if later tags have text.
        return !StringUtils.isEmpty(getFirstStatusTag().text);
    }

    // True only for deliveryType 2; every other code, including 0, gives false.
    public boolean isSpecialDelivery() {
        return this.deliveryType == 2;
    }

    public boolean isHighlighted() {
        return highlight == 1;
    }

    // True if the order was created before midnight of the current day.
    public boolean isCreatedBeforeToday() {
        // Calendar.getInstance uses the device's default time zone, so "today" starts at local
        // midnight. Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, which are
        // cleared to reach 00:00:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long todayStartTimeMillis = calendar.getTimeInMillis();
        // the creation timestamp is in seconds
        return ((long) createTimeOffsetInfo.timestamp) * 1000 < todayStartTimeMillis;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDisplayStatusFour() {
        return displayStatus == 4;
    }

    public boolean isPrinted() {
        return printed == 1;
    }


    // The write order here is the wire format. Every write must be matched by a read of the same
    // type at the same position in the Parcel constructor, or later fields will be misread.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte, 1 or 0, and the constructor reads any non-zero byte as
        // true.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeString(orderId);
        dest.writeInt(orderIndex);
        dest.writeString(displayNum);
        dest.writeInt(orderStatus);
        dest.writeInt(deliveryStatus);
        dest.writeInt(displayStatus);
        dest.writeInt(highlight);
        dest.writeInt(highlightType);
        dest.writeParcelable(displayInfo, flags);
        dest.writeParcelable(countDownInfo, flags);
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList turns
        // that back into null, so null and empty lists stay distinct across the parcel.
        dest.writeTypedList(actions);
        dest.writeParcelable(itemReadyEtaOffsetInfo, flags);
        dest.writeParcelable(shopConfirmTimeOffsetInfo, flags);
        dest.writeParcelable(createTimeOffsetInfo, flags);
        dest.writeString(remark);
        dest.writeInt(printed);
        dest.writeString(expectedIncomeDisplay);
        dest.writeInt(orderIncome);
        dest.writeString(orderIncomeDisplay);
        dest.writeParcelable(receiverInfo, flags);
        dest.writeTypedList(extActions);
        dest.writeParcelable(total, flags);
        dest.writeParcelable(payTag, flags);
        dest.writeTypedList(statusTags);
        dest.writeInt(deliveryType);
        dest.writeString(deliveryTypeText);
        dest.writeString(initiator);
        dest.writeString(responsible);
        dest.writeString(incomeReduce);
        dest.writeString(incomeReduceDisplay);
        dest.writeByte((byte) (localFlag ? 1 : 0));
        dest.writeString(reason);
        dest.writeString(sourceDescription);
        dest.writeString(shopId);
        dest.writeParcelable(appealInfo, flags);
    }

    // Reads fields in exactly the order writeToParcel wrote them. Nested Parcelables are read with
    // their own class loader so the framework can find the concrete class.
    public OrderListItemEntity(Parcel in) {
        checked = in.readByte() != 0;
        orderId = in.readString();
        orderIndex = in.readInt();
        displayNum = in.readString();
        orderStatus = in.readInt();
        deliveryStatus = in.readInt();
        displayStatus = in.readInt();
        highlight = in.readInt();
        highlightType = in.readInt();
        displayInfo = in.readParcelable(OrderDisplayInfoEntity.class.getClassLoader());
        countDownInfo = in.readParcelable(OrderCountDownInfoEntity.class.getClassLoader());
        // Rebuilds each element with OrderActionEntity.CREATOR; extActions and statusTags below
        // follow the same pattern with their element creators.
        actions = in.createTypedArrayList(OrderActionEntity.CREATOR);
        itemReadyEtaOffsetInfo = in.readParcelable(TimeOffsetInfoEntity.class.getClassLoader());
        shopConfirmTimeOffsetInfo = in.readParcelable(TimeOffsetInfoEntity.class.getClassLoader());
        createTimeOffsetInfo = in.readParcelable(TimeOffsetInfoEntity.class.getClassLoader());
        remark = in.readString();
        printed = in.readInt();
        expectedIncomeDisplay = in.readString();
        orderIncome = in.readInt();
        orderIncomeDisplay = in.readString();
        receiverInfo = in.readParcelable(OrderCustomerInfoEntity.class.getClassLoader());
        extActions = in.createTypedArrayList(OrderActionEntity.CREATOR);
        total = in.readParcelable(OrderFeeEntity.class.getClassLoader());
        payTag = in.readParcelable(OrderPayTagEntity.class.getClassLoader());
        statusTags = in.createTypedArrayList(OrderTagEntity2.CREATOR);
        deliveryType = in.readInt();
        deliveryTypeText = in.readString();
        initiator = in.readString();
        responsible = in.readString();
        incomeReduce = in.readString();
        incomeReduceDisplay = in.readString();
        localFlag = in.readByte() != 0;
        reason = in.readString();
        sourceDescription = in.readString();
        shopId = in.readString();
        appealInfo = in.readParcelable(OrderAppealInfoEntity.class.getClassLoader());
    }

    // Builds a new instance without calling super.clone(). Nested entities and lists are shared by
    // reference, so changing the clone's actions list or displayInfo also changes this object's.
    @Override
    public OrderListItemEntity clone() {
        // Fields not assigned below keep their defaults on the copy; checked stays false and
        // textList stays null.
        OrderListItemEntity cloneEntity = new OrderListItemEntity();
        cloneEntity.orderId = this.orderId;
        cloneEntity.shopId = this.shopId;
        cloneEntity.orderIndex = this.orderIndex;
        cloneEntity.orderStatus = this.orderStatus;
        cloneEntity.deliveryStatus = this.deliveryStatus;
        cloneEntity.orderIncome = this.orderIncome;
        cloneEntity.orderIncomeDisplay = this.orderIncomeDisplay;
        cloneEntity.displayStatus = this.displayStatus;
        cloneEntity.highlight = this.highlight;
        cloneEntity.highlightType = this.highlightType;
        cloneEntity.displayInfo = this.displayInfo;
        cloneEntity.countDownInfo = this.countDownInfo;
        cloneEntity.actions = this.actions;
        cloneEntity.itemReadyEtaOffsetInfo = this.itemReadyEtaOffsetInfo;
        cloneEntity.shopConfirmTimeOffsetInfo = this.shopConfirmTimeOffsetInfo;
        cloneEntity.createTimeOffsetInfo = this.createTimeOffsetInfo;
        cloneEntity.remark = this.remark;
        cloneEntity.printed = this.printed;
        cloneEntity.expectedIncomeDisplay = this.expectedIncomeDisplay;
        cloneEntity.receiverInfo = this.receiverInfo;
        cloneEntity.extActions = this.extActions;
        cloneEntity.total = this.total;
        cloneEntity.payTag = this.payTag;
        cloneEntity.localFlag = this.localFlag;
        cloneEntity.deliveryType = this.deliveryType;
        cloneEntity.deliveryTypeText = this.deliveryTypeText;
        cloneEntity.displayNum = this.displayNum;
        cloneEntity.statusTags = this.statusTags;
        cloneEntity.initiator = this.initiator;
        cloneEntity.responsible = this.responsible;
        cloneEntity.incomeReduce = this.incomeReduce;
        cloneEntity.incomeReduceDisplay = this.incomeReduceDisplay;
        cloneEntity.reason = this.reason;
        cloneEntity.sourceDescription = this.sourceDescription;
        cloneEntity.appealInfo = this.appealInfo;
        return cloneEntity;
    }
}
