/*
 * Shows a bubble inside a PopupWindow placed with showAsDropDown against an anchor view. The
 * constructor inflates contentView, makes a tap on it dismiss the popup and prepares a default
 * bubble without adding it. bindData, addTextBubble, addBubble or addBubbleView then adds the
 * current bubble, and showIfAttached or showWithAnimation displays the window. Most setters
 * forward to whichever bubble the bubble field holds when they are called.
 */
package com.didi.global.globalone.bubble;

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
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.didi.global.globalone.R;

import app.util3.DensityUtils;

public class GOPopup extends PopupWindow {

    /**
     * Root of the inflated layout; every add method puts the bubble here, and by default a tap
     * anywhere on it dismisses the popup.
     */
    public ViewGroup contentView;

    /**
     * bindData and addBubble swap in a new instance, while earlier instances already added stay in
     * contentView and no longer receive setter calls.
     */
    public GOBubble2 bubble;
    
    public Context context;

    /**
     * Optional; read once, when the runnable posted in initViews runs.
     */
    public Callback callback;

    public GOPopup(Context context) {
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must run last, as it uses context and creates the bubble that every delegating method
        // relies on.
        initViews();
    }

    public void setBubbleOffset(int offsetX, int offsetY, int cornerRadius) {
        bubble.setBubbleOffset(offsetX, offsetY, cornerRadius);
    }

    public void setTypeface(int typeface) {
        bubble.setTypeface(typeface);
    }

    public void setBubbleSize(int width, int height) {
        bubble.setBubbleSize(width, height);
    }


    /**
     * anchor must be non-null. A true result means showing was attempted, not that it succeeded,
     * since showWithAnimation may still return early or fail.
     */
    public boolean showIfAttached(final View anchor, final int offX, final int offY) {
        if (anchor.getRootView().isAttachedToWindow()) {
            showWithAnimation(anchor, offX, offY);
            return true;
        }
        return false;
    }

    public void showWithAnimation(final View anchor, final int offX, final int offY) {

        // A null anchor or context, or a finishing or destroyed Activity, returns silently with no
        // popup and no animation.
        if (anchor != null && anchor.getContext() != null){
            if (isContextGone(anchor.getContext())) {
                return;
            }
            // If the first showAsDropDown throws, one retry is posted 500 ms later on a Handler
            // bound to the calling thread's Looper, so this must be called on a Looper thread; a
            // second failure is only printed.
            try{
                showAsDropDown(anchor, offX, offY);
            }
            catch (Exception e){
                // 显示失败时延迟重试一次
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showAsDropDown(anchor, offX, offY);
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                }, 500);
            }

            // The animation below starts right away, even when showing failed and a retry is still
            // pending.
            bubble.setPivotX(bubble.getPivot()[0]);
            bubble.setPivotY(bubble.getPivot()[1]);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(bubble, "translationX", 0, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(bubble, "translationY", 0, 1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
        }
    }

    public int getBubbleHeight(){
        return bubble.getLayoutHeight();
    }

