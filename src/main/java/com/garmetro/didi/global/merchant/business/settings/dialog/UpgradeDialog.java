/*
 * Builds an upgrade dialog whose custom view has a message area, a download area with a progress
 * bar and failure text, and a button bar, and switches it between three states: normal,
 * downloading and failed. The constructor builds the whole view tree at once and leaves it in
 * STATE_NORMAL; Builder.create then fills in the title, the message and two button lists. setState
 * decides which areas are visible and which button list is drawn, while setProgress only moves the
 * bar in STATE_DOWNLOADING. show wraps the prepared DialogPageModel in a new DialogPage and pushes
 * it onto the DialogController, and dismiss closes that controller.
 */
package com.garmetro.didi.global.merchant.business.settings.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntRange;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;

import com.didi.app.nova.support.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import dialog.DialogViews;

import widget.MenuEntry;

import app.dialog.page2.DialogPageModel;

public class UpgradeDialog {

    /**
     * Receives the dialog itself, so a handler can call setState, setProgress or dismiss on it.
     */
    public interface OnClickListener {
        void onClick(UpgradeDialog dialog);
    }

    /**
     * Collects texts and listeners; a button whose text stays null is left out, and isCancelable
     * defaults to true.
     */
    @SuppressLint({"MemberName"})
    public static class Builder {
        private String title;
        private String message;
        private String negativeText;
        private OnClickListener negativeListener;
        private String positionText;
        private OnClickListener positionListener;
        private String cancelText;
        private OnClickListener cancelListener;
        private String retryText;
        private OnClickListener retryTextListener;
        private boolean isCancelable = true;

        // The click handler calls the listener with the dialog only if a listener was given, so a
        // null listener yields a button that does nothing when clicked.
        private MenuEntry createButtonModel(UpgradeDialog dialog, String text,
                String style, OnClickListener listener) {
            return new MenuEntry(text, style, Integer.MIN_VALUE, v -> {
                if (listener != null) {
                    listener.onClick(dialog);
                }
            });
        }

        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositionButton(String text, OnClickListener listener) {
            this.positionText = text;
            this.positionListener = listener;
            return this;
        }

