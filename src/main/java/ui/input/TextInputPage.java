/*
 * Describes a dialog page with a text field: its title, hint, default text, keyboard type, line
 * and length limits, and the menu entries shown as buttons. The constructor sets the inherited
 * payload to a new TextInputContent renderer. getContent reads the current text from that
 * renderer, so the page and renderer share one typed value. The int fields start at 0. The
 * renderer skips maxLength and maxLines at that value, but it treats only Integer.MIN_VALUE as an
 * unset keyboard type.
 */
package ui.input;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import widget.ItemModel;
import widget.MenuEntry;

/**
 * 带编辑框的弹窗页描述
 */
public class TextInputPage extends ItemModel<TextInputContent> {
    /**
     * Both constants hold Integer.MIN_VALUE.
     */
    public static final int UNSET_INT = Integer.MIN_VALUE;
    public static final int UNSET_VALUE = Integer.MIN_VALUE;

    public String defaultText;
    public CharSequence title;
    public CharSequence hint;
    public List<MenuEntry> items = new ArrayList<>();
    public int keyboardType;
    public int maxLines;
    public int maxLength;

    public TextInputPage() {
        payload = new TextInputContent();
    }

    /**
     * The String payload parameter hides the inherited payload field here. It is only passed on to
     * the MenuEntry, together with UNSET_VALUE as its int argument.
     */
    public void addItem(String name, String payload, View.OnClickListener listener) {
        items.add(new MenuEntry(name, payload, UNSET_VALUE, listener));
    }

    public List<MenuEntry> getItems() {
        return items;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public CharSequence getHint() {
        return hint;
    }

    /**
     * Returns the renderer's live text, which is the default text or "" until the user types.
     */
    public CharSequence getContent() {
        return payload.getContent();
    }

    public int getKeyboardType() {
        return keyboardType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
