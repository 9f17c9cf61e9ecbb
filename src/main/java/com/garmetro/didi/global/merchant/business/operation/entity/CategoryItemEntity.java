/*
 * Holds one category choice: "id" and "name" are mapped from JSON keys, while index and selected
 * carry no JSON key mapping.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint(value = {"MemberName"})
public class CategoryItemEntity {
    @JsonField("id")
    public String id;

    @JsonField("name")
    public String name;

    public int index;

    public boolean selected;
}
