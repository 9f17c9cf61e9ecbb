/*
 * Holds the settings of a list dialog: the items, the items selected at start, single or multiple
 * choice, whether an empty choice is allowed, the title, the message and the buttons. The
 * constructor pairs it with a FactoryDialogList payload. That payload reads these values when it
 * builds the views and keeps the live selection. Listeners set here are passed straight to that
 * payload.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list;

import android.view.View;
import android.view.ViewGroup;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;

import com.didi.app.nova.support.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import widget.ItemModel;
import widget.MenuEntry;

public class DialogList extends ItemModel<FactoryDialogList>{

    public static final int  NO_RESOURCE = Integer.MIN_VALUE;
    /**
     * FactoryDialogList.create iterates this list, so it must be set before the dialog is built.
     */
    public List<Item> items;
    public boolean   multiSelect;
    public boolean   allowEmpty=false;
    /**
     * This is only the starting selection, and in single-choice mode only its first element is
     * used. The user's actual choice is read through getCurrentSelection.
     */
    public List<Item> selectedItems = new ArrayList<>();
    public String title;
    public String message;
    public List<MenuEntry> buttons =new ArrayList<>();

    public DialogList() {
        payload = new FactoryDialogList();
    }

    @Override
    public int getDefaultWidth() {
        return (int) ViewUtils.getDimension(AppContextHolder.getAppContext(), R.dimen.merchant_540px);
    }

    public void addButton(String title, String subtitle, View.OnClickListener listener){
        // Every button added here passes NO_RESOURCE as the third MenuEntry argument.
        this.buttons.add(new MenuEntry(title, subtitle, NO_RESOURCE, listener));
    }
    public List<MenuEntry> getButtons(){
        return buttons;
    }
    public List<Item> getItems() {
        return items;
    }

    public List<Item> getSelectedItems() {
        return selectedItems;
    }
    /**
     * Reads the payload's live selection state, which FactoryDialogList.create creates. Before
     * create has run there is no state to read.
     */
    public List<Item> getCurrentSelection() {
        return getPayload().getSelectData().getSelect();
    }
    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean getAllowEmpty() {
        return allowEmpty;
    }

    public boolean getMultiSelect() {
        return multiSelect;
    }
    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }
    public void setItems(List<Item> items) {
        this.items = items;
    }
    public void setSelectedItems(List<Item> selectedItems) {
        this.selectedItems = selectedItems;
    }
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
    /**
     * Set this before the dialog is built, because the factory only consults it while creating
     * item views. A returned view needs a merchant_cb_check CheckBox, since the selection strategy
     * looks one up to toggle on click.
     */
    public void setOnItemViewCreateListener(OnItemViewCreateListener listener){
        this.payload.setItemViewCreateListener(listener);
    }
    /**
     * This can be set before or after the dialog is built, because each click looks the listener
     * up on the payload at that moment.
     */
    public void setOnSelectListener(OnSelectListener listener){
        this.payload.setSelectListener(listener);
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public interface Item{
        String title();
    }
    public interface OnSelectListener{
        void onSelect(List<Item> select);
    }
    public interface OnItemViewCreateListener{
        /**
         * selected tells whether the item starts out chosen, so the returned view can show that
         * state.
         */
        View onItemViewCreate(ViewGroup father, Item item, boolean selected);
    }
}
