/*
 * A vertical white LinearLayout that hosts a popup's content, padded 20dp above and below and set
 * up to sit at the bottom of a FrameLayout parent. bindPopup and bindPopupLegacy both clear it and
 * let the model's binder (item) add the content, so each model type decides its own layout.
 */
package rui.widget.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.didi.app.nova.support.util.ViewUtils;

import popup.view.PopupModel;

public class PopupView extends LinearLayout {

    public PopupView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PopupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {

        setOrientation(VERTICAL);
        int dp8 = (int) ViewUtils.dp2px(context, 20);
        setPadding(0, dp8, 0, dp8);
        setBackgroundColor(
                ResourcesCompat.getColor(
                        getResources(),
                        com.didi.nova.rui.widget.R.color.rui_color_white,
                        null));

        // Makes the popup clickable, so touches on its body are consumed rather than passed to
        // views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // These FrameLayout params take effect only when the parent is a FrameLayout, anchoring
        // the popup at full width to the parent's bottom edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        setLayoutParams(layoutParams);
    }

    public void  bindPopup(PopupModel popupModel) {
        removeAllViews();
        popupModel.getItem().bind(this, popupModel);
        
    }

    @Deprecated
    public void  bindPopupLegacy(PopupModel popupModel) {
        // Takes the same steps as bindPopup: clear, then delegate to the model's binder.
        removeAllViews();
        popupModel.getItem().bind(this, popupModel);
    }
}
