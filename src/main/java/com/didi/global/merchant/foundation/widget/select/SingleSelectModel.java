/*
 * Plain holder for the single-select view's input: the row models to show and one row to select.
 * The view shown here reads only the row list.
 */
package com.didi.global.merchant.foundation.widget.select;

import merchant.ui2.MerchantItemModel;

import java.util.List;

public class SingleSelectModel {

    public List<MerchantItemModel> items;
    public MerchantItemModel selected;

    public List<MerchantItemModel> getItems() {
        return items;
    }

    public MerchantItemModel getSelected() {
        return selected;
    }

    public void setItems(List<MerchantItemModel> items) {
        this.items = items;
    }

    public void setSelected(MerchantItemModel selected) {
        this.selected = selected;
    }
}
