/*
 * Holds the display settings of one floating item as public fields: main text, icon, sub text,
 * enabled and selected flags, and a style number. clone() makes a shallow copy through
 * Object.clone, so the copy shares the text and icon objects with the source.
 */
package com.didi.rfusion.widget.floating;

import androidx.annotation.NonNull;

public class RFFloatingAttr implements Cloneable {

    @Override
    @NonNull
    public RFFloatingAttr clone() {
        RFFloatingAttr clone;
        try {
            clone = (RFFloatingAttr) super.clone();
        } catch (Exception e) {
            // If the copy fails, a fresh instance with every field at its default is returned
            // instead of null.
            clone = new RFFloatingAttr();
            e.printStackTrace();
        }
        return clone;
    }

    public RFFloatingAttr(RFFloatingTextAttr textAttr, RFFloatingIconAttr iconAttr, RFFloatingTextAttr subTextAttr, boolean enabled, boolean selected, int style) {
        this.textAttr = textAttr;
        this.iconAttr = iconAttr;
        this.subTextAttr = subTextAttr;
        this.enabled = enabled;
        this.selected = selected;
        this.style = style;
    }

    public RFFloatingAttr() {

    }

    public RFFloatingTextAttr textAttr;
    public RFFloatingIconAttr iconAttr;
    public RFFloatingTextAttr subTextAttr;
    public boolean enabled;
    public boolean selected;

    public int style;

}
