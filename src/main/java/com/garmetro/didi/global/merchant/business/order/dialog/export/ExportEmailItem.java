/*
 * Wraps one inflated email-entry row for the export dialog, made of an input field, a delete
 * button and either an error tip or a modify button depending on the app-flag branch. attachTo
 * inflates the row, adds it once and binds its views. After that, the setters, getters and
 * validation work on those views, and user edits and clicks are forwarded to the OnItemListener.
 * Most methods other than attachTo, setListener and isErrorShowing dereference the bound views, so
 * they assume attachTo has run.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.export;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.R;

public class ExportEmailItem {
    public interface OnItemListener {
        void onTextChanged(String text);
        void onModifyClick();
        void onDeleteClick();
    }

    public ViewGroup parent;
    public Context context;
    public EditText emailInput;
    public TextView deleteButton;
    public TextView errorTip;
    public ViewGroup itemView;
    /**
     * May be null or set after attachTo, since every callback checks it at call time.
     */
    public OnItemListener listener;

    public ExportEmailItem() {

    }

    /**
     * Calls after itemView exists are ignored, so the row is inflated and added only once;
     * AppUtils.isTestEnvironment() picks the layout.
     */
    public void attachTo(Context context, ViewGroup parent) {
        if (itemView == null) {
            // attachToRoot is false, so the row is added explicitly by the addView call that
            // follows.
            itemView = (ViewGroup) LayoutInflater.from(context).inflate(AppUtils.isTestEnvironment() ? R.layout.merchant_item_export_email_pad : R.layout.merchant_item_export_email_app, parent, false);
            parent.addView(itemView);
            this.parent = parent;
            this.context = context;
            bindViews(itemView);
        }
    }

    /**
     * Returns whether the current text passes StringUtils.isValidEmail; the error state is updated
     * only when AppUtils.isTestEnvironment() is true.
     */
    public boolean isEmailValid() {
        boolean valid = StringUtils.isValidEmail(getEmail());
        if (AppUtils.isTestEnvironment()) {
            setErrorVisible(!valid);
        }
        return valid;
    }

    public int getTop() {
        return itemView.getTop();
    }

    public final void bindViews(View itemView) {
        emailInput = itemView.findViewById(R.id.merchant_et_email);
        emailInput.setHint(R.string.merchant_order_history_export_email_tip);
        // Combines the text class with the email-address variation so the keyboard suits email
        // entry.
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (listener != null) {
                    // Called on every change with the whole current text, not just the changed
                    // range.
                    listener.onTextChanged(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        deleteButton = itemView.findViewById(R.id.merchant_custom_rfiv_delete_email);
        deleteButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDeleteClick();
            }
        });
        // errorTip is bound only in the first lambda and the modify click only in the second, so
        // either may stay unset depending on which branch selectByAppFlag runs.
        ChannelSwitch.selectByAppFlag(null, (o) -> {
                    errorTip = itemView.findViewById(R.id.merchant_tv_email_error_tip);
                    return null;
                },
                (o) -> {
                    ((TextView) itemView.findViewById(R.id.merchant_custom_rfiv_modify_email)).setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onModifyClick();
                        }
                    });
                    return null;
                });

    }

    public boolean isErrorShowing() {
        // Returns false when errorTip was never bound.
        return errorTip != null && errorTip.getVisibility() == View.VISIBLE;
    }

    public void focusEmail() {
        // Focusability is switched on before requesting focus, because requestFocus has no effect
        // on a view that cannot take focus.
        emailInput.setFocusable(true);
        emailInput.setFocusableInTouchMode(true);
        emailInput.requestFocus();
    }

    public void setDeleteVisible(boolean deleteVisible) {
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift.
        deleteButton.setVisibility(deleteVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setEmail(String email) {
        emailInput.setText(email);
    }

    public String getEmail() {
        return emailInput.getText().toString();
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early when the shown state already matches, so the background is swapped only on a
     * real change; with no error tip bound, hiding it does nothing.
     */
    public final void setErrorVisible(boolean visible) {
        if (isErrorShowing() == visible) {
            return;
        }
        errorTip.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Chooses the stroke background that matches the error state and applies it to the input.
        Drawable bg = context.getResources().getDrawable(visible ? R.drawable.merchant_bg_stroke_f93f3f : R.drawable.merchant_bg_stroke_cccccc);
        emailInput.setBackground(bg);
    }

    public void removeFromParent() {
        // Detaches the row only from the parent saved in attachTo; the view fields stay bound.
        parent.removeView(itemView);
    }
}
