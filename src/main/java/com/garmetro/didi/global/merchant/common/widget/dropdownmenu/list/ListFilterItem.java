/*
 * A list item with a changeable selected flag. Its URL is its name, so the drop-down tab shows the
 * name of whichever item is picked.
 */
package com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list;

import android.annotation.SuppressLint;

import app.model.ListItem;

@SuppressLint("MemberName")
public class ListFilterItem extends ListItem {
    public boolean selected;

    @Override
    public String getUrl() {
        return getName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
