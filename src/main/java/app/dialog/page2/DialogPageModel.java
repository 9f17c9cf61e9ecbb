/*
 * Holds what one dialog page shows: an optional custom view, a title, a message and a list of
 * buttons. Each instance gets a fresh DialogPageRenderer as its payload while it is being built.
 * Buttons added through addButton all carry NO_COLOR, and the renderer reads every field through
 * the getters.
 */
package app.dialog.page2;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import widget.ItemModel;
import widget.MenuEntry;

public class DialogPageModel extends ItemModel<DialogPageRenderer> {
    public View customView;
    public List<MenuEntry> buttons = new ArrayList<>();
    // Marks a button that keeps its default text color
    public static final int NO_COLOR = Integer.MIN_VALUE;

    public CharSequence title;
    public CharSequence message;

    public void addButton(String text, String tag, View.OnClickListener clickListener) {
        // Entries are appended, so buttons keep the order of the calls; repeated text or tags are
        // not checked.
        buttons.add(new MenuEntry(text, tag, NO_COLOR, clickListener));
    }

    public List<MenuEntry> getButtons() {
        return buttons;
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    {
        // The instance initializer runs right after the superclass constructor, so the renderer is
        // set on every model before any code can use it.
        payload = new DialogPageRenderer();
    }

}