    public int getBubbleWidth(){
        return bubble.getLayoutWidth();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public String getDirection(){
        return bubble.getDirection();
    }

    public int[] getMeasuredSize(){
        return bubble.getMeasureWidthAndHeight();
    }


    public interface Callback {
        void postMeasure(int width, int height);
    }


    public final void initViews() {
        contentView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.go_popup_window, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        // Not focusable and not outside-touchable by default; setFocusableAndOutside changes both
        // together.
        setFocusable(false);
        setOutsideTouchable(false);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // This default bubble is configured but not added; addTextBubble or addBubbleView must add
        // it before it can appear.
        bubble = new GOBubble2(context);
        bubble.setBubbleBackgroundColor(Color.parseColor("#D90B0B0D"));
        bubble.setPadding(25, 25, 25, 25);
        bubble.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Posted during construction, so callback is checked later; a callback set with
        // setCallback before then receives contentView's measured size, otherwise the measurement
        // is dropped.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.postMeasure(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
            }
        });
    }

    /**
     * Null counts as gone, an Activity counts as gone when finishing or destroyed, and any other
     * non-null Context counts as alive.
     */
    public final boolean isContextGone(Context context) {
        if(context == null) {
            return true;
        }

        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
        }

        return false;
    }

    public void setBubbleBackgroundColor2(@ColorInt int color) {
        bubble.setBubbleBackgroundColor(color);
    }

    /**
     * 绑定数据
     * @param data 气泡数据，为空或无文案时不处理
     */
    public void bindData(BubbleData data) {
        // Null data, null content or empty content text returns early, leaving the current bubble
        // and contentView unchanged.
        if(data == null || data.content == null || TextUtils.isEmpty(data.content.text)) {
            return;
        }
        // A fresh bubble replaces the current one, so the default background color and earlier
        // setter calls do not carry over; a background color is set only when data supplies one.
        bubble = new GOBubble2(context);
        // 文本样式
        if(data.textStyle != null) {
            bubble.setSubText(data.textStyle.text, data.textStyle.maxLines);
        }
        if (!TextUtils.isEmpty(data.backgroundColor)) {
            bubble.setBubbleBackgroundColor(DensityUtils.parseColor(data.backgroundColor));
        }
        bubble.setPadding(25, 25, 25, 25);
        bubble.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bubble.setText(data.content.text);
        // 气泡定位数据
        bubble.setBubbleOffset(data.content.offsetX, data.content.offsetY, data.content.cornerRadius);
        // 关闭按钮，1=显示，其他不显示
        bubble.setCloseBtnVisible(data.closeVisibility == 1);
        // 关闭点击
        bubble.setCloseClickListener(data.closeListener);
        //前置图标
        bubble.setLeftDrawable(data.iconUrl);
        // Adds the new bubble alongside any earlier bubble still in contentView.
        contentView.addView(bubble);
    }

     /**
     * 添加文字气泡
     * @param text  主文案
     * @param backgroundColor  气泡背景色
     * @param subText  副文案
     * @param typeface  字体样式
     * @param iconUrl  前置图标url
     * @param iconRefId  前置图标资源id
     * @param customView  左侧自定义View
     * @param customViewWidth  左侧自定义View宽度
     * @param customViewHeight  左侧自定义View高度
     * @param isShowCloseBtn  是否显示关闭按钮
     * @param listener  关闭点击回调，为空时点击关闭弹窗
     */
    public void addTextBubble(final String text, @ColorInt int backgroundColor, String subText, int typeface, String iconUrl,
                              @DrawableRes int iconRefId, View customView, int customViewWidth, int customViewHeight, boolean isShowCloseBtn,
                              View.OnClickListener listener) {
        // Reuses the current bubble instead of creating one, so it must not already be in
        // contentView: addView throws IllegalStateException for a view that already has a parent.
        bubble.setSubText(subText, 0);
        bubble.setBubbleBackgroundColor(backgroundColor);
        bubble.setPadding(25, 25, 25, 25);
        bubble.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bubble.setText(text);
        if (!TextUtils.isEmpty(iconUrl)) {
            bubble.setLeftDrawable(iconUrl);
        }
        // When both an icon URL and a positive resource id are given, both are applied, the
        // resource id last.
        if (iconRefId > 0) {
            bubble.setLeftDrawable(iconRefId);
        }
        if (customView != null) {
            // The size is applied only when both dimensions are positive; otherwise the view goes
            // through setLeftView.
            if (customViewWidth > 0 && customViewHeight > 0) {
                bubble.setLeftViewWithSize(customView, customViewWidth, customViewHeight);
            } else {
                bubble.setLeftView(customView);
            }
        }

        bubble.setTypeface(typeface);

        bubble.setCloseBtnVisible(isShowCloseBtn);
        bubble.setCloseClickListener(listener == null ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }
                :
                listener
        );
        contentView.addView(bubble);
    }

    /**
     * 添加气泡，始终显示关闭按钮
     *
     * @param text   主文案
     * @param textColor 副文案
     * @param typeface    字体样式
     * @param iconUrl    前置图标url
     * @param iconRefId     前置图标资源id
     * @param customView   左侧自定义View
     * @param customViewWidth     左侧自定义View宽度
     * @param customViewHeight     左侧自定义View高度
     * @param listener     关闭点击回调，为空时点击关闭弹窗
     */
    public void addBubble(final String text, String textColor, int typeface, String iconUrl, @DrawableRes int iconRefId
            ,View customView, int customViewWidth, int customViewHeight, View.OnClickListener listener) {
        // Unlike addTextBubble, the fresh bubble gets no padding, layout params or background
        // color here.
        bubble = new GOBubble2(context);
        bubble.setSubText(textColor, 0);
        bubble.setText(text);
        if (!TextUtils.isEmpty(iconUrl)) {
            bubble.setLeftDrawable(iconUrl);
        }
        if (iconRefId > 0) {
            bubble.setLeftDrawable(iconRefId);
        }
        if (customView != null) {
            if (customViewWidth > 0 && customViewHeight > 0) {
                bubble.setLeftViewWithSize(customView, customViewWidth, customViewHeight);
            } else {
                bubble.setLeftView(customView);
            }
        }
        bubble.setTypeface(typeface);
        bubble.setCloseBtnVisible(true);
        bubble.setCloseClickListener(listener == null ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }
                :
                listener
        );
        contentView.addView(bubble);
    }

    /**
     * Must be set before the runnable posted in initViews runs, or postMeasure is never called.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCloseListener(View.OnClickListener listener) {
        bubble.setCloseClickListener(listener);
    }

    public void setCloseVisible(boolean isShowCloseBtn) {
        bubble.setCloseBtnVisible(isShowCloseBtn);
    }

    /**
     * Adds the current bubble as it is; use it after configuring the default bubble through the
     * setters, and only once per bubble.
     */
    public void addBubbleView() {
        contentView.addView(bubble);
    }

    /**
     * Replaces the dismiss-on-tap listener set in initViews, so taps dismiss the popup only if the
     * new listener does so.
     */
    public void setContentClickListener(View.OnClickListener listener) {
        contentView.setOnClickListener(listener);
    }

    public void setSubText(String text, int subColor) {
        bubble.setSubText(text, subColor);
    }

    public void setLeftDrawableRes(@DrawableRes int resId) {
        bubble.setLeftDrawable(resId);
    }

    public void setLeftDrawableUrl(String url) {
        bubble.setLeftDrawable(url);
    }

    public void setLeftView(View view) {
        bubble.setLeftView(view);
    }

    public void setLeftViewSized(View view, int w, int h) {
        bubble.setLeftViewWithSize(view, w, h);
    }

    public void setMaxLines(int maxLines) {
        bubble.setMaxLines(maxLines);
    }

    /**
     * Sets focusable and outside-touchable to the same value; both start false.
     */
    public void setFocusableAndOutside(boolean b) {
        setFocusable(b);
        setOutsideTouchable(b);
    }

    public TextView getCenterText() {
        return bubble.getCenterText();
    }

    public void setText(String text) {
        bubble.setText(text);
    }
    
}
