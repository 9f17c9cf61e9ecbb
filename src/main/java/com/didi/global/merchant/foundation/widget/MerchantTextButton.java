/*
 * A container that shows either a text button or an icon view, chosen by
 * ChannelSwitch.selectByAppFlag, and sends text to that child. initView reads the tbText and
 * tbIcon attributes, builds the child through createButton or createIcon, and sets its text. It
 * then adds the child centered, at wrap-content size and with zero margins. setText and setTextRes
 * make the same selection. Each setter writes through the button or icon field, which only the
 * matching create method fills.
 */
package com.didi.global.merchant.foundation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.button.TextButton;

public class MerchantTextButton extends FrameLayout {

    public RFIconView icon;
    public TextButton button;

    public MerchantTextButton(@NonNull Context context) {
        this(context, null);
    }

    public MerchantTextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MerchantTextButton(
            @NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MerchantTextButton);
        String text = array.getString(R.styleable.MerchantTextButton_tbText);
        String icon = array.getString(R.styleable.MerchantTextButton_tbIcon);
        array.recycle();

        // Only the icon branch passes the XML attrs on to its child view.
        View view = ChannelSwitch.selectByAppFlag(null, v-> createButton(v), v-> createIcon(attrs, v));
        // Must run after the child is created, since it writes through the field the create call
        // just set.
        setText(icon, text);
        addView(view);
        // The cast holds because addView without params gives the child this FrameLayout's default
        // FrameLayout.LayoutParams.
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.topMargin = 0;
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.bottomMargin = 0;
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
    }

    public final View createIcon(AttributeSet attrs, @Nullable Object obj) {
        icon = new RFIconView(getContext(), attrs);
        icon.setPadding(0, 0, 0, 0);
        return icon;
    }

    public final View createButton(@Nullable Object obj) {
        button = new TextButton(getContext());
        return button;
    }

    public void setText(String icon, String text) {
        ChannelSwitch.selectByAppFlag(null, v-> setButtonText(text, v), v-> setIconText(icon, v));
    }

    public void setTextRes(@StringRes int icon, @StringRes int text) {
        ChannelSwitch.selectByAppFlag(null, v-> setButtonTextRes(text, v), v-> setIconTextRes(icon, v));
    }

    /**
     * obj is not read and the result is always null; both exist only to match the lambdas handed
     * to selectByAppFlag.
     */
    public final Object setIconText(String icon, @Nullable Object obj) {
        this.icon.setText(icon);
        return null;
    }

    public final Object setButtonText(String text, @Nullable Object obj) {
        this.button.setText(text);
        return null;
    }

    public final Object setIconTextRes(int icon, @Nullable Object obj) {
        // The string resource id is resolved through the context's resources before it is shown.
        this.icon.setText(getContext().getResources().getString(icon));
        return null;
    }

    public final Object setButtonTextRes(int text, @Nullable Object obj) {
        this.button.setText(getContext().getResources().getString(text));
        return null;
    }

}
