/*
 * Holds a shop's online-status data as public fields filled from the JSON keys named in the
 * @JsonField annotations, and carries the same data across Android Parcels. The Parcel constructor
 * and writeToParcel handle all 29 fields in one fixed sequence that differs from the declaration
 * order, so any change to one needs the matching change to the other. The is... helpers turn
 * integer flags into booleans, treating only a specific value as true. The helpers that consult a
 * nested object return false when that object is null. equals and hashCode both cover all 29
 * fields, so instances can be compared and used as hash keys consistently.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.Objects;

@SuppressLint("MemberName")
@JsonNullPolicy
public class ShopOnlineStatusEntity implements Parcelable {
    @JsonField(value = "shopId")
    public String shopId;
    /**
     * No helper reads this status code. An instance made with the no-arg constructor holds 0 until
     * JSON or a Parcel sets it.
     */
    @JsonField(value = "shopOnlineStatus")
    public int shopOnlineStatus = 0;
    @JsonField(value = "shopOnlineStatusMsgForB")
    public String shopOnlineStatusMsgForB;
    @JsonField(value = "shopOnlineStatusDescForB")
    public String shopOnlineStatusDescForB;
    @JsonField(value = "shopOnlineStatusReason")
    public String shopOnlineStatusReason;//【商家】离线状态原因
    @JsonField(value = "url")
    public String url;
    @JsonField(value = "shopBizTimeStr")
    public String shopBizTimeStr;
    @JsonField(value = "banReason")
    public String banReason;
    @JsonField(value = "banAdvise")
    public String banAdvise;//停业(营业)原因建议
    /**
     * Only the value 1 makes isAutoOpen true. The annotation names 1 as its default, while the
     * Java initialiser leaves 0 for an instance built directly.
     */
    @JsonField(value = "autoOpen", defaultInt = 1)
    public int autoOpen;
    /**
     * The two phone fields map to keys that differ only in letter case, "BDPhone" and "bdPhone".
     * Each is stored, parcelled and compared on its own.
     */
    @JsonField(value = "BDPhone")
    public String bdPhoneNumber;//【商家】BD号码
    @JsonField(value = "bdPhone")
    public String bdPhone;
    @JsonField(value = "isDisableCloseManual")
    public int isDisableCloseManual;
    /**
     * Three-valued flag: 1 makes isCloseManualOn true, 2 makes isCloseManualOff true, and any
     * other value, such as 0, makes both false.
     */
    @JsonField(value = "closeManualFlag")
    public int closeManualFlag;
    @JsonField(value = "closeManualDetail")
    public CloseManualDetailEntity closeManualDetail;
    @JsonField(value = "bannedGray")
    public int bannedGray;//是否灰色禁用，1：是、0：否
    @JsonField(value = "bannedUntilTime")
    public String bannedUntilTime;//禁用截止时间
    @JsonField(value = "bannedReason")
    public String bannedReason;//【商家】灰色禁用原因
    @JsonField(value = "firstOrderTimeoutMsg", nullable = true)
    public FirstOrderTimeoutNoticeEntity firstOrderTimeoutMsg = null;//首单超时不接单通知
    /**
     * isRiskMaterialClickable, isRiskMaterialShowButton and isRiskMaterialPartyBContact all read
     * this object and give false while it is null.
     */
    @JsonField(value = "shopRiskMaterialEntrance")
    public ShopRiskMaterialEntity shopRiskMaterialEntrance = null;//合规材料入口
    /**
     * Read only through isShopBusy and isShopBusyStrict, which ask it different questions, so the
     * two can disagree for the same state.
     */
    @JsonField(value = "shopBusyState")
    public ShopBusyStatusEntity shopBusyState;

    @JsonField(value = "firstOnline")
    public int firstOnline;
    @JsonField(value = "firstOnlineInfo")
    public ShopFirstOnlineEntity firstOnlineInfo;

    @JsonField(nullable = true, value = "shopOnlineStatusMsgV2")
    public String shopOnlineStatusMsgV2;//【商家】店铺离线提示
    @JsonField(nullable = true, value = "shopOnlineStatusDescV2")
    public String shopOnlineStatusDescV2;//【商家】店铺离线原因解释

    /**
     * The three detail-info fields share one type and are parcelled back to back: network,
     * business status, business time. Swapping two of them in only one Parcel method would
     * silently exchange their contents, since the types still match.
     */
    @JsonField(nullable = true, value = "networkInfo")
    public ShopOnlineDetailInfoEntity networkInfo;

    @JsonField(nullable = true, value = "businessStatusInfo")
    public ShopOnlineDetailInfoEntity businessStatusInfo;

    @JsonField(nullable = true, value = "bizTimeInfo")
    public ShopOnlineDetailInfoEntity bizTimeInfo;

    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    @JsonField(value = "isSupportAppeal")
    public boolean isSupportAppeal;

    /**
     * Reference fields start null and ints at their initialisers (0), until they are assigned from
     * outside.
     */
    public ShopOnlineStatusEntity() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. A Parcel carries no field
     * names, so each read must match the type and position of its write. Here bannedGray,
     * bannedUntilTime and bannedReason come before bdPhone, unlike the declaration order.
     * Inserting or moving one read without the same change in writeToParcel shifts every later
     * field.
     */
    public ShopOnlineStatusEntity(Parcel in) {
        this.shopId = in.readString();
        this.shopOnlineStatus = in.readInt();
        this.shopOnlineStatusMsgForB = in.readString();
        this.shopOnlineStatusDescForB = in.readString();
        this.shopOnlineStatusReason = in.readString();
        this.url = in.readString();
        this.shopBizTimeStr = in.readString();
        this.banReason = in.readString();
        this.banAdvise = in.readString();
        this.autoOpen = in.readInt();
        this.bdPhoneNumber = in.readString();
        this.bannedGray = in.readInt();
        this.bannedUntilTime = in.readString();
        this.bannedReason = in.readString();
        this.bdPhone = in.readString();
        this.isDisableCloseManual = in.readInt();
        this.closeManualFlag = in.readInt();
        // Each nested object is read with its own class's loader so readParcelable can instantiate
        // it. A null written by writeParcelable comes back as null.
        this.closeManualDetail = in.readParcelable(CloseManualDetailEntity.class.getClassLoader());
        this.firstOrderTimeoutMsg = in.readParcelable(FirstOrderTimeoutNoticeEntity.class.getClassLoader());
        this.firstOnline = in.readInt();
        this.firstOnlineInfo = in.readParcelable(ShopFirstOnlineEntity.class.getClassLoader());
        this.shopOnlineStatusMsgV2 = in.readString();
        this.shopOnlineStatusDescV2 = in.readString();
        this.networkInfo = in.readParcelable(ShopOnlineDetailInfoEntity.class.getClassLoader());
        this.businessStatusInfo = in.readParcelable(ShopOnlineDetailInfoEntity.class.getClassLoader());
        this.bizTimeInfo = in.readParcelable(ShopOnlineDetailInfoEntity.class.getClassLoader());
        // The boolean travels as a byte, so any nonzero byte reads as true.
        this.isSupportAppeal = in.readByte() != 0;
        this.shopRiskMaterialEntrance = in.readParcelable(ShopRiskMaterialEntity.class.getClassLoader());
        this.shopBusyState = in.readParcelable(ShopBusyStatusEntity.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel. newArray only
     * allocates the array and leaves every slot null.
     */
    public static final Creator<ShopOnlineStatusEntity> CREATOR = new Creator<ShopOnlineStatusEntity>() {
        @Override
        public ShopOnlineStatusEntity createFromParcel(Parcel in) {
            return new ShopOnlineStatusEntity(in);
        }

        @Override
        public ShopOnlineStatusEntity[] newArray(int size) {
            return new ShopOnlineStatusEntity[size];
        }
    };

    public boolean isAutoOpen() {
        return autoOpen == 1;
    }

    /**
     * Same rule as isAutoOpen: only 1 counts; firstOnlineInfo is not consulted.
     */
    public boolean isFirstOnline() {
        return firstOnline == 1;
    }

    /**
     * A null busy state means not busy rather than an exception. Otherwise the result is whatever
     * isBusy on the nested object reports.
     */
    public boolean isShopBusy() {
        return this.shopBusyState != null && this.shopBusyState.isBusy();
    }

    public boolean isCloseManualOn() {
        return closeManualFlag == 1;
    }

    public boolean isCloseManualOff() {
        return closeManualFlag == 2;
    }

    public boolean isCloseManualDisabled() {
        return isDisableCloseManual == 1;
    }

    /**
     * Same null rule as isShopBusy, but it asks isEnableBusy instead of isBusy.
     */
    public boolean isShopBusyStrict() {
        return this.shopBusyState != null && this.shopBusyState.isEnableBusy();
    }

    public boolean isBannedGray() {
        return bannedGray == 1;
    }

    /**
     * Each risk-material check reads one int flag on the nested entity and is true only for 1.
     * When its key is absent, the type adapter fills the flag with -1, which gives false here.
     */
    public boolean isRiskMaterialClickable() {
        if (shopRiskMaterialEntrance != null) {
            return shopRiskMaterialEntrance.getCanClick() == 1;
        }
        return false;
    }

    public boolean isRiskMaterialShowButton() {
        if (shopRiskMaterialEntrance != null) {
            return shopRiskMaterialEntrance.getShowButton() == 1;
        }
        return false;
    }

    public boolean isRiskMaterialPartyBContact() {
        if (shopRiskMaterialEntrance != null) {
            return shopRiskMaterialEntrance.getPartyBContact() == 1;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopId);
        dest.writeInt(this.shopOnlineStatus);
        dest.writeString(this.shopOnlineStatusMsgForB);
        dest.writeString(this.shopOnlineStatusDescForB);
        dest.writeString(this.shopOnlineStatusReason);
        dest.writeString(this.url);
        dest.writeString(this.shopBizTimeStr);
        dest.writeString(this.banReason);
        dest.writeString(this.banAdvise);
        dest.writeInt(this.autoOpen);
        dest.writeString(this.bdPhoneNumber);
        dest.writeInt(this.bannedGray);
        dest.writeString(this.bannedUntilTime);
        dest.writeString(this.bannedReason);
        dest.writeString(this.bdPhone);
        dest.writeInt(this.isDisableCloseManual);
        dest.writeInt(this.closeManualFlag);
        dest.writeParcelable(this.closeManualDetail, flags);
        dest.writeParcelable(this.firstOrderTimeoutMsg, flags);
        dest.writeInt(this.firstOnline);
        dest.writeParcelable(this.firstOnlineInfo, flags);
        dest.writeString(this.shopOnlineStatusMsgV2);
        dest.writeString(this.shopOnlineStatusDescV2);
        dest.writeParcelable(this.networkInfo, flags);
        dest.writeParcelable(this.businessStatusInfo, flags);
        dest.writeParcelable(this.bizTimeInfo, flags);
        dest.writeByte((byte) (this.isSupportAppeal ? 1 : 0));
        dest.writeParcelable(this.shopRiskMaterialEntrance, flags);
        dest.writeParcelable(this.shopBusyState, flags);
    }

    @SuppressLint("ReturnCount")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShopOnlineStatusEntity that = (ShopOnlineStatusEntity) o;

        if (!Objects.equals(shopId, that.shopId)) return false;
        if (shopOnlineStatus != that.shopOnlineStatus) return false;
        if (!Objects.equals(shopOnlineStatusMsgForB, that.shopOnlineStatusMsgForB))
            return false;
        if (!Objects.equals(shopOnlineStatusDescForB, that.shopOnlineStatusDescForB))
            return false;
        if (!Objects.equals(shopOnlineStatusReason, that.shopOnlineStatusReason))
            return false;
        if (!Objects.equals(url, that.url)) return false;
        if (!Objects.equals(shopBizTimeStr, that.shopBizTimeStr)) return false;
        if (!Objects.equals(banReason, that.banReason)) return false;
        if (autoOpen != that.autoOpen) return false;
        // This nested entity is compared by reference. Two separately built entrances with
        // identical contents therefore make the entities unequal.
        if (this.shopRiskMaterialEntrance != that.shopRiskMaterialEntrance) return false;
        if (!Objects.equals(bdPhoneNumber, that.bdPhoneNumber)) return false;
        if (this.isDisableCloseManual != that.isDisableCloseManual) return false;
        if (this.closeManualFlag != that.closeManualFlag) return false;
        if (!Objects.equals(this.closeManualDetail, that.closeManualDetail)) return false;
        if (this.bannedGray != that.bannedGray) return false;
        if (!Objects.equals(bannedUntilTime, that.bannedUntilTime)) return false;
        if (!Objects.equals(bannedReason, that.bannedReason)) return false;
        if (!Objects.equals(bdPhone, that.bdPhone)) return false;
        if (!Objects.equals(firstOrderTimeoutMsg, that.firstOrderTimeoutMsg)) return false;
        if (firstOnline != that.firstOnline) return false;
        if (!Objects.equals(firstOnlineInfo, that.firstOnlineInfo)) return false;

        if (!Objects.equals(shopOnlineStatusMsgV2, that.shopOnlineStatusMsgV2)) return false;
        if (!Objects.equals(shopOnlineStatusDescV2, that.shopOnlineStatusDescV2)) return false;
        if (!Objects.equals(networkInfo, that.networkInfo)) return false;
        if (!Objects.equals(businessStatusInfo, that.businessStatusInfo)) return false;
        if (!Objects.equals(bizTimeInfo, that.bizTimeInfo)) return false;

        if (!Objects.equals(shopBusyState, that.shopBusyState)) return false;
        if (isSupportAppeal != that.isSupportAppeal) return false;
        return Objects.equals(banAdvise, that.banAdvise);
    }

    @Override
    public int hashCode() {
        int result = shopId != null ? shopId.hashCode() : 0;
        result = 31 * result + shopOnlineStatus;
        result = 31 * result + (shopOnlineStatusMsgForB != null ? shopOnlineStatusMsgForB.hashCode() : 0);
        result = 31 * result + (shopOnlineStatusDescForB != null ? shopOnlineStatusDescForB.hashCode() : 0);
        result = 31 * result + (shopOnlineStatusReason != null ? shopOnlineStatusReason.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (shopBizTimeStr != null ? shopBizTimeStr.hashCode() : 0);
        result = 31 * result + (banReason != null ? banReason.hashCode() : 0);
        result = 31 * result + (banAdvise != null ? banAdvise.hashCode() : 0);
        result = 31 * result + autoOpen;
        result = 31 * result + (bdPhoneNumber != null ? bdPhoneNumber.hashCode() : 0);
        result = 31 * result + isDisableCloseManual;
        result = 31 * result + closeManualFlag;
        result = 31 * result + (closeManualDetail != null ? closeManualDetail.hashCode() : 0);
        result = 31 * result + bannedGray;
        result = 31 * result + (bannedUntilTime != null ? bannedUntilTime.hashCode() : 0);
        result = 31 * result + (bannedReason != null ? bannedReason.hashCode() : 0);
        result = 31 * result + (bdPhone != null ? bdPhone.hashCode() : 0);
        result = 31 * result + (firstOrderTimeoutMsg != null ? firstOrderTimeoutMsg.hashCode() : 0);
        result = 31 * result + (shopRiskMaterialEntrance != null ? shopRiskMaterialEntrance.hashCode() : 0);
        result = 31 * result + firstOnline;
        result = 31 * result + (firstOnlineInfo != null ? firstOnlineInfo.hashCode() : 0);
        result = 31 * result + (shopOnlineStatusMsgV2 != null ? shopOnlineStatusMsgV2.hashCode() : 0);
        result = 31 * result + (shopOnlineStatusDescV2 != null ? shopOnlineStatusDescV2.hashCode() : 0);
        result = 31 * result + (networkInfo != null ? networkInfo.hashCode() : 0);
        result = 31 * result + (businessStatusInfo != null ? businessStatusInfo.hashCode() : 0);
        result = 31 * result + (bizTimeInfo != null ? bizTimeInfo.hashCode() : 0);
        result = 31 * result + (isSupportAppeal ? 1 : 0);
        result = 31 * result + (shopBusyState != null ? shopBusyState.hashCode() : 0);
        return result;
    }
}
