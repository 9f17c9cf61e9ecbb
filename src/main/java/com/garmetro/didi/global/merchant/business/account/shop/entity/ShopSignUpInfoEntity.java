/*
 * Describes one sign-up activity entry bound from JSON: names, intro text, an optional subsidy, a
 * new-tag flag, expiry and join-count texts, and a route URL. getLinkUrl builds the link to open
 * by adding the caller's channel as a query parameter to routeURL. equals and hashCode compare
 * entries by value, and the subsidy is compared through SubsidyEntity's own equals and hashCode.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.didi.soda.web.tools.UrlUtils;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import logging.Logger;

import java.util.HashMap;
import java.util.Map;

@JsonNullPolicy()
@SuppressLint(value = "MemberName")
public class ShopSignUpInfoEntity {
    /**
     * Logger tag used when getLinkUrl fails.
     */
    public static final String TAG = "ShopSignUpInfoEntityTAG";
    /**
     * Query parameter key under which getLinkUrl adds the caller's channel.
     */
    public static final String FROM_CHANNEL = "fromChannel";
    @JsonField(value = "actTypeName")
    public String actTypeName;
    @JsonField(value = "actName")
    public String actName;
    @JsonField(value = "introText")
    public String introText;
    /**
     * The only field here declared with nullable = true; equals and hashCode both handle a null
     * subsidy.
     */
    @JsonField(value = "subsidy", nullable = true)
    public SubsidyEntity subsidy;
    @JsonField(value = "isNewTag")
    public boolean isNewTag;
    @JsonField(value = "expiredText")
    public String expiredText;
    @JsonField(value = "joinDisplayNum")
    public String joinDisplayNum;
    @JsonField(value = "routeURL")
    public String routeURL;
    
    public ShopSignUpInfoEntity() {
        super();
    }
    
    /**
     * Parses routeURL and puts the channel into a one-entry map, so channel home gives
     * {fromChannel=home}. UrlUtils.appendParams then adds that map to the Uri, and the result is
     * returned as a string.
     */
    public String getLinkUrl(final String fromChannel) {
        try {
            Uri uri = Uri.parse(this.routeURL);
            Map<String, String> kv = new HashMap<String, String>();
            kv.put(FROM_CHANNEL, fromChannel);
            return UrlUtils.appendParams(uri, kv).toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger(TAG).debug("getLinkUrl e " + e.getMessage());
            return this.routeURL;
        }
    }
    
    @SuppressLint(value = "ReturnCount")
    @Override()
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ShopSignUpInfoEntity that = (ShopSignUpInfoEntity) o;
        if (actTypeName != null ? !actTypeName.equals(that.actTypeName) : that.actTypeName != null) {
            return false;
        }
        if (actName != null ? !actName.equals(that.actName) : that.actName != null) {
            return false;
        }
        if (introText != null ? !introText.equals(that.introText) : that.introText != null) {
            return false;
        }
        // Goes through SubsidyEntity.equals, which compares platformSubsidy by value.
        if (subsidy != null ? !subsidy.equals(that.subsidy) : that.subsidy != null) {
            return false;
        }
        if (isNewTag != that.isNewTag) {
            return false;
        }
        if (expiredText != null ? !expiredText.equals(that.expiredText) : that.expiredText != null) {
            return false;
        }
        if (joinDisplayNum != null ? !joinDisplayNum.equals(that.joinDisplayNum) : that.joinDisplayNum != null) {
            return false;
        }
        return routeURL != null ? routeURL.equals(that.routeURL) : that.routeURL == null;
    }
    
    @Override()
    public int hashCode() {
        int result = actTypeName != null ? actTypeName.hashCode() : 0;
        result = 31 * result + (actName != null ? actName.hashCode() : 0);
        result = 31 * result + (introText != null ? introText.hashCode() : 0);
        result = 31 * result + (subsidy != null ? subsidy.hashCode() : 0);
        result = 31 * result + (expiredText != null ? expiredText.hashCode() : 0);
        result = 31 * result + (joinDisplayNum != null ? joinDisplayNum.hashCode() : 0);
        result = 31 * result + (routeURL != null ? routeURL.hashCode() : 0);
        return result;
    }
}
