/*
 * Shows a transparent PopupWindow whose inflated root view holds one LEGOBubbleLayout, the bubble
 * with the text, title, left icon or view and close button. initView creates the bubble, but it
 * only goes into the root view through show, showNewBubble, addBubbleView or applyConfig.
 * showNewBubble, and applyConfig when the record has a label, replace the bubble with a new one,
 * so settings made on the old bubble are lost. showWithAnimation or showIfAttached then drops the
 * window below an anchor and scales the bubble up from its pivot.
 */
package com.didi.global.globaluikit.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import config.BubbleStyle;

import app.util3.DensityUtils;

import com.didi.global.globaluikit.button.R;

import record.RecordData;

public class LEGOPopup extends PopupWindow {
    public Context context;

    public LEGOBubbleLayout bubbleLayout;

    public ViewGroup rootView;
    /**
     * Receives the root view's measured width and height from the runnable that initView posts.
     */
    public interface Callback {
        void postMeasure(int width, int height);
    }

    public LEGOPopup.Callback callback;

    public void setTypeface(int typeface) {
        bubbleLayout.setTypeface(typeface);
    }

    public void setMaxLines(int maxLines) {
        bubbleLayout.setMaxLines(maxLines);
    }

    public void setCloseBtnVisible(boolean visible) {
        bubbleLayout.setCloseBtnVisible(visible);
    }

    /**
     * Wraps content in both directions so the window takes the size of the bubble inside the root
     * view.
     */
    public LEGOPopup(Context context) {
        this.context = context;
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.initView();
    }

