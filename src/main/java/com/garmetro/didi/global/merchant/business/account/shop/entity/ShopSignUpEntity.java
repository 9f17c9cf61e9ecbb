/*
 * Holds a shop sign-up summary read from JSON: a base link, a count, a button label and a list of
 * sign-up items, each wrapping an info block. The intro, activity-type and activity-name getters
 * read only the first item's info and return "" when the list is empty, so signUpItems must stay
 * non-null; createEmpty and the JSON adapter both set an empty list. getLinkUrl builds the
 * outgoing link by adding a channel query parameter to url. equals and hashCode use the same four
 * fields, so equal instances hash alike.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.didi.soda.web.tools.UrlUtils;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import logging.Logger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonNullPolicy
@SuppressLint({"MemberName", "DeclarationOrder"})
public class ShopSignUpEntity {

    // Logger tag used only by getLinkUrl when building the link fails.
    public static final String TAG = "ShopSignUpEntityTAG";
    // Query parameter name that getLinkUrl adds with the caller's channel as its value.
    public static final String FROM_CHANNEL = "fromChannel";
    // Channel codes for the fromChannel value; getLinkUrl accepts any string and does not check
    // against these.
    public static final String CHANNEL_102 = "102";
    public static final String CHANNEL_103 = "103";
    public static final String CHANNEL_104 = "104";

    // Base link; getLinkUrl returns it unchanged if adding the channel parameter throws.
    @JsonField("url")
    public String url;

    // Only positive counts pass hasSignUpNum; the JSON adapter leaves -1 when the key is absent
    // and createEmpty uses 0, so both read as "no count".
    @JsonField("signUpNum")
    public int signUpNum;

    @JsonField("buttonText")
    public String buttonText;

    // Mapped from the JSON key "list"; the text getters look only at index 0, so later items never
    // affect them.
    @JsonField("list")
    public List<ShopSignUpEntity2> signUpItems;

    // Every reference field is non-null here, so the getters can run without null checks and
    // return "" for the empty list.
    public static ShopSignUpEntity createEmpty() {
        ShopSignUpEntity entity = new ShopSignUpEntity();
        entity.url = "";
        entity.signUpNum = 0;
        entity.signUpItems = new ArrayList<>();
        entity.buttonText = "";
        return entity;
    }

    public boolean hasSignUpItems() {
        // Needs a non-null list; an empty list gives false, which sends the text getters to their
        // "" fallback.
        return this.signUpItems.size() > 0;
    }

    public String getIntroText() {
        if (hasSignUpItems()) {
            // Only the first item's info is used; with two items the second item's introText is
            // ignored.
            return this.signUpItems.get(0).signUpInfo.introText;
        }
        return "";
    }

    public String getActTypeName() {
        if (hasSignUpItems()) {
            return this.signUpItems.get(0).signUpInfo.actTypeName;
        }
        return "";
    }

    public String getActName() {
        if (hasSignUpItems()) {
            return this.signUpItems.get(0).signUpInfo.actName;
        }
        return "";
    }

    public boolean hasSignUpNum() {
        return this.signUpNum > 0;
    }

    public String getButtonText() {
        return buttonText;
    }

    // Appends the channel as a query parameter; falls back to the raw url on failure.
    public String getLinkUrl(String channel) {
        String linkUrl;
        try {
            // Any exception from parsing or appending lands in the catch below, which returns the
            // bare url instead of failing the caller.
            Uri uri = Uri.parse(url);
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put(FROM_CHANNEL, channel);
            Uri linkUri = UrlUtils.appendParams(uri, paramMap);
            linkUrl = linkUri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.getLogger(TAG).debug("getLinkUrl e " + e.getMessage());
            linkUrl = url;
        }
        return linkUrl;
    }

    public List<ShopSignUpEntity2> getSignUpItems() {
        return signUpItems;
    }

    @Override
    @SuppressLint("ReturnCount")
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a subclass instance is never equal to this one, which keeps
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        ShopSignUpEntity that = (ShopSignUpEntity) o;

        if (signUpNum != that.signUpNum) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null)
            return false;
        // List equality compares elements in order using ShopSignUpEntity2.equals.
        return signUpItems != null ? signUpItems.equals(that.signUpItems) : that.signUpItems == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields equals compares, with multiplier 31; for null strings, null list
        // and signUpNum 5: 0, then 31*0+5=5, then 31*5=155, then 31*155=4805.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + signUpNum;
        result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
        result = 31 * result + (signUpItems != null ? signUpItems.hashCode() : 0);
        return result;
    }


    // Source retention discards this annotation at compile time, and nothing in this class is
    // annotated with it.
    @Retention(RetentionPolicy.SOURCE)
    public @interface Channel {
    }
}
