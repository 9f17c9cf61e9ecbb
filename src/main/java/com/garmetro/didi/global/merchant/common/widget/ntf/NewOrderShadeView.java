/*
 * An overlay that shows how many new orders are waiting, with a ripple animation centred on that
 * number and View and Accept buttons. The layout is the pad or app variant, chosen by the app
 * flag, and the button and text colours depend on whether the brand theme is active. show makes
 * the overlay visible, refreshes the count and starts the ripple, while dismiss hides it and stops
 * the ripple. Button clicks go to onTouch with the matching type. The base class does nothing with
 * them, so the owner overrides onTouch, as NewOrderNtf does.
 */
package com.garmetro.didi.global.merchant.common.widget.ntf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.widget.RippleView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;

public class NewOrderShadeView extends FrameLayout implements OrderTipView {

    private TextView mTvNewOrderNum;
    private TextView mTvViewOrder;
    private TextView mTvAcceptOrder;
    private RippleView mRippleView;

    public NewOrderShadeView(@NonNull Context context) {
        this(context, null);
    }

    public NewOrderShadeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewOrderShadeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * A one-time layout listener. It waits for the first layout in which the overlay is visible,
     * then centres the ripple on the count.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // While the overlay is hidden, the listener stays registered and tries again on later
            // layouts.
            if (getVisibility() != VISIBLE ||
                    mTvNewOrderNum == null ||
                    mRippleView == null) {
                return;
            }


            int[] location1 = new int[2];
            int[] location2 = new int[2];

            mTvNewOrderNum.getLocationInWindow(location1);
            mRippleView.getLocationInWindow(location2);

            // Center the ripple on the new order count, relative to the ripple view
            int x = location1[0] + mTvNewOrderNum.getMeasuredWidth() / 2 - location2[0];
            // For example, a count at window x 300 with width 40 and a ripple view at x 100 gives
            // a centre x of 300 + 20 - 100 = 220.
            int y = location1[1] + mTvNewOrderNum.getMeasuredHeight() / 2 - location2[1];

            mRippleView.setCenter(x, y);

            // The listener removes itself after the first centring, so later layout changes do not
            // move the ripple's centre.
            mRippleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    private void init(Context context) {
        int layoutId = ChannelSwitch.selectByAppFlag(null,
                o -> R.layout.merchant_layout_new_order_notification_shade_pad,
                o -> R.layout.merchant_layout_new_order_notification_shade_app);
        // The layout is inflated into this view, which becomes its parent.
        inflate(context, layoutId, this);

        mRippleView = (RippleView) findViewById(R.id.merchant_custom_ripple);
        mTvNewOrderNum = (TextView) findViewById(R.id.merchant_custom_rtv_new_order_num);
        mTvViewOrder = (TextView) findViewById(R.id.merchant_custom_rfb_view_order);
        mTvAcceptOrder = (TextView) findViewById(R.id.merchant_custom_rfb_accept_order);

        // Must run after the findViewById calls, because it uses those fields.
        setBrandStyle();

        getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        // Only View and Accept are connected here. Each click passes its NewOrderNtf type to the
        // overridable onTouch.
        mTvViewOrder.setOnClickListener(v -> onTouch(v, NewOrderNtf.TYPE_VIEW_ORDER));
        mTvAcceptOrder.setOnClickListener(v -> onTouch(v, NewOrderNtf.TYPE_ACCEPT_ORDER));
    }

    private void setBrandStyle() {
        // The brand flag picks one option from each pair of colours and backgrounds below.
        boolean isBrandTheme = AppUtils.isDidiBrand();
        //依次根据是否是品牌主题，设置view的颜色
        mTvViewOrder.setBackground(ContextCompat.getDrawable(getContext(), isBrandTheme ? R.drawable.merchant_bg_primary_round : R.drawable.merchant_bg_inverse_primary_round));
        mTvViewOrder.setTextColor(ContextCompat.getColor(getContext(), isBrandTheme ? com.didi.go_design.R.color.go_alias_color_foreground_brand_light : com.didi.go_design.R.color.go_alias_color_foreground_inverse_primary));
        mTvNewOrderNum.setTextColor(ContextCompat.getColor(getContext(), isBrandTheme ? com.didi.go_design.R.color.go_alias_color_foreground_brand_light : com.didi.go_design.R.color.go_alias_color_content_primary));
        mTvAcceptOrder.setBackground(ContextCompat.getDrawable(getContext(), isBrandTheme ? R.drawable.merchant_bg_stroke_white_round : R.drawable.merchant_bg_stroke_black_round));
    }

    /**
     * Empty hooks that owners override to react to clicks.
     */
    @Override
    public void onTouch(View view, int type) {
    }

    @Override
    public void onCancel(View view) {
    }


    @Override
    public void dismiss() {
        setVisibility(GONE);
        // The ripple is stopped whenever the overlay is hidden, so it does not keep animating
        // while out of view.
        stopAnim();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        showNewOrderNum();
        startAnim();
    }

    public void showNewOrderNum() {
        if (mTvNewOrderNum == null) {
            return;
        }
        // Each call subscribes again and sets the text to the list size. A list that
        // CollectionUtil.isEmpty reports as empty shows 1 instead of 0, while three ids show 3.
        OrderDomain.getOrderIdObservable()
                .subscribe(list -> mTvNewOrderNum.setText(String.valueOf(com.didi.common.map.util.CollectionUtil.isEmpty(list) ? 1 : list.size())));
    }

    public void startAnim() {
        // Delegates to RippleView, which assumes init found the ripple view in the layout.
        mRippleView.start();
    }

    public void stopAnim() {
        mRippleView.stop();
    }

}
