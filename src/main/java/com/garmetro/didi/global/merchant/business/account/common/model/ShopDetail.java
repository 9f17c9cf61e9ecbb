/*
 * Holds one shop's profile as public fields, each bound to a JSON key by @JsonField, so a JSON
 * library can fill and write it directly; callers can also use the getters and setters. There are
 * three ways to build one. The no-argument constructor leaves every field at its Java default. The
 * Shop constructor copies only id, name and logo. The copy constructor copies every field one by
 * one but shares the list and bdInfo references with its source. Two JSON keys differ from their
 * field names: "mContractorId" feeds contractorId and "desc" feeds description.
 */
package com.garmetro.didi.global.merchant.business.account.common.model;

import java.util.ArrayList;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class ShopDetail {

    @JsonField("shopId")
    public String shopId;

    @JsonField("bizStatus")
    public int bizStatus;

    @JsonField("shopStatus")
    public int shopStatus;


    /**
     * The JSON key keeps the "m" prefix while the Java field drops it, so renaming the field is
     * harmless but the key string must still match the payload.
     */
    @JsonField("mContractorId")
    public String contractorId;

    @JsonField("docId")
    public String docId;

    /**
     * Primitive coordinates cannot be null; a ShopDetail that no parser or setter touched reports
     * 0.0 here and in lng.
     */
    @JsonField("lat")
    public double lat;

    @JsonField("lng")
    public double lng;

    @JsonField("shopName")
    public String shopName;

    /**
     * The "desc" key lands in description, and getDescription/setDescription use the field name,
     * not the key.
     */
    @JsonField("desc")
    public String description;

    @JsonField("brand")
    public String brand;

    @JsonField("logoImg")
    public String logoImg;

    @JsonField("address")
    public String address;

    @JsonField("contact")
    public String contact;

    @JsonField("avgProduceTime")
    public int avgProduceTime;

    @JsonField("bdName")
    public String bdName;

    @JsonField("bdPhone")
    public String bdPhone;

    /**
     * Left null by the no-argument and Shop constructors, so readers of getShopPics must allow for
     * null as well as an empty list.
     */
    @JsonField("shopPics")
    public ArrayList<String> shopPics;

    @JsonField("csPhone")
    public String csPhone;

    @JsonField("poi")
    public String poi;

    @JsonField("whatsApp")
    public String whatsApp;

    @JsonField("complaintPhone")
    public String complaintPhone;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContractorId(String contractorId) {
        this.contractorId = contractorId;
    }

    public void setCsPhone(String csPhone) {
        this.csPhone = csPhone;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopPics(ArrayList<String> shopPics) {
        this.shopPics = shopPics;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getAddress() {
        return address;
    }

    public int getAvgProduceTime() {
        return avgProduceTime;
    }

    /**
     * Returns bdInfo, which is declared further down at the end of the field list; Java allows use
     * before the declaration line.
     */
    public BdContactInfo getBdInfo() {
        return bdInfo;
    }

    public String getBdName() {
        return bdName;
    }

    public String getBdPhone() {
        return bdPhone;
    }

    public int getBizStatus() {
        return bizStatus;
    }

    public String getBrand() {
        return brand;
    }

    public String getContact() {
        return contact;
    }

    public String getContractorId() {
        return contractorId;
    }

    public String getCsPhone() {
        return csPhone;
    }

    public String getDescription() {
        return description;
    }

    public String getDocId() {
        return docId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public String getPoi() {
        return poi;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public ArrayList<String> getShopPics() {
        return shopPics;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvgProduceTime(int avgProduceTime) {
        this.avgProduceTime = avgProduceTime;
    }

    public void setBdInfo(BdContactInfo bdContactInfo) {
        this.bdInfo = bdContactInfo;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public void setBdPhone(String bdPhone) {
        this.bdPhone = bdPhone;
    }

    public void setBizStatus(int bizStatus) {
        this.bizStatus = bizStatus;
    }

    /**
     * Declared after the accessors but still part of the JSON mapping and of the copy constructor,
     * so it behaves like the other fields.
     */
    @JsonField("bdInfo")
    public BdContactInfo bdInfo;

    public ShopDetail() {

    }

    /**
     * Only three values come from Shop, and the logo lands in logoImg; every other string stays
     * null, numbers stay 0 and shopPics stays null.
     */
    public ShopDetail(Shop shop) {
        this.shopId = shop.getShopId();
        this.shopName = shop.getShopName();
        this.logoImg = shop.getLogo();
    }

    /**
     * Copies field by field, so any field added to the class must also be added here or copies
     * will silently lose it.
     */
    public ShopDetail(ShopDetail shopDetail) {
        this.shopId = shopDetail.shopId;
        this.bizStatus = shopDetail.bizStatus;
        this.shopStatus = shopDetail.shopStatus;
        this.contractorId = shopDetail.contractorId;
        this.docId = shopDetail.docId;
        this.lat = shopDetail.lat;
        this.lng = shopDetail.lng;

        this.shopName = shopDetail.shopName;
        this.description = shopDetail.description;
        this.brand = shopDetail.brand;
        this.logoImg = shopDetail.logoImg;

        this.address = shopDetail.address;
        this.contact = shopDetail.contact;
        this.avgProduceTime = shopDetail.avgProduceTime;
        this.bdName = shopDetail.bdName;
        this.bdPhone = shopDetail.bdPhone;
        // Copies the list reference, so adding or removing pictures through either object changes
        // both.
        this.shopPics = shopDetail.shopPics;
        this.csPhone = shopDetail.csPhone;
        this.poi = shopDetail.poi;
        this.whatsApp = shopDetail.whatsApp;
        this.complaintPhone = shopDetail.complaintPhone;
        // bdInfo is also shared, not cloned, so changes to the contact info object show through
        // every copy.
        this.bdInfo = shopDetail.bdInfo;
    }
}
