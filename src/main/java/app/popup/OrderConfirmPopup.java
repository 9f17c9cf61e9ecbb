/*
 * Model for the order-confirm popup: holds the amount text and an ordered list of buttons. The
 * constructor sets OrderConfirmRenderer as its item, which reads both through the getters.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import popup.view.PopupModel;
import ui.widget.ButtonItem;

/**
 * 接单弹窗
 */
@SuppressLint("MemberName")
public class OrderConfirmPopup extends PopupModel<OrderConfirmRenderer> {

    public String amount;

    public List<ButtonItem> buttons = new ArrayList<>();

    public OrderConfirmPopup() {
        this.item = new OrderConfirmRenderer();
    }

    public void addButton(String buttonText, String buttonType, View.OnClickListener onClickListener) {
        // Buttons are appended, so they keep the order in which addButton was called.
        ButtonItem buttonItem = new ButtonItem(buttonText, buttonType, Integer.MIN_VALUE, onClickListener);
        buttons.add(buttonItem);
    }

    public List<ButtonItem> getButtons() {
        return buttons;
    }

    public String getAmount() {
        return amount;
    }
}
