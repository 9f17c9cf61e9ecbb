package popup;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import popup.view.PopupModel;

/**
 * A list of actions for a PopupView, with an optional cancel button below it; renderer draws it.
 */
public class PopupCreator extends PopupModel<PopupRenderer> {

    public static class Item {
        public final String text;
        public final View.OnClickListener clickListener;

        public Item(String text, View.OnClickListener clickListener) {
            this.text = text;
            this.clickListener = clickListener;
        }
    }

    public PopupRenderer renderer;
    public boolean showCancel;
    public String cancelText;
    public View.OnClickListener cancelClickListener;
    private final List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public PopupCreator addItem(String text, View.OnClickListener clickListener) {
        items.add(new Item(text, clickListener));
        return this;
    }

    @Override
    public PopupRenderer getItem() {
        return renderer;
    }
}
