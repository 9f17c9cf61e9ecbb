/*
 * Data for a confirm popup. Its instance initializer gives every model its own FactoryPopupConfirm
 * as item, which PopupView.bindPopup calls to build the view.
 */
package rui.widget.popup.type.confirm;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import popup.view.PopupModel;
import ui.widget.ButtonItem;

public class PopupConfirmModel extends PopupModel<FactoryPopupConfirm> {

    public CharSequence message;
    public CharSequence title;
    public View customView;
    public List<ButtonItem> buttons = new ArrayList<>();

    {
        item = new FactoryPopupConfirm();
    }

    public void addButton(CharSequence name,String tag, View.OnClickListener listener) {
        // Integer.MIN_VALUE fills the ButtonItem color slot, as in DialogParams.addButton.
        buttons.add(new ButtonItem(name, tag, Integer.MIN_VALUE, listener));
    }

    public List<ButtonItem> getButtons() {
        return buttons;
    }

}
