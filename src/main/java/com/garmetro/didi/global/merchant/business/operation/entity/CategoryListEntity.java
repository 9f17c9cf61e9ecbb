/*
 * Wraps the list of CategoryItemEntity entries read from the JSON key categories.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class CategoryListEntity {
    @JsonField("categories")
    public List<CategoryItemEntity> categories;
}