    /**
     * Builds the root view and a default bubble, but does not add the bubble to the root view; one
     * of the show methods or addBubbleView must do that before the bubble is visible.
     */
    public final void initView() {
        this.rootView = (ViewGroup) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lego_popup_window, (ViewGroup) null);
        // By default a tap anywhere on the root view closes the popup; setRootClickListener
        // replaces this.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LEGOPopup.this.dismiss();
            }
        });
        this.setContentView(this.rootView);
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.update();
        // A transparent background, so only the bubble's own background is drawn.
        ColorDrawable background = new ColorDrawable(Color.parseColor("#00000000"));
        this.setBackgroundDrawable(background);
        this.bubbleLayout = new LEGOBubbleLayout(this.context);
        this.bubbleLayout.setBubbleBackgroundColor(this.context.getResources().getColor(R.color.grayscale_color_2));
        this.bubbleLayout.setPadding(20, 20, 20, 20);
        this.bubbleLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        // The callback field is read when the runnable runs, not now, so a callback set through
        // setCallback before then still gets the size.
        this.rootView.post(new Runnable() {
            @Override
            public void run() {
                if (LEGOPopup.this.callback != null) {
                    LEGOPopup.this.callback.postMeasure(LEGOPopup.this.rootView.getMeasuredWidth(), LEGOPopup.this.rootView.getMeasuredHeight());
                }
            }
        });
    }

    /**
     * A null context is invalid and any non-Activity context counts as valid. An Activity that is
     * finishing or destroyed is invalid, since showing a window on it can fail.
     */
    public final boolean isContextInvalid(Context context) {
        if (context == null) {
            return true;
        } else if (!(context instanceof Activity)) {
            return false;
        } else {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
    }

    /**
     * Does nothing unless both the config and its record are non-null and the label is non-empty.
     * Otherwise it removes the current bubble and builds a new one from the config. The new bubble
     * keeps the gray background from initView only when backgroundColor is empty.
     */
    public void applyConfig(CallbackUtils config) {
        if (config != null) {
            RecordData record = config.record;
            if (record != null && !TextUtils.isEmpty(record.label)) {
                this.rootView.removeView(this.bubbleLayout);
                this.bubbleLayout = new LEGOBubbleLayout(this.context);
                BubbleStyle style = config.bubbleStyle;
                if (style != null) {
                    this.bubbleLayout.setTitle(style.text, style.style);
                }

                if (!TextUtils.isEmpty(config.backgroundColor)) {
                    this.bubbleLayout.setBubbleBackgroundColor(DensityUtils.parseColor(config.backgroundColor));
                }

                this.bubbleLayout.setPadding(20, 20, 20, 20);
                this.bubbleLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                this.bubbleLayout.setText(config.record.label);
                record = config.record;
                this.bubbleLayout.setTextAttributes(record.count, record.width, record.height);
                // With closeBtnType 1 the button is shown; 0 or 2 hide it.
                this.bubbleLayout.setCloseBtnVisible(config.closeBtnType == 1);
                this.bubbleLayout.setCloseClickListener(config.closeClickListener);
                this.bubbleLayout.setLeftDrawable(config.leftDrawable);
                this.rootView.addView(this.bubbleLayout);
            }
        }

    }

    /**
     * Sets up the existing bubble and adds it to the root view without removing it first. Because
     * addView throws on a view that already has a parent, call it only once for a bubble that has
     * not been added.
     */
    public void show(String text, @ColorInt int bgColor, String title, int typeface, String leftIconUrl, int leftResId, View leftView, int leftViewWidth, int leftViewHeight, boolean closeBtnVisible, View.OnClickListener closeBtnClickListener) {
        this.bubbleLayout.setTitle(title, 0);
        this.bubbleLayout.setBubbleBackgroundColor(bgColor);
        this.bubbleLayout.setPadding(20, 20, 20, 20);
        this.bubbleLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        this.bubbleLayout.setText(text);
        // The URL icon, the resource icon and the left view are applied in this order, and each
        // one only when it is supplied.
        if (!TextUtils.isEmpty(leftIconUrl)) {
            this.bubbleLayout.setLeftDrawable(leftIconUrl);
        }

        if (leftResId > 0) {
            this.bubbleLayout.setLeftDrawable(leftResId);
        }

        if (leftView != null) {
            // The explicit size is used only when both values are positive; for example, width 40
            // with height 0 falls back to setLeftView.
            if (leftViewWidth > 0 && leftViewHeight > 0) {
                this.bubbleLayout.setLeftViewWithSize(leftView, leftViewWidth, leftViewHeight);
            } else {
                this.bubbleLayout.setLeftView(leftView);
            }
        }

        this.bubbleLayout.setTypeface(typeface);
        this.bubbleLayout.setCloseBtnVisible(closeBtnVisible);
        // A null listener becomes one that dismisses the popup, so the close button always does
        // something.
        if (closeBtnClickListener == null) {
            closeBtnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LEGOPopup.this.dismiss();
                }
            };
        }

        this.bubbleLayout.setCloseClickListener((View.OnClickListener)closeBtnClickListener);
        this.rootView.addView(this.bubbleLayout);
    }

    public void setBubbleStyle(int boldSize, int type) {
        bubbleLayout.setBubbleStyle(boldSize, type);
    }

    public void setTextAttributes(int count, int width, int height) {
        bubbleLayout.setTextAttributes(count, width, height);
    }

    public void setRootClickListener(View.OnClickListener listener) {
        this.rootView.setOnClickListener(listener);
    }

    public void setTitle(String title, int style) {
        this.bubbleLayout.setTitle(title, style);
    }

    public void setLeftDrawableRes(@DrawableRes int resId) {
        this.bubbleLayout.setLeftDrawable(resId);
    }

    public void setLeftDrawable(String url) {
        this.bubbleLayout.setLeftDrawable(url);
    }

    public void setLeftView(View view) {
        this.bubbleLayout.setLeftView(view);
    }

    public void setBubbleBackgroundColor(@ColorInt int color) {
        this.bubbleLayout.setBubbleBackgroundColor(color);
    }

    public void setLeftViewSize(View view, int width, int height) {
        this.bubbleLayout.setLeftViewWithSize(view, width, height);
    }

    /**
     * Replaces the bubble with a new one. Unlike show, it sets no background color, padding or
     * layout params, and the close button is always visible.
     */
    public void showNewBubble(String text, String title, int typeface, String leftIconUrl, int leftResId, View leftView, int leftViewWidth, int leftViewHeight, View.OnClickListener closeBtnClickListener) {
        this.rootView.removeView(this.bubbleLayout);
        bubbleLayout = new LEGOBubbleLayout(context);
        this.bubbleLayout.setTitle(title, 0);
        this.bubbleLayout.setText(text);
        if (!TextUtils.isEmpty(leftIconUrl)) {
            this.bubbleLayout.setLeftDrawable(leftIconUrl);
        }

        if (leftResId > 0) {
            this.bubbleLayout.setLeftDrawable(leftResId);
        }

        if (leftView != null) {
            if (leftViewWidth > 0 && leftViewHeight > 0) {
                this.bubbleLayout.setLeftViewWithSize(leftView, leftViewWidth, leftViewHeight);
            } else {
                this.bubbleLayout.setLeftView(leftView);
            }
        }

        this.bubbleLayout.setTypeface(typeface);
        this.bubbleLayout.setCloseBtnVisible(true);
        if (closeBtnClickListener == null) {
            closeBtnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LEGOPopup.this.dismiss();
                }
            };
        }

        this.bubbleLayout.setCloseClickListener((View.OnClickListener)closeBtnClickListener);
        this.rootView.addView(this.bubbleLayout);
    }

    /**
     * Adds the bubble as it is, with the same rule as show: the bubble must not already have a
     * parent.
     */
    public void addBubbleView() {
        this.rootView.addView(this.bubbleLayout);
    }

    /**
     * The anchor must be non-null. True means only that the anchor's window was attached;
     * showWithAnimation can still return early if the context is invalid.
     */
    public boolean showIfAttached(View anchor, int xOffset, int yOffset) {
        if (anchor.getRootView().isAttachedToWindow()) {
            this.showWithAnimation(anchor, xOffset, yOffset);
            return true;
        } else {
            return false;
        }
    }

    public void setCallback(LEGOPopup.Callback callback) {
        this.callback = callback;
    }

    /**
     * A null anchor or context, or an invalid context, returns without showing.
     */
    public void showWithAnimation(final View anchor, final int xOffset, final int yOffset) {
        if (anchor != null && anchor.getContext() != null) {
            if (this.isContextInvalid(anchor.getContext())) {
                return;
            }

            // showAsDropDown can throw, for example when the anchor's window token is not ready
            // yet. One retry is then posted 500 ms later on the current thread's Looper, and an
            // error on the retry is only printed.
            try {
                this.showAsDropDown(anchor, xOffset, yOffset);
            } catch (Exception e) {
                // Retry once after a short delay if showing fails.
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LEGOPopup.this.showAsDropDown(anchor, xOffset, yOffset);
                        } catch (Exception retryException) {
                            retryException.printStackTrace();
                        }

                    }
                }, 500L);
            }

            // The scale animation starts at once, even if showing was deferred to the retry.
            // getPivot gives x at index 0 and y at index 1, so the bubble grows from that point.
            this.bubbleLayout.setPivotX(this.bubbleLayout.getPivot()[0]);
            this.bubbleLayout.setPivotY(this.bubbleLayout.getPivot()[1]);
            // Both axes go from 0 to 1 together, so the bubble grows from nothing to full size.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.bubbleLayout, "scaleX", new float[]{0.0F, 1.0F});
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.bubbleLayout, "scaleY", new float[]{0.0F, 1.0F});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{scaleX, scaleY});
            animatorSet.start();
        }

    }

    /**
     * initView leaves both off; passing true makes the popup take focus and react to touches
     * outside it.
     */
    public void setFocusableTouchable(boolean enabled) {
        this.setFocusable(enabled);
        this.setOutsideTouchable(enabled);
    }

    public int getBubbleHeight() {
        return this.bubbleLayout.getLayoutHeight();
    }

    public int getBubbleWidth() {
        return this.bubbleLayout.getLayoutWidth();
    }

    /**
     * Returns the root view of the given popup, not the view that getContentView on the instance
     * returns.
     */
    public static ViewGroup getContentView(LEGOPopup popup) {
        return popup.rootView;
    }

    public static LEGOPopup.Callback getCallback(LEGOPopup popup) {
        return popup.callback;
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        this.bubbleLayout.setCloseClickListener(listener);
    }

    public void setText(String text) {
        this.bubbleLayout.setText(text);
    }

    /**
     * Only calls the PopupWindow dismiss; the bubble stays in the root view.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    public String getDirection() {
        return this.bubbleLayout.getDirection();
    }

    /**
     * Returns the bubble's own measured size array, which is separate from the root size passed to
     * Callback.postMeasure.
     */
    public int[] getMeasuredWidthAndHeight() {
        return this.bubbleLayout.getMeasureWidthAndHeight();
    }

    public TextView getCenterText() {
        return this.bubbleLayout.getCenterText();
    }
}
