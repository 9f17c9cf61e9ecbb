package com.didi.rfusion.widget.dialog;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.didi.rfusion.R;
import com.didi.rfusion.utils.RFFontUtils;
import com.didi.rfusion.utils.ResourceUtils;
import com.didi.rfusion.widget.RFTextView;

/**
 * RFDialog whose content is either a message text or a view given by the caller. The main action
 * is the positive button, sub actions 1 and 2 the negative and neutral ones.
 */
public class RFCommonDialog extends RFDialog {

    public CharSequence message;
    public View customView;

    public RFCommonDialog(DialogParams params) {
        super(params);
    }

    public void updateMessage(CharSequence message) {
        this.message = message;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        if (customView != null) {
            return customView;
        }
        RFTextView messageView = new RFTextView(inflater.getContext());
        messageView.setTypeface(RFFontUtils.FLAVOR_REGULAR);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setTextColor(ResourceUtils.getColor(inflater.getContext(), R.color.rf_color_v2_grey1_2_a80));
        // Spans such as ClickableSpan in the message need a movement method to receive clicks.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return messageView;
    }

    public static class Builder {

        private final DialogParams params = new DialogParams();
        private CharSequence message;
        private View customView;
        private boolean cancelable = true;

        public Builder setTitle(String title) {
            params.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * The view takes the place of the message.
         */
        public Builder setView(View view) {
            this.customView = view;
            return this;
        }

        public Builder setBanner(@DrawableRes int resId) {
            params.setIconResource(resId);
            return this;
        }

        public Builder setBanner(String url) {
            params.setMessage(url);
            return this;
        }

        public Builder setMainAction(CharSequence text, RFDialogInterface.OnClickListener listener) {
            params.setPositiveAction(new RFDialog.ActionModel(text, listener));
            return this;
        }

        public Builder setSubAction1(CharSequence text, RFDialogInterface.OnClickListener listener) {
            params.setNegativeAction(new RFDialog.ActionModel(text, listener));
            return this;
        }

        public Builder setSubAction2(CharSequence text, RFDialogInterface.OnClickListener listener) {
            params.setNeutralAction(new RFDialog.ActionModel(text, listener));
            return this;
        }

        public Builder setCloseable(boolean closeable) {
            params.setCloseable(closeable);
            return this;
        }

        public Builder setCloseable(boolean closeable, RFDialogInterface.OnClickListener listener) {
            params.setCloseModel(new RFDialog.CloseModel(closeable, listener));
            return this;
        }

        /**
         * A cancelable dialog closes on back and on a touch outside it.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            params.setTouchCancelable(cancelable);
            return this;
        }

        /**
         * Whether a click on an action button closes the dialog (it does by default).
         */
        public Builder setAutoDismiss(boolean autoDismiss) {
            params.setDismissOnAction(autoDismiss);
            return this;
        }

        public RFCommonDialog create() {
            DialogParams dialogParams = new DialogParams();
            dialogParams.copyFrom(params);
            dialogParams.setDismissOnAction(params.isDismissOnAction());
            RFCommonDialog dialog = new RFCommonDialog(dialogParams);
            dialog.message = message;
            dialog.customView = customView;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
