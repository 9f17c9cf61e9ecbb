/*
 * Settings for an input popup. Each model owns a FactoryPopupInput as item, and the two methods
 * forward to it so callers can reach the bound views.
 */
package rui.widget.popup.type.input;

import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.widget.EditText;

import popup.view.PopupModel;
import ui.widget.ButtonItem;

public class PopupInputModel extends PopupModel<FactoryPopupInput> {

    public CharSequence message;
    public CharSequence title;
    public CharSequence initialText;
    public InputFilter[] filters;
    public TextWatcher watcher;
    public KeyListener keyListener;
    public ButtonItem buttonConfig;
    public boolean buttonEnabled = true;

    {
        item = new FactoryPopupInput();
    }

   /**
    * Affects only a button that is already bound; buttonEnabled, which bind reads, is left
    * unchanged.
    */
   public void setButtonEnabled(boolean buttonEnabled) {
       item.setButtonEnabled(buttonEnabled);
   }

   public EditText getEditText() {
       return item.getEditText();
   }
}
