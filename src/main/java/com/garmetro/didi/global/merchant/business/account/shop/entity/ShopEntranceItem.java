/*
 * Plain data holder for one shop entrance entry, with each public field bound to the JSON key in
 * its annotation and constants naming the two type values and the default.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class ShopEntranceItem {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    /**
     * Aliases TYPE_ONE, so the default follows any change to that value.
     */
    public static final int TYPE_DEFAULT = TYPE_ONE;

    @JsonField("icon")
    public String icon;

    @JsonField("text")
    public String text;

    @JsonField("isSupport")
    public boolean isSupport;

    @JsonField("url")
    public String url;

    @JsonField("type")
    public int type;

    @JsonField("remindText")
    public String remindText;

    @JsonField("showImgIcon")
    public int showImgIcon;

}
