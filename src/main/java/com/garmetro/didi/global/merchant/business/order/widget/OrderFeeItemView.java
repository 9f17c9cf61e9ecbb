/*
 * Renders one fee row: a name, a price, an optional price icon loaded from a URL, and an optional
 * tip icon that opens a popup above itself. The text stored by setTip is what a click on the icon
 * shows, and setTip also hides the icon when that text is empty. The icon's tappable area is
 * widened after the first layout pass. The popup is placed by measuring its content and centring
 * it over the icon.
 */
package com.garmetro.didi.global.merchant.business.order.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.app.nova.skeleton.image.ImageLoadReporter;
import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;

/**
 * 费用子组件 view
 */
public class OrderFeeItemView extends ConstraintLayout {

    public TextView nameView;

    public RFIconView tipIcon;

    public ImageView priceIcon;

    public TextView priceView;

    /**
     * Text shown when the tip is clicked; when it is empty or null the icon is hidden and clicks
     * do nothing.
     */
    public String tip;

    public OrderFeeItemView(Context context) {
        this(context, null);
    }

    public OrderFeeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderFeeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), com.garmetro.didi.global.merchant.R.layout.merchant_widget_new_order_fee_item, this);
        nameView = (TextView) findViewById(R.id.merchant_tv_name);
        tipIcon = findViewById(R.id.merchant_custom_rfiv_name_tip);
        priceView = (TextView) findViewById(R.id.merchant_tv_price);
        priceIcon = findViewById(R.id.merchant_iv_price_icon);
        // Posted so it runs after layout, when getHitRect reports the icon's real bounds instead
        // of an empty rectangle.
        tipIcon.post(this::expandTipTouchArea);
        tipIcon.setOnClickListener(this::onTipClicked);
    }

    private void onTipClicked(View tipIcon) {
        if(!TextUtils.isEmpty(tip)) {
            showTipPopup(tipIcon, tip);
        }
    }

    /**
     * Measures the content with UNSPECIFIED specs so the window takes the content's natural
     * wrap-content width and height.
     */
    public final void showTipPopup(View anchorView, String tip) {
        View popupView = LayoutInflater.from(anchorView.getContext()).inflate(R.layout.merchant_layout_popup_window, null);
        TextView textView = popupView.findViewById(R.id.merchant_tv_content);
        textView.setText(tip);
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();

        // Initialize the popup window
        PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);
        // Setting a background drawable together with outside touchability lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        int[] popupPosition = calculatePopupPosition(anchorView, popupView);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupPosition[0], popupPosition[1]);
    }


    /**
     * textSize is applied in pixels, not sp, so callers must pass an already converted value.
     */
    public void setNameTextStyle(int textSize, int textColor) {
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        nameView.setTextColor(textColor);
    }

    public void setPriceTextStyle(int textSize, int textColor) {
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        priceView.setTextColor(textColor);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setPrice(String price) {
        priceView.setText(price);
    }

    /**
     * Makes the icon visible, then loads the URL into it through ImageLoadReporter.
     */
    public void setPriceIconByUrl(String url) {
        priceIcon.setVisibility(View.VISIBLE);
        ImageLoadReporter.with(getContext()).load(url).into(priceIcon);
    }

    public void setStyle(int textSize, int textColor) {
        setNameTextStyle(textSize, textColor);
        setPriceTextStyle(textSize, textColor);
    }

    /**
     * Stores the tip and sets the icon's visibility in the same step, so a click handler never
     * sees an icon without its text.
     */
    public void setTip(String tip) {
        tipIcon.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        this.tip = tip;
    }

    /**
     * Centres the popup horizontally on the anchor and puts the popup's bottom edge on the
     * anchor's top edge, in screen coordinates for showAtLocation. Example: an anchor at x 500, y
     * 900 with width 40 and a popup of 200 by 80 gives x = 500 - (100 - 20) = 420 and y = 900 - 80
     * = 820.
     */
    public final int[] calculatePopupPosition(View anchorView, View popupView) {
        int[] position = new int[2];
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorWidth = anchorView.getWidth();
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();
        position[0] = location[0] - (popupWidth/2 - anchorWidth/2);
        position[1] = location[1] - popupHeight;
        return position;
    }

    /**
     * Grows the icon's hit rectangle by 200 px on the left and right and by 20 px on the top and
     * bottom, then registers it as this layout's TouchDelegate so taps near the icon reach it.
     * getHitRect returns the rectangle in the icon's parent coordinates.
     */
    public final void expandTipTouchArea() {
        Rect rect = new Rect();
        tipIcon.getHitRect(rect);
        int paddingX = 200;
        int paddingY = 20;
        rect.left -= paddingX;
        rect.top -= paddingY;
        rect.right += paddingX;
        rect.bottom += paddingY;
        setTouchDelegate(new TouchDelegate(rect, tipIcon));
    }
}
