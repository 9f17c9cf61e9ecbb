/*
 * Builds an input popup inside a PopupView from a PopupInputModel: an optional title and message,
 * an EditText with side margins set up from the model, and a bar holding one action button. Each
 * bind creates a new EditText and button and stores them in fields, so getEditText and
 * setButtonEnabled act on the most recently bound pair and see null before any bind. A click on
 * the button first hides the keyboard, then forwards to the model's configured listener.
 */
package rui.widget.popup.type.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils;
import com.didi.app.nova.support.util.ViewUtils;

import popup.view.PopupBinder;
import popup.view.PopupViewFactory;

import rui.widget.popup.PopupView;

import ui.widget.ButtonItem;
import ui.widget.WidgetFactory;

public class FactoryPopupInput implements PopupBinder<PopupInputModel> {

    public EditText editText;
    public Button actionButton;

    /**
     * These static accessors read the fields when called, so the click handler reaches the views
     * from the latest bind.
     */
    public static EditText editTextOf(FactoryPopupInput self) {
        return self.editText;
    }

    public static Button buttonOf(FactoryPopupInput self) {
        return self.actionButton;
    }

    @Override
    public void bind(PopupView view, final PopupInputModel model) {
        Context context = view.getContext();
        if (!TextUtils.isEmpty(model.title)) {
            view.addView(PopupViewFactory.createBrandTitle(context, model.title));
        }
        if (!TextUtils.isEmpty(model.message)) {
            view.addView(PopupViewFactory.createSectionTitle(context, model.message));
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.leftMargin = (int) ViewUtils.dp2px(context, 20);
        layoutParams.rightMargin = (int) ViewUtils.dp2px(context, 20);
        editText = new EditText(context);
        ViewUtils.setTint(editText, com.didi.nova.rui.widget.R.color.rui_color_grey_1);
        view.addView(editText, layoutParams);
        // The text is set before the filters and watcher are attached, so the initial text is
        // neither cut by the filters nor reported to the watcher.
        if (model.initialText != null) {
            editText.setText(model.initialText);
        }
        if (model.filters != null) {
            editText.setFilters(model.filters);
        }
        if (model.watcher != null) {
            editText.addTextChangedListener(model.watcher);
        }
        if (model.keyListener != null) {
            editText.setKeyListener(model.keyListener);
        }

        ViewGroup linearLayout = PopupViewFactory.createButtonBar(context);

        ButtonItem buttonItem = model.buttonConfig;
        if (buttonItem != null) {
            actionButton = WidgetFactory.createButton(context,
                    buttonItem.text,
                    buttonItem.tag,
                    buttonItem.color,
                    buttonItem.clickListener);
        } else {
            // Without buttonConfig the button is a plain one with no label, but it is still wired
            // to hide the keyboard.
            actionButton = new Button(context);
        }
        actionButton.setEnabled(model.buttonEnabled);
        // This replaces any listener WidgetFactory set from buttonConfig; that listener is called
        // from here instead, after the keyboard is hidden. buttonConfig is read at click time, so
        // changing it after bind takes effect.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(editTextOf(FactoryPopupInput.this));
                View.OnClickListener clickListener = model.buttonConfig != null
                        ? model.buttonConfig.clickListener : null;
                if (clickListener != null) {
                    clickListener.onClick(buttonOf(FactoryPopupInput.this));
                }
            }
        });
        linearLayout.addView(actionButton);
        view.addView(linearLayout);
    }

    /**
     * Does nothing before the first bind.
     */
    public void setButtonEnabled(boolean isEnabled) {
        if (actionButton != null) {
            actionButton.setEnabled(isEnabled);
        }
    }


    public EditText getEditText() {
        return editText;
    }
}
