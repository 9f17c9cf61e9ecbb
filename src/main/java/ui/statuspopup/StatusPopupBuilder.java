/*
 * Collects a status popup's texts, icon, click listener and button lists, and owns a
 * StatusPopupView created with each builder. The display methods forward directly to that view
 * through the inherited item field. showProgress and showTitle need the view's bind to have run
 * first, because they read the progress layout that bind creates.
 */
package ui.statuspopup;

import android.view.View;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

import popup.view.PopupModel;

import ui.widget.ButtonItem;

public class StatusPopupBuilder extends PopupModel<StatusPopupView> implements StatusDisplay {
    public CharSequence headerText;
    public CharSequence footerText;
    public List<ButtonItem> primaryButtons = new ArrayList<>();
    public List<ButtonItem> secondaryButtons = new ArrayList<>();
    @DrawableRes
    public int iconRes = Integer.MIN_VALUE;
    public View.OnClickListener clickListener;

    {
        // The instance initializer runs before any constructor body, so each builder holds its own
        // view before any forwarding call.
        item = new StatusPopupView();
    }

    @Override
    public void showProgress(int percentage, String title) {
        item.showProgress(percentage, title);
    }

    @Override
    public void setFooterText(String text) {
        item.setFooterText(text);
    }

    @Override
    public void showPrimaryButtons() {
        item.showPrimaryButtons();
    }

    @Override
    public void showTitle(String title) {
        item.showTitle(title);
    }

    @Override
    public void showSecondaryButtons() {
        item.showSecondaryButtons();
    }

    @Override
    public void setHeaderText(String text) {
        item.setHeaderText(text);
    }

    public void addPrimaryButton(CharSequence text, String tag, View.OnClickListener onClickListener) {
        // Buttons are appended in call order with Integer.MIN_VALUE as the third ButtonItem
        // argument; add them before bind, which passes each list to the view factory once.
        primaryButtons.add(new ButtonItem(text, tag, Integer.MIN_VALUE, onClickListener));
    }

    public void addSecondaryButton(CharSequence text, String tag, View.OnClickListener onClickListener) {
        secondaryButtons.add(new ButtonItem(text, tag, Integer.MIN_VALUE, onClickListener));
    }

    public List<ButtonItem> getPrimaryButtons() {
        return primaryButtons;
    }

    public List<ButtonItem> getSecondaryButtons() {
        return secondaryButtons;
    }
}
