package rui.widget.popup.type.list;

import java.util.ArrayList;
import java.util.List;

import popup.view.PopupModel;

/**
 * A popup listing items to pick one or several of, with a confirm button. factory builds the views.
 */
public class PopupList<T extends PopupList.Item> extends PopupModel<FactoryPopupList> {

    public CharSequence title;
    public CharSequence subTitle;
    public CharSequence confirmText;
    public List<T> items = new ArrayList<>();
    public List<Object> defaultSelected = new ArrayList<>();
    public boolean multiSelect;
    public boolean allowEmpty;
    public OnSelectListener listener;
    public FactoryPopupList factory = new FactoryPopupList();

    @Override
    public FactoryPopupList getItem() {
        return factory;
    }

    public FactoryPopupList getFactory() {
        return factory;
    }

    public interface Item {
        String title();
    }

    public interface OnSelectListener {
        void onSelect(List<Object> selected);
    }
}
