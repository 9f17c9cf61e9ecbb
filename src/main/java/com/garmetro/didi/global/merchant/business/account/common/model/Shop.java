/*
 * Holds one shop's profile as parsed from JSON and carries it between Android components. Fields
 * marked with JsonField are filled by JSON parsing; extraStatus and active carry no such
 * annotation and are set from code. A Shop can be duplicated with the copy constructor or written
 * to and restored from a Parcel, and the two Parcel methods must write and read fields in the same
 * order. equals and hashCode treat two shops as the same by shopId and shopOnlineStatus, and
 * equals also requires the same shopName.
 */
package com.garmetro.didi.global.merchant.business.account.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.didi.sdk.util.StringUtils;
import com.garmetro.didi.global.merchant.common.constant.MerchantModelConst;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class Shop implements Parcelable {
   @JsonField("shopId")
   public String shopId;
   @JsonField("shopName")
   public String shopName;
   @JsonField("logo")
   public String logo;
   @JsonField("status")
   public int status;
   @JsonField("url")
   public String url;
   @JsonField("role")
   public int role;
   @JsonField("cityId")
   public String cityId;
   @Deprecated
   @JsonField("showBizStatus")
   public int showBizStatus;
   @JsonField("shopOnlineStatus")
   public int shopOnlineStatus = 0;
   @JsonField("pickingMode")
   public int pickingMode;
  /**
   * Has no JSON key and is not written to the Parcel, so a shop made by the copy constructor or
   * restored from a Parcel starts with true. isActive reads status, not this flag.
   */
  public boolean active = true;

  public Shop() {
  }

  /**
   * Field-by-field shallow copy: timeOffsetInfo and the businessChannel list are shared with the
   * source rather than cloned, so changing the list through one shop changes it in the other. A
   * null shop throws NullPointerException.
   */
  public Shop(Shop shop) {
    shopId = shop.shopId;
    shopName = shop.shopName;
    logo = shop.logo;
    status = shop.status;
    url = shop.url;
    role = shop.role;
    cityId = shop.cityId;
    licenceExpireDoc = shop.licenceExpireDoc;
    currency = shop.currency;
    timezone = shop.timezone;
    apiConfirm = shop.apiConfirm;
    countryCode = shop.countryCode;
    timeOffsetInfo = shop.timeOffsetInfo;
    showBizStatus = shop.showBizStatus;
    extraStatus = shop.extraStatus;
    shopOnlineStatus = shop.shopOnlineStatus;
    shopIsBanned = shop.shopIsBanned;
    countyId = shop.countyId;
    countyGroupId = shop.countyGroupId;
    contractorId = shop.contractorId;
    pickingMode = shop.pickingMode;
    businessType = shop.businessType;
    businessChannel = shop.businessChannel;
  }

  public void setShopId(String shopId) {
    this.shopId = shopId;
  }

  /**
   * api接单确认状态
   */
  @JsonField("isApiConfirm")
  public boolean apiConfirm;

  public void setApiConfirm(boolean apiConfirm) {
    this.apiConfirm = apiConfirm;
  }

  public boolean isApiConfirm() {
    return apiConfirm;
  }

  @Override
  public String toString() {
    // Prints only four fields, under the labels mId, mName, mIsApiConfirm and contractorId.
    return "Shop{" +
            "mId='" + shopId + '\'' +
            ", mName='" + shopName + '\'' +
            ", mIsApiConfirm='" + apiConfirm + '\'' +
            ", contractorId='" + contractorId + '\'' +
            '}';
  }

  public String getShopId() {
    return shopId;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  public void setShopOnlineStatus(int shopOnlineStatus) {
    this.shopOnlineStatus = shopOnlineStatus;
  }

  public void setPickingMode(int pickingMode) {
    this.pickingMode = pickingMode;
  }

  public String getLogo() {
    return logo;
  }

  public String getShopName() {
    return shopName;
  }

  public int getShopOnlineStatus() {
    return shopOnlineStatus;
  }

  public int getPickingMode() {
    return pickingMode;
  }

  /**
   * The meaning of pickingMode values is left to MerchantModelConst.PickingModeType.isPickingMode.
   */
  public boolean isPickingModeEnabled() {
    return MerchantModelConst.PickingModeType.isPickingMode(pickingMode);
  }

  public void setRole(int role) {
    this.role = role;
  }

  public int getRole() {
    return role;
  }

  /**
   * A cityId that StringUtils.isEmpty reports as empty yields 0. Otherwise Long.parseLong is used,
   * so "1234" gives 1234L and a non-numeric value throws NumberFormatException.
   */
  public long getCityIdAsLong() {
    if (StringUtils.isEmpty(cityId)) {
      return 0L;
    }

    return Long.parseLong(cityId);
  }

  /**
   * Any nonzero status counts as active, so status 2 gives true and only 0 gives false.
   */
  public boolean isActive() {
    return status != 0;
  }

  /**
   * 商家业务类型
   */
  @JsonField("businessType")
  public int businessType;

  public void setBusinessType(int businessType) {
    this.businessType = businessType;
  }

  public boolean isBusinessTypeThree() {
    return businessType == 3;
  }

  public int getBusinessType() {
    return businessType;
  }

  /**
   * Stores the id as its decimal string, so getCityIdAsLong returns the same number.
   */
  public void setCityId(long cityId) {
    this.cityId = String.valueOf(cityId);
  }

  /**
   * 商家状态
   */
  @JsonField("shopIsBanned")
  public int shopIsBanned;

  public void setShopIsBanned(int shopIsBanned) {
    this.shopIsBanned = shopIsBanned;
  }

  public int getShopIsBanned() {
    return shopIsBanned;
  }

  /**
   * 子状态
   */
  public int extraStatus;

  public void setExtraStatus(int extraStatus) {
    this.extraStatus = extraStatus;
  }

  public int getExtraStatus() {
    return extraStatus;
  }

  /**
   * 商家营业执照上的过期时间
   */
  @JsonField("licenceExpireDoc")
  public String licenceExpireDoc;

  public void setLicenceExpireDoc(String licenceExpireDoc) {
    this.licenceExpireDoc = licenceExpireDoc;
  }

  public String getLicenceExpireDoc() {
    return licenceExpireDoc;
  }

  @JsonField("timeOffsetInfo")
  public TimeOffsetInfoEntity timeOffsetInfo;

  public TimeOffsetInfoEntity getTimeOffsetInfo() {
    return timeOffsetInfo;
  }

  @JsonField("currency")
  public String currency;
  @JsonField("timezone")
  public String timezone;

  public String getTimezone() {
    return timezone;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  @JsonField("countryCode")
  public String countryCode;
  @JsonField("countyId")
  public String countyId;
  @JsonField("countyGroupId")
  public String countyGroupId;
  @JsonField("contractorId")
  public String contractorId;
  /**
   * 业务渠道
   */
  @JsonField("businessChannel")
  public List<Integer> businessChannel;

  /**
   * contains(2) autoboxes to Integer 2 and matches by value. businessChannel must be non-null when
   * this is called.
   */
  public boolean hasChannelTwo() {
    return businessChannel.contains(2);
  }

  public int describeContents() {
    return 0;
  }

  /**
   * The write order defines the Parcel layout, and Shop(Parcel) reads in exactly this order. A new
   * field must go at the same position in both methods, or later fields are read from the wrong
   * slot. apiConfirm is written as one byte, 1 or 0.
   */
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(shopId);
    dest.writeString(shopName);
    dest.writeString(logo);
    dest.writeInt(status);
    dest.writeString(licenceExpireDoc);
    dest.writeString(url);
    dest.writeInt(role);
    dest.writeString(cityId);
    dest.writeInt(shopOnlineStatus);
    dest.writeString(currency);
    dest.writeString(timezone);
    dest.writeByte((byte) (apiConfirm ? 1 : 0));
    dest.writeString(countryCode);
    dest.writeParcelable(timeOffsetInfo, flags);
    dest.writeInt(showBizStatus);
    dest.writeInt(extraStatus);
    dest.writeInt(shopIsBanned);
    dest.writeString(countyId);
    dest.writeString(countyGroupId);
    dest.writeString(contractorId);
    dest.writeInt(pickingMode);
    dest.writeInt(businessType);
    dest.writeList(businessChannel);
  }

  public Shop(Parcel in) {
    shopId = in.readString();
    shopName = in.readString();
    logo = in.readString();
    status = in.readInt();
    licenceExpireDoc = in.readString();
    url = in.readString();
    role = in.readInt();
    cityId = in.readString();
    shopOnlineStatus = in.readInt();
    currency = in.readString();
    timezone = in.readString();
    // Any nonzero byte reads back as true.
    apiConfirm = in.readByte() != 0;
    countryCode = in.readString();
    // A failure while reading timeOffsetInfo is printed, leaves the field null, and reading
    // continues with showBizStatus.
    try {
      timeOffsetInfo = in.readParcelable(TimeOffsetInfoEntity.class.getClassLoader());
    } catch (Exception e) {
      e.printStackTrace();
    }
    showBizStatus = in.readInt();
    extraStatus = in.readInt();
    shopIsBanned = in.readInt();
    countyId = in.readString();
    countyGroupId = in.readString();
    contractorId = in.readString();
    pickingMode = in.readInt();
    businessType = in.readInt();
    // A fresh list is created here because readList appends into the list it is given.
    businessChannel = new ArrayList<>();
    in.readList(businessChannel, Integer.class.getClassLoader());
  }

  /**
   * Lets Android rebuild single Shop objects and Shop arrays from a Parcel through Shop(Parcel).
   */
  public static final Creator<Shop> CREATOR = new Creator<Shop>() {
    @Override
    public Shop createFromParcel(Parcel in) {
      return new Shop(in);
    }

    @Override
    public Shop[] newArray(int size) {
      return new Shop[size];
    }
  };

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public String getContractorId() {
    return contractorId;
  }

  public void setContractorId(String contractorId) {
    this.contractorId = contractorId;
  }

  /**
   * Two shops are equal when they have the same class, shopOnlineStatus, shopName and shopId; a
   * null shopName or shopId equals only null. Other fields, such as status or role, are ignored.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Shop shop = (Shop)o;
    if (shopOnlineStatus != shop.shopOnlineStatus) {
      return false;
    }
    if (!Objects.equals(getShopName(), shop.getShopName())) {
      return false;
    }
    return shopId != null ? shopId.equals(shop.shopId) : shop.shopId == null;
  }

  /**
   * Combines only shopId and shopOnlineStatus, a subset of what equals compares, so equal shops
   * always get equal hash codes. For example, a null shopId with shopOnlineStatus 1 gives 31*0+1 =
   * 1.
   */
  @Override
  public int hashCode() {
    int result = shopId != null ? shopId.hashCode() : 0;
    result = 31 * result + shopOnlineStatus;
    return result;
  }
}
