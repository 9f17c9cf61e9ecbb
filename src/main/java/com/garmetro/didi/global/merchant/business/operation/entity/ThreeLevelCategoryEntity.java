/*
 * Groups the main, second and third category levels, each as a nested CategoryEntity read from its
 * own JSON key.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class ThreeLevelCategoryEntity {
    @JsonField("mainCategory")
    public CategoryEntity mainCategory;

    @JsonField("secondCategory")
    public CategoryEntity secondCategory;

    @JsonField("thirdCategory")
    public CategoryEntity thirdCategory;
}