        public Builder setCancelButton(String text, OnClickListener listener) {
            this.cancelText = text;
            this.cancelListener = listener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setRetryButton(String text, OnClickListener listener) {
            this.retryText = text;
            this.retryTextListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        // Title and message are applied only when set. Negative and position buttons go into the
        // normal list, cancel and retry into the failed list, with the BUTTON_TEXT_GREY button
        // first and the buttonTextStyle button second. For example, setting only retry gives a
        // failed list of one styled button and an empty normal list. Empty lists are not passed
        // on, so that state keeps an empty button bar.
        public UpgradeDialog create(Context context, DialogController dialogHost) {
            UpgradeDialog dialog = new UpgradeDialog(context, dialogHost);
            if (title != null) {
                dialog.setTitle(title);
            }
            if (message != null) {
                dialog.setMessage(message);
            }

            List<MenuEntry> normal = new ArrayList<>(2);
            List<MenuEntry> failed = new ArrayList<>(2);

            if (negativeText != null) {
                normal.add(createButtonModel(dialog, negativeText, "BUTTON_TEXT_GREY", negativeListener));
            }

            if (positionText != null) {
                normal.add(createButtonModel(dialog, positionText, DialogViews.buttonTextStyle(), positionListener));
            }

            if (cancelText != null) {
                failed.add(createButtonModel(dialog, cancelText, "BUTTON_TEXT_GREY", cancelListener));
            }

            if (retryText != null) {
                failed.add(createButtonModel(dialog, retryText, DialogViews.buttonTextStyle(), retryTextListener));
            }

            if (!normal.isEmpty()) {
                dialog.setNormalButtons(normal);
            }
            if (!failed.isEmpty()) {
                dialog.setFailedButtons(failed);
            }
            dialog.setCancelable(isCancelable);
            return dialog;
        }

    }

    /**
     * State values for setState; any other value leaves the views untouched but is still stored in
     * state.
     */
    public static final int STATE_NORMAL = 0;

    public static final int STATE_DOWNLOADING = 1;

    public static final int STATE_FAILED = 2;

    public DialogPageModel dialogContent;

    public DialogController dialogHost;

    public Context context;

    /**
     * downloadingLayout holds the progress bar and progress text and sits inside downloadLayout,
     * which also holds failedText; addDownloadLayout sets all of them.
     */
    public ViewGroup downloadingLayout;

    public ViewGroup downloadLayout;

    public TextView messageView;

    public ProgressBar progressBar;

    public TextView progressText;

    /**
     * Set by addButtonsLayout to the button bar; setState shows it in the normal and failed states
     * and hides it while downloading.
     */
    public LinearLayout normalLayout;

    public TextView failedText;

    /**
     * Copies of the entries handed to setNormalButtons and setFailedButtons; setState draws one of
     * them on entering the matching state.
     */
    public List<MenuEntry> normalButtons = new ArrayList<>(2);

    public List<MenuEntry> failedButtons = new ArrayList<>(2);

    public String defaultTitle;

    public int state;

    /**
     * defaultTitle is set before buildDialog(), because updateProgress formats the progress into it.
     * The state field starts at 0, which is STATE_NORMAL.
     */
    public UpgradeDialog(Context context, DialogController dialogHost) {
        this.context = context;
        this.dialogHost = dialogHost;
        // The progress number is formatted into this text. For example, progress 40 shows "Percent 40".
        defaultTitle = context.getString(R.string.merchant_percent);
        buildDialog();
    }

    public void setCancelable(boolean cancelable) {
        dialogContent.setCancelable(cancelable);
    }

    /**
     * Replaces the stored list. The bar is redrawn now only in STATE_NORMAL; otherwise the list is
     * drawn on the next setState(STATE_NORMAL).
     */
    public void setNormalButtons(List<MenuEntry> entryList) {
        normalButtons.clear();
        normalButtons.addAll(entryList);
        if (state == STATE_NORMAL) {
            refreshButtons(normalButtons);
        }
    }

    /**
     * Follows the same rule as setNormalButtons, but the list is drawn only in STATE_FAILED or on
     * entering it.
     */
    public void setFailedButtons(List<MenuEntry> entryList) {
        failedButtons.clear();
        failedButtons.addAll(entryList);
        if (state == STATE_FAILED) {
            refreshButtons(failedButtons);
        }
    }

    public void setTitle(String title) {
        dialogContent.setTitle(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Each call wraps the same dialogContent in a new DialogPage and pushes it, so the title,
     * cancelable flag and custom view set earlier carry over.
     */
    public void show() {
        DialogPage page = new DialogPage();
        page.init(dialogContent);
        dialogHost.pushPage(page);
    }

    public void dismiss() {
        dialogHost.close();
    }

    /**
     * Ignored unless the state is STATE_DOWNLOADING. Entering that state already resets the bar to
     * 0, so setProgress(40) after setState(STATE_DOWNLOADING) moves the bar to 40.
     */
    @SuppressLint("DeclarationOrder")
    public void setProgress(@IntRange(from = 0L, to = 100L) int progress) {
        if (state != STATE_DOWNLOADING) {
            return;
        }
        updateProgress(progress);
    }

    /**
     * The new state is stored only after the views change. FAILED shows the button bar and the
     * download area with failedText, and hides the progress part. DOWNLOADING hides the buttons
     * and restarts progress at 0. NORMAL hides the whole download area, so its inner views need no
     * change there.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_FAILED:
                normalLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.VISIBLE);
                downloadingLayout.setVisibility(View.GONE);
                failedText.setVisibility(View.VISIBLE);
                refreshButtons(failedButtons);
                break;
            case STATE_DOWNLOADING:
                normalLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
                failedText.setVisibility(View.GONE);
                downloadingLayout.setVisibility(View.VISIBLE);
                updateProgress(0);
                break;
            case STATE_NORMAL:
                normalLayout.setVisibility(View.VISIBLE);
                downloadLayout.setVisibility(View.GONE);
                refreshButtons(normalButtons);
                break;
        }
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Order matters. The three add methods stack the message, the download area and the buttons
     * top to bottom and assign messageView, the download views and normalLayout. Only then can
     * setState(STATE_NORMAL) use normalLayout to draw the still-empty normal list.
     */
    public final View createContentView() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addMessageLayout(root);
        addDownloadLayout(root);
        addButtonsLayout(root);
        setState(STATE_NORMAL);
        return root;
    }

    public final void buildDialog() {
        DialogPageModel custom = new DialogPageModel();
        custom.setCustomView(createContentView());
        dialogContent = custom;
    }

    /**
     * Clears the child tagged "container" under normalLayout and adds the entries through
     * DialogViews. That tagged view must exist and be a LinearLayout, or the lookup or the cast
     * fails.
     */
    public final void refreshButtons(List<MenuEntry> entry) {
        LinearLayout buttonParent = (LinearLayout) normalLayout.findViewWithTag("container");
        buttonParent.removeAllViews();
        DialogViews.addButtons(context, buttonParent, entry);
    }

    public final void updateProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(String.format(defaultTitle, progress));
    }

    /**
     * Builds a vertical bar with a divider on top, then the container that refreshButtons fills,
     * stretched to the parent's width.
     */
    public final void addButtonsLayout(ViewGroup parent) {
        LinearLayout buttonsLayout = new LinearLayout(context);
        buttonsLayout.setOrientation(LinearLayout.VERTICAL);
        buttonsLayout.addView(DialogViews.createHorizontalDivider(context));
        buttonsLayout.addView(DialogViews.createContainerLayout(context));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(buttonsLayout, params);
        normalLayout = buttonsLayout;
    }

    /**
     * The message text sits in a white FrameLayout, with side margins from
     * merchant_pad_48_app_32_px and top and bottom margins from merchant_40px.
     */
    public final void addMessageLayout(ViewGroup parent) {
        messageView = DialogViews.createTextView(context);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_pad_48_app_32_px);
        textParams.rightMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_pad_48_app_32_px);
        textParams.topMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_40px);
        textParams.bottomMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_40px);

        FrameLayout messageLayout = new FrameLayout(context);
        messageLayout.setBackgroundColor(context.getResources().getColor(R.color.merchant_white));
        messageLayout.addView(messageView, textParams);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(messageLayout, params);
    }

    public final void addDownloadLayout(ViewGroup parent) {
        // Inflating with the parent but without attaching makes the parent generate the layout
        // params. Since the parent is a LinearLayout, these are margin params, which the cast
        // below relies on; the view is attached by addView at the end.
        downloadLayout = (ViewGroup) LayoutInflater.from(context)
                .inflate(com.garmetro.didi.global.merchant.R.layout.merchant_layout_download_progress, parent, false);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) downloadLayout.getLayoutParams();
        layoutParams.leftMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_pad_48_app_32_px);
        layoutParams.rightMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_pad_48_app_32_px);
        layoutParams.bottomMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_40px);
        downloadLayout.setLayoutParams(layoutParams);

        // progressBar and progressText are looked up inside downloadingLayout, so the layout
        // resource must nest them under merchant_cl_downloading.
        downloadingLayout = downloadLayout.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_cl_downloading);
        failedText = downloadLayout.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_download_failed);
        progressBar = downloadingLayout.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_pb_progress);
        progressText = downloadingLayout.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_progress);

        parent.addView(downloadLayout);
    }

}
