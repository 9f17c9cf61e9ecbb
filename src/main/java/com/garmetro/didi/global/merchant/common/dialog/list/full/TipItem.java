/*
 * A popup list item holding a title, a value of any type and optional tips text, which
 * FactoryFullPopupList shows under the row and on the selected row.
 */
package com.garmetro.didi.global.merchant.common.dialog.list.full;

import android.annotation.SuppressLint;

import rui.widget.popup.type.list.PopupList;

@SuppressLint("MemberName")
public class TipItem <T> implements PopupList.Item {
    public T value;
    public String title;

    /**
     * Null until setTips is called.
     */
    public String tips;

    public TipItem(String title,T value) {
        this.title=title;
        this.value=value;
    }

    public T getValue() {
        return value;
    }
    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String title() {
        return title;
    }

}
