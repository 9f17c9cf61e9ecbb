package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 联系人信息
 */
@JsonNullPolicy
public class ContactPersonEntity {
    /** 联系人姓名 */
    @JsonField("name")
    public String contactName;
    /** 联系人电话 */
    @JsonField("phone")
    public String contactPhone;
}
