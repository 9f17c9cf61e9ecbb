/*
 * Holds one category node with its level, code, display name and id; only name and id carry
 * @JsonField keys.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class CategoryEntity {
    public int level;

    public String code;

    @JsonField("name")
    public String name;

    @JsonField("id")
    public String id;

    /**
     * Empty constructor leaves level at 0 and all three strings null.
     */
    public CategoryEntity() {
    }

    public CategoryEntity(int level, String code, String name, String id) {
        this.level = level;
        this.code = code;
        this.name = name;
        this.id = id;
    }

}
