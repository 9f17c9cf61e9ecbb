/*
 * Holds the settings of a single-choice wheel picker dialog: the string items, how many rows show
 * at once, the preselected value, the title and the buttons. Its FactoryLoopSingle payload builds
 * the picker and keeps the value the user scrolls to. That value is read back through
 * getCurrentSelection.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.single;

import android.view.View;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;

import com.didi.app.nova.support.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import widget.ItemModel;
import widget.MenuEntry;

public class DialogLoopSingle extends ItemModel<FactoryLoopSingle> {
    public static final int  NO_RESOURCE = Integer.MIN_VALUE;
    /**
     * The picker's visible row count, unless setVisibleCount overrides it.
     */
    public static final int DEFAULT_VISIBLE_COUNT = 7;
    public List<String> items;
    public int visibleCount = DEFAULT_VISIBLE_COUNT;
    /**
     * The starting value. Null makes the picker start at the first item.
     */
    public String selected;
    public String title;
    public boolean closable;
    public List<MenuEntry> buttons =new ArrayList<>();

    public DialogLoopSingle() {
        payload = new FactoryLoopSingle();
    }

    @Override
    public int getDefaultWidth() {
        return (int) ViewUtils.getDimension(AppContextHolder.getAppContext(), R.dimen.merchant_540px);
    }

    public void addButton(String title, String subtitle, View.OnClickListener listener){
        this.buttons.add(new MenuEntry(title, subtitle, NO_RESOURCE, listener));
    }
    public List<MenuEntry> getButtons(){
        return buttons;
    }
    public List<String> getItems() {
        return items;
    }

    public String  getSelected() {
        return selected;
    }
    public String getCurrentSelection() {
        // This value comes from the payload and is updated as the wheel settles on an item.
        // getSelected, by contrast, only holds the starting value.
        return getPayload().getSelected();
    }
    public String getTitle() {
        return title;
    }
    public int getVisibleCount() {
        return visibleCount;
    }



    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }
}
