/*
 * Shows a small text bubble just above an anchor view. The popup layout is inflated and measured
 * at its natural size, and a PopupWindow of exactly that size is created. Its position comes from
 * the anchor's on-screen location, so the bubble's bottom edge meets the anchor's top edge. The
 * type chooses the horizontal alignment (start edges, end edges or centers) and moves the
 * down-arrow image to sit over the anchor.
 */
package com.garmetro.didi.global.merchant.business.order.util;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.didi.app.nova.support.util.ViewUtils;
import com.garmetro.didi.global.merchant.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PopUtils {
    /**
     * Any int other than TYPE_START or TYPE_END is treated as centered.
     */
    public static final int TYPE_CENTER = 0;
    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    public static void showPopup(View anchor, String content) {
        showPopupAt(anchor, content, TYPE_CENTER);
    }

    public static void showPopupAt(View anchor, String content, @Type int type) {
        View contentView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.merchant_layout_popup_window, null);
        LinearLayout mLlPopup = contentView.findViewById(R.id.merchant_ll_popup);
        TextView mTvContent = contentView.findViewById(R.id.merchant_tv_content);
        ImageView mIvDown = contentView.findViewById(R.id.merchant_iv_down);
        mTvContent.setText(content);
        // Measuring with UNSPECIFIED specs gives the content's natural size, which becomes both
        // the window size and the basis of the offsets below.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        // Create a PopupWindow with the inflated layout
        PopupWindow popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), true);

        // Set background, focusable and tap outside to dismiss

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The empty ColorDrawable background, together with outside-touchable, lets a tap outside
        // the bubble dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Calculate position above the anchor
        int[] offset = new int[2];
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int anchorWidth = anchor.getWidth();
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        if (type == TYPE_START) {
            mLlPopup.setGravity(Gravity.START);
            offset[0] = loc[0];
            // Every branch puts the popup's top at the anchor's top minus the popup height.
            offset[1] = loc[1] - popupHeight;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvDown.getLayoutParams();
            // The arrow is shifted by half the anchor's content width; for example, width 100 with
            // padding 10 on each side gives a left margin of 40.
            layoutParams.leftMargin = (anchorWidth - anchor.getPaddingStart() - anchor.getPaddingEnd()) / 2;
            mIvDown.setLayoutParams(layoutParams);
        } else if (type == TYPE_END) {
            // Half of the anchor's content width minus the merchant_13px dimension: width 100,
            // paddings 10 and 10 and a 13 px dimension give (80 − 13) / 2 = 33.
            int margin =  (int)((anchorWidth - anchor.getPaddingStart() - anchor.getPaddingEnd() - ViewUtils.getDimension(anchor.getContext(), com.didi.global.merchant.R.dimen.merchant_13px)) / 2f);
            mLlPopup.setGravity(Gravity.END);
            // Aligns right edges: an anchor at x 500 with width 100 and a popup width of 200 give
            // x 400, so the popup ends at 600, as the anchor does.
            offset[0] = loc[0] - popupWidth +anchorWidth;
            offset[1] = loc[1] - popupHeight;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvDown.getLayoutParams();
            layoutParams.rightMargin = margin;
            mIvDown.setLayoutParams(layoutParams);
        } else {
            // Default center
            mLlPopup.setGravity(Gravity.CENTER);
            // Popup width 200 and anchor width 100 give 50, so the popup starts 50 px left of the
            // anchor and the two centers line up; integer division can leave them one pixel apart.
            int xOffset = popupWidth / 2 - anchorWidth / 2;
            offset[0] = loc[0] - xOffset;
            offset[1] = loc[1] - popupHeight;
        }
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, offset[0], offset[1]);
    }
}
