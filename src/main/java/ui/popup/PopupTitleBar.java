/*
 * Shows a title bar that inflates its own layout and exposes a title, an optional subtitle and a
 * close button. Both constructors run init, which inflates the layout into this view and looks up
 * the three child views that every setter relies on. setSubTitle passes color 0 to
 * setSubTitleWithColor, which leaves the current text color unchanged.
 */
package ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;

public class PopupTitleBar extends RelativeLayout {

    public Context context;

    public TextView titleView;

    public TextView subtitleView;

    public ImageView closeView;

    public PopupTitleBar(Context context) {
        super(context);
        init(context);
    }

    public PopupTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Final so that subclasses cannot override a method the constructors call.
     */
    public final void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated views to this bar, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.v_unified_popup_titlebar, this);
        titleView = findViewById(R.id.tv_dialog_title);
        subtitleView = findViewById(R.id.tv_dialog_subtitle);
        closeView = findViewById(R.id.iv_dialog_close);

    }

    /**
     * 设置关闭按钮点击事件
     *
     * @param clickListener
     */
    public void setCloseClickListener(OnClickListener clickListener) {
        // Replaces any earlier listener on the close view.
        closeView.setOnClickListener(clickListener);
    }

    public void setSubTitle(String subTitle) {
        setSubTitleWithColor(subTitle, 0);
    }

    public void setSubTitleTopMargin(int margin) {
        // The cast requires the subtitle's parent in the inflated layout to be a RelativeLayout.
        LayoutParams layoutParams = (LayoutParams) subtitleView.getLayoutParams();
        layoutParams.topMargin = margin;
        // Setting the params again is what makes the new margin take effect in the next layout
        // pass.
        subtitleView.setLayoutParams(layoutParams);
    }

    public void setTitle(String title) {
        // Null and empty both clear the text, but unlike the subtitle, the title view stays
        // visible.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
    }

    public void setTitleMaxLine(int maxline) {
        titleView.setMaxLines(maxline);
    }

    public void setSubTitleWithColor(String subTitle, int color) {
        if (!TextUtils.isEmpty(subTitle)) {
            // The color is read as a color resource id, and 0 keeps whatever text color is already
            // set.
            if (color != 0) {
                subtitleView.setTextColor(context.getResources().getColor(color));
            }
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            // A null or empty subtitle hides the view and keeps its previous text. A later
            // non-empty subtitle makes it visible again.
            subtitleView.setVisibility(GONE);
        }
    }


}
