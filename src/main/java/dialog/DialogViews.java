package dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import java.util.List;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.EditTextWithClearButton;
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.EditTextWithUnitButton;

import ui.widget.ButtonItem;
import widget.MenuEntry;

/**
 * Builds the shared pieces of the merchant dialogs in code: titles, messages, dividers, and the
 * button row, which createContainerLayout and createButtonWrapper hold as a LinearLayout tagged
 * "container".
 */
public final class DialogViews {

    public static final String BUTTON_TEXT_STYLE = "BUTTON_TEXT_STYLE";

    private DialogViews() {
    }

    public static String buttonTextStyle() {
        return BUTTON_TEXT_STYLE;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The common dialogs span the screen's width.
     */
    public static int getCommonDialogWidth() {
        return getScreenWidth();
    }

    private static int px(Context context, int dimenRes) {
        return ViewUtils.getDimension(context, dimenRes);
    }

    private static int color(Context context, @ColorRes int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    public static TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(color(context, R.color.merchant_color_333333));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(context, R.dimen.merchant_32px));
        return textView;
    }

    public static TextView createTitle(Context context, CharSequence title) {
        TextView textView = createTextView(context);
        textView.setText(title);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(context, R.dimen.merchant_36px));
        textView.setGravity(Gravity.CENTER);
        int pad = px(context, R.dimen.merchant_48px);
        textView.setPadding(pad, 0, pad, px(context, R.dimen.merchant_28px));
        return textView;
    }

    public static TextView createMessage(Context context, CharSequence message) {
        TextView textView = createTextView(context);
        textView.setText(message);
        textView.setTextColor(color(context, R.color.merchant_color_666666));
        int pad = px(context, R.dimen.merchant_48px);
        textView.setPadding(pad, 0, pad, 0);
        return textView;
    }

    public static View createHorizontalDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(color(context, R.color.merchant_color_black_08_alpha));
        divider.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, px(context, R.dimen.merchant_1px))));
        return divider;
    }

    private static LinearLayout createButtonRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setTag("container");
        return row;
    }

    public static FrameLayout createContainerLayout(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(createButtonRow(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, px(context, R.dimen.merchant_96px)));
        return frame;
    }

    public static FrameLayout createButtonWrapper(Context context) {
        FrameLayout frame = new FrameLayout(context);
        int pad = px(context, R.dimen.merchant_30px);
        frame.setPadding(pad, 0, pad, pad);
        frame.addView(createButtonRow(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, px(context, R.dimen.merchant_88px)));
        return frame;
    }

    private static TextView createButton(Context context, CharSequence text, String tag, int textColor,
                                         View.OnClickListener listener) {
        TextView button = createTextView(context);
        button.setText(text);
        button.setTag(tag);
        button.setGravity(Gravity.CENTER);
        button.setSingleLine(true);
        button.setEllipsize(TextUtils.TruncateAt.END);
        if (BUTTON_TEXT_STYLE.equals(tag)) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
            button.setTextColor(color(context, R.color.merchant_color_brand));
        }
        if (textColor != Integer.MIN_VALUE) {
            button.setTextColor(textColor);
        }
        button.setOnClickListener(listener);
        return button;
    }

    private static void addButton(Context context, LinearLayout parent, TextView button) {
        if (parent.getChildCount() > 0) {
            View line = new View(context);
            line.setBackgroundColor(color(context, R.color.merchant_color_black_08_alpha));
            parent.addView(line, new LinearLayout.LayoutParams(
                    Math.max(1, px(context, R.dimen.merchant_1px)), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    public static void addButtons(Context context, LinearLayout parent, Iterable<ButtonItem> buttons) {
        for (ButtonItem item : buttons) {
            addButton(context, parent, createButton(context, item.text, item.tag, item.color,
                    item.clickListener));
        }
    }

    /**
     * The dialog models' buttons: title is the text, subtitle the tag and iconResId the text color.
     */
    public static void addButtons(Context context, LinearLayout parent, List<MenuEntry> buttons) {
        for (MenuEntry item : buttons) {
            addButton(context, parent, createButton(context, item.title, item.subtitle, item.iconResId,
                    item.clickListener));
        }
    }

    /**
     * A title row; with showClose a "×" at its end goes back, which closes the dialog page on top.
     */
    public static View createTitleOnly(Context context, ViewGroup parent, CharSequence title, boolean showClose) {
        return createDialogTitle(context, parent, title, R.color.merchant_color_white,
                R.color.merchant_color_333333, showClose);
    }

    public static View createDialogTitle(Context context, ViewGroup parent, CharSequence title,
                                         @ColorRes int background, @ColorRes int textColor, boolean showClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(color(context, background));
        TextView titleView = createTitle(context, title);
        titleView.setTextColor(color(context, textColor));
        int vertical = px(context, R.dimen.merchant_40px);
        titleView.setPadding(titleView.getPaddingLeft(), vertical, titleView.getPaddingRight(), vertical);
        frame.addView(titleView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (showClose) {
            TextView close = createTextView(context);
            close.setId(com.garmetro.didi.global.merchant.R.id.merchant_custom_close);
            close.setText("\u00D7");
            close.setTag("close");
            close.setTextSize(TypedValue.COMPLEX_UNIT_PX, px(context, R.dimen.merchant_48px));
            close.setTextColor(color(context, R.color.merchant_color_999999));
            int pad = px(context, R.dimen.merchant_30px);
            close.setPadding(pad, pad, pad, pad);
            close.setOnClickListener(v -> {
                if (v.getContext() instanceof Activity) {
                    ((Activity) v.getContext()).onBackPressed();
                }
            });
            frame.addView(close, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.CENTER_VERTICAL));
        }
        return frame;
    }

    public static View createDialogTitleWithSubtitle(Context context, ViewGroup parent, CharSequence title,
                                                     CharSequence subtitle, boolean showClose) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(createTitleOnly(context, layout, title, showClose));
        if (!TextUtils.isEmpty(subtitle)) {
            TextView message = createMessage(context, subtitle);
            message.setPadding(message.getPaddingLeft(), 0, message.getPaddingRight(),
                    px(context, R.dimen.merchant_28px));
            layout.addView(message);
        }
        return layout;
    }

    /**
     * The row that holds the start and end wheels side by side: a LinearLayout of id
     * merchant_ll_start_end_container inside a FrameLayout.
     */
    public static FrameLayout createLoopStartEndContainer(Context context, ViewGroup parent) {
        FrameLayout frame = new FrameLayout(context);
        LinearLayout row = new LinearLayout(context);
        row.setId(com.garmetro.didi.global.merchant.R.id.merchant_ll_start_end_container);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = px(context, R.dimen.merchant_30px);
        row.setPadding(pad, 0, pad, 0);
        frame.addView(row, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    /**
     * A row with the text and a CheckBox of id merchant_cb_check, checked as given.
     */
    public static View createCheckListItem(Context context, ViewGroup parent, CharSequence title, boolean checked) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(px(context, R.dimen.merchant_96px));
        int pad = px(context, R.dimen.merchant_48px);
        row.setPadding(pad, 0, pad, 0);
        TextView text = createTextView(context);
        text.setText(title);
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        CheckBox checkBox = new CheckBox(context);
        checkBox.setId(com.garmetro.didi.global.merchant.R.id.merchant_cb_check);
        checkBox.setChecked(checked);
        checkBox.setClickable(false);
        row.addView(checkBox);
        return row;
    }

    /**
     * An edit box with a clear button for the input dialogs; the caller adds it to its container.
     */
    public static EditTextWithClearButton createClearableEditText(Context context, ViewGroup parent) {
        return new EditTextWithClearButton(context);
    }

    public static EditTextWithUnitButton createUnitEditText(Context context, ViewGroup parent) {
        return new EditTextWithUnitButton(context);
    }
}
