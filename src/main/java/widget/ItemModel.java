/*
 * Holds the state of one dialog list item, meaning checked and enabled flags, a typed payload and
 * a click listener, and computes item widths from dimension resources through the application
 * context.
 */
package widget;

import android.view.View;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;

import com.didi.app.nova.support.util.ViewUtils;

import dialog.DialogViews;

import app.dialog.page.DialogPageRenderer;

public class ItemModel<T extends DialogPageRenderer> {

    public boolean checked = false;
    public boolean enabled = true;

    /**
     * No setter exists; callers assign the public field directly.
     */
    public T payload;

    public View.OnClickListener clickListener;

    public boolean isEnabled() {
        return enabled;
    }

    public int getItemWidth() {
        // Dialog width minus the 15px dimension, truncated to int: a width of 800 and a dimension
        // of 15.0 give 785.
        return DialogViews.getCommonDialogWidth() - (int) ViewUtils.getDimension(AppContextHolder.getAppContext(), R.dimen.merchant_15px);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCancelable(boolean cancelable) {
        this.enabled = cancelable;
    }

    public int getDefaultWidth() {
        // Reads a dimension resource and truncates it to int; it does not depend on the dialog
        // width.
        return (int) ViewUtils.getDimension(AppContextHolder.getAppContext(), R.dimen.merchant_820px);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public T getPayload() {
        return payload;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
