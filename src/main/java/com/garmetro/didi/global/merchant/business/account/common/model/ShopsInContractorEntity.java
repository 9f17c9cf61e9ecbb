/*
 * Holds one page of a contractor's shops (page number, page size, total count and the shop list),
 * filled from same-named JSON keys.
 */
package com.garmetro.didi.global.merchant.business.account.common.model;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class ShopsInContractorEntity {
    @JsonField(value = "contractorId")
    public String contractorId;

    @JsonField(value = "page")
    public int page;

    @JsonField(value = "pageSize")
    public int pageSize;

    @JsonField(value = "total")
    public int total;

    @JsonField(value = "shops")
    public List<Shop> shops;

}
