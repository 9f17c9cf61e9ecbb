/*
 * A full-width container that alerts the user to new orders in one of two forms: a shade overlay,
 * or a tip view built as the pad or the app variant depending on the app flag. showNotification
 * shows exactly one of the two. If the alert is already on screen, it only refreshes the shade's
 * count. Accept and view actions report their type to MerchantNtfManager and then dismiss. Taps on
 * the tip also record a click and open the main page. The isShowing flag, set in showNotification
 * and cleared in dismiss, decides which path is taken. pageView is cast to OrderTipView, so both
 * tip variants must implement it.
 */
package com.garmetro.didi.global.merchant.common.widget.ntf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.ability.net.ExceptionUtil;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.soda.router.Router2;
import app.json2.JsonParser2;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.common.activity.BaseMainActivity;
import com.garmetro.didi.global.merchant.common.notification.MerchantNtfManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NewOrderNtf extends FrameLayout {

    public static final String TAG = "NewOrderNtf";

    public FrameLayout pageView;
    public NewOrderShadeView shadeView;

    public boolean isShowing;

    public NewOrderNtf(@NonNull Context context) {
        this(context, null);
    }

    public NewOrderNtf(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewOrderNtf(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // On cancel, the shade dismisses and records the order id list as JSON without updating
        // the count manager. A null list skips the tracking.
        shadeView = new NewOrderShadeView(context) {
            @Override
            public void onTouch(View view, int type) {
                if (type == TYPE_CANCEL) {
                    NewOrderNtf.this.dismiss();
                    OrderDomain.getOrderIdObservable()
                            .subscribe(list -> {
                                if (list == null) {
                                    return;
                                }
                                MerchantTrackHelper.trackNewOrderShadeClick(JsonParser2.toJson(list), type);
                            });
                } else {
                    notifyActionAndDismiss(type);
                }
            }
        };
        // One of the two factories builds the tip view, chosen by the app flag.
        pageView = ChannelSwitch.selectByAppFlag(null, o -> createPadView(context, o),
                o -> createAppView(context, o));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(shadeView);
        addView(pageView);
        // Runs after both children are added, because dismiss uses both of them. A new instance
        // therefore starts GONE with isShowing set to false.
        dismiss();
    }

    public final FrameLayout createPadView(Context context, Object o) {
        return new NewOrderTipViewPad(context) {
            @Override
            public void onTouch(View view, int type) {
                // The finally block means that a failure in tracking or routing is only logged,
                // and the count is still updated and the view still closes.
                try {
                    MerchantTrackHelper.trackNewOrderTipClick(type);
                    navigateToMain();
                } catch (Exception e) {
                    ExceptionUtil.logError(TAG, e);
                } finally {
                    notifyActionAndDismiss(type);
                }
            }

            @Override
            public void onCancel(View view) {
                // Cancel records the click but leaves MerchantNtfManager's count unchanged.
                MerchantTrackHelper.trackNewOrderTipClick(TYPE_CANCEL);
                NewOrderNtf.this.dismiss();
            }
        };
    }

    public final FrameLayout createAppView(Context context, Object o) {
        return new NewOrderTipViewApp(context) {
            @Override
            public void onTouch(View view, int type) {
                try {
                    MerchantTrackHelper.trackNewOrderTipClick(type);
                    navigateToMain();
                } catch (Exception e) {
                    ExceptionUtil.logError(TAG, e);
                } finally {
                    notifyActionAndDismiss(type);
                }
            }

            @Override
            public void onCancel(View view) {
                MerchantTrackHelper.trackNewOrderTipClick(TYPE_CANCEL);
                NewOrderNtf.this.dismiss();
            }
        };
    }

    public final void notifyActionAndDismiss(int type) {
        // The count is updated before the view is hidden.
        MerchantNtfManager.getInstance().updateCount(type);
        dismiss();
    }

    public final void navigateToMain() {
        // Routes only when hosted in a BaseMainActivity that does not report a single page. In any
        // other case the tap only tracks and dismisses.
        if (getContext() instanceof BaseMainActivity && !((BaseMainActivity)getContext()).hasSinglePage()) {
            Router2.newRequest()
                    .putString("page_launcher_mode", "clear_top")
                    .path("/main").open();
        }
    }

    public void showNotification(boolean needFullScreenV2) {
        // While the alert is showing, repeated calls only refresh the shade's count, even when the
        // tip form is on screen. The form is not switched.
        if(isShowing){
            shadeView.showNewOrderNum();
            return;
        }

        isShowing = true;
        setVisibility(View.VISIBLE);
        // True shows the shade and hides the tip, and false does the opposite.
        if (needFullScreenV2) {
            shadeView.show();
            ((OrderTipView) pageView).dismiss();
        } else {
            shadeView.dismiss();
            ((OrderTipView) pageView).show();
        }
    }

    public void dismiss() {
        isShowing = false;
        shadeView.dismiss();
        ((OrderTipView) pageView).dismiss();
        setVisibility(View.GONE);
    }

    @IntDef({TYPE_ACCEPT_ORDER, TYPE_VIEW_ORDER, TYPE_CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }

    /**
     * These values are passed to onTouch and on to MerchantNtfManager.updateCount.
     */
    public static final int TYPE_ACCEPT_ORDER = 0;
    public static final int TYPE_VIEW_ORDER = 1;
    public static final int TYPE_CANCEL = 2;
}
