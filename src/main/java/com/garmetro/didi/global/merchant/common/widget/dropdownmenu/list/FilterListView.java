/*
 * Contract for an object that feeds filter items to a list, shows refresh errors and exposes the
 * current selection.
 */
package com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list;

import java.util.List;

import app.model.ListItem;

public interface FilterListView<T extends ListItem> {
    void setAllData(List<T> allData);

    void applyAllData(List<T> allData, boolean isAppend);

    void notifyDataChanged();

    T getSelectedItem();

    void showRefreshError(int error, String errMsg);
}
