/*
 * Holds one shop's detail record, filled from the JSON keys named in the json2 annotations. Fields
 * are public and hold text, image URLs, audit sub-objects and int flags. Int flags are read as
 * booleans by comparing with zero, as getCanUpdateHeadImg does. isBrandContracted compares the
 * contractor-relation string with a shared constant. clone makes a shallow copy through
 * Object.clone, so taxPics and the nested audit objects stay shared between the original and the
 * copy.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import android.annotation.SuppressLint;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import constants.ValueConstants;

@JsonNullPolicy
@SuppressLint("MemberName")
public class ShopDetailEntity implements Cloneable {
    @JsonField("name")
    public String name;
    @JsonField("logo")
    public String logo;
    @JsonField("address")
    public String address;

    @JsonField("headImg")
    public String headImg;

    @JsonField("frontPhoto")
    public String frontPhoto;

    @JsonField("shopSurroundings")
    public String shopSurroundings;

    @JsonField("shopEntrance")
    public String shopEntrance;

    @JsonField("taxPics")
    public List<String> taxPics;
    @JsonField("taxId")
    public String taxId;

    @JsonField("addrDesc")
    public String addrDesc;
    /**
     * Marked deprecated, but toString still prints it under the label addressUrl.
     */
    @Deprecated
    @JsonField("addrLink")
    public String addrLink;
    @JsonField("addrLinkForUpdate")
    public String addrLinkForUpdate;

    // 新头像
    @JsonField("headImgInfo")
    public StoreHeadEntity headImgInfo;

    /**
     * Int flag read by getCanUpdateHeadImg, where any nonzero value counts as true.
     */
    @JsonField("canUpdateHeadImg")
    public int canUpdateHeadImg;

    @JsonField("nameAuditInfo")
    public ShopNameAuditInfo nameAuditInfo;
    @JsonField("nameAuditGray")
    public int nameAuditGray;

    @JsonField("logoImgInfo")
    public ShopLogoAuditInfo logoImgInfo;
    @JsonField("frontImgInfo")
    public ShopImageAuditInfo frontImgInfo;

    @JsonField("minOrderPrice")
    public int minOrderPrice;

    @JsonField("minOrderPriceDisplay")
    public String minOrderPriceDisplay;

    @JsonField("isShowMinOrderPrice")
    public int isShowMinOrderPrice;

    @JsonField("isShowImageReviewAppeal")
    public int isShowImageReviewAppeal;

    @JsonField("headImgAiOptimizeInfo")
    public ShopImageUploadConfig headImgAiOptimizeInfo;

    @JsonField("shopBrandContractorRelation")
    public String shopBrandContractorRelation;

    @Override
    public ShopDetailEntity clone() {
        // On any exception from Object.clone, the caller gets a fresh entity with default field
        // values instead of a copy, so the result is never null.
        ShopDetailEntity shopDetailEntit;
        try {
            shopDetailEntit = (ShopDetailEntity) super.clone();
        } catch (final Exception e) {
            shopDetailEntit = new ShopDetailEntity();
            e.printStackTrace();
        }
        return shopDetailEntit;
    }

    /**
     * Returns a boxed Boolean that is true for any nonzero flag. For example, 1 or -1 give true
     * and 0 gives false.
     */
    public Boolean getCanUpdateHeadImg() {
        return canUpdateHeadImg != 0;
    }

    /**
     * 店铺是否绑定品牌
     */
    public boolean isBrandContracted() {
        // A relation that StringUtils treats as empty means not contracted. Otherwise the shop
        // counts as contracted only when the string exactly equals ValueConstants.codeTwo, with
        // case counting.
        if (StringUtils.isEmpty(shopBrandContractorRelation)) {
            return false;
        }
        return shopBrandContractorRelation.equals(ValueConstants.codeTwo);
    }


    @Override
    public String toString() {
        // Several labels differ from the JSON keys, such as address printed as addr and frontPhoto
        // as storeFaceUrl, so log lines can't be searched by JSON key.
        return "ShopDetailEntity{" +
                "name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", addr='" + address + '\'' +
                ", headImg='" + headImg + '\'' +
                ", storeFaceUrl='" + frontPhoto + '\'' +
                ", surroundingsUrl='" + shopSurroundings + '\'' +
                ", buildingEntranceUrl='" + shopEntrance + '\'' +
                ", taxPics=" + taxPics +
                ", taxId='" + taxId + '\'' +
                ", addressDesc='" + addrDesc + '\'' +
                ", addressUrl='" + addrLink + '\'' +
                ", addrLinkForUpdate='" + addrLinkForUpdate + '\'' +
                ", headInfo=" + headImgInfo +
                ", logoImgInfo=" + logoImgInfo +
                ", frontImgInfo=" + frontImgInfo +
                ", canUpdateHeadImg=" + canUpdateHeadImg +
                ", shopNameAuditInfo=" + nameAuditInfo +
                ", nameAuditGray=" + nameAuditGray +
                ", isShowImageReviewAppeal=" + isShowImageReviewAppeal +
                ", minOrderPrice=" + minOrderPrice +
                ", minOrderPriceDisplay='" + minOrderPriceDisplay + '\'' +
                ", isShowMinOrderPrice=" + isShowMinOrderPrice +
                ", headImgAiOptimizeInfo=" + headImgAiOptimizeInfo +
                ", shopBrandContractorRelation=" + shopBrandContractorRelation +
                '}';
    }
}
