/*
 * Describes a dialog page with a unit text field: its title, hint, default text, current unit, and
 * menu entries shown as buttons. The constructor sets the inherited payload to a new
 * UnitInputContent. getContent reads the typed text back from that renderer. If curUnit is left at
 * 0, the renderer never calls setCurUnit.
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
public class UnitInputPage extends ItemModel<UnitInputContent> {
    public static final int UNSET_INT = Integer.MIN_VALUE;
    public static final int UNSET_VALUE = Integer.MIN_VALUE;

    public String defaultText;
    public CharSequence title;
    public CharSequence hint;
    public List<MenuEntry> items = new ArrayList<>();
    public int curUnit;

    public UnitInputPage() {
        payload = new UnitInputContent();
    }

    /**
     * The String payload parameter hides the inherited renderer field. It only goes into the
     * MenuEntry, together with UNSET_VALUE.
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

    public CharSequence getContent() {
        return payload.getContent();
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getCurUnit() {
        return curUnit;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setCurUnit(int curUnit) {
        this.curUnit = curUnit;
    }
}
