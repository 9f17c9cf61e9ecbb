/*
 * Text paired with a selection flag.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

@SuppressLint("MemberName")
public class TaggedValue {
    public String text;
    public boolean selected;

    /**
     * The one-argument form starts selected; use the two-argument form with false for an
     * unselected value.
     */
    public TaggedValue(String text) {
        this.text = text;
        this.selected = true;
    }

    public TaggedValue(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
