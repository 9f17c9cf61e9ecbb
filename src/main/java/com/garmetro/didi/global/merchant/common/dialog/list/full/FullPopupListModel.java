/*
 * PopupList model that installs a FactoryFullPopupList as its factory and forwards that factory's
 * close-icon click to this model's public closeListener. The listener is read at click time, so it
 * can be assigned any time before the click. Item-selection callbacks are passed through to the
 * factory.
 */
package com.garmetro.didi.global.merchant.common.dialog.list.full;

import androidx.annotation.ColorRes;

import rui.widget.popup.type.list.PopupList;

public class FullPopupListModel<T extends PopupList.Item> extends PopupList<T> {

    public OnCloseListener closeListener;


    public FullPopupListModel() {
        factory = new FactoryFullPopupList(() -> notifyCloseDefault());
    }

    public final void notifyCloseDefault(){
        if (closeListener != null) {
            closeListener.onCloseClick();
        }
    }
    /**
     * Behaves exactly like notifyCloseDefault and is the callback for the colored constructor.
     */
    public final void notifyCloseColored(){
        if (closeListener != null) {
            closeListener.onCloseClick();
        }
    }

    public void setItemSelectedListener(OnItemSelectedListener listener) {
        ((FactoryFullPopupList) getFactory()).setOnItemSelectedListener(listener);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(PopupList.Item item);
    }

    public interface OnCloseListener {
        void onCloseClick();
    }

    /**
     * The color is a resource id used for the subtitle text instead of the standard section-title
     * style.
     */
    public FullPopupListModel(@ColorRes int color) {
        factory = new FactoryFullPopupList(color, () -> notifyCloseColored());
    }
}
