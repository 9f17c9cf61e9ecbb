package com.didi.rfusion.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.rfusion.R;
import com.didi.rfusion.utils.ResourceUtils;

/**
 * A button of text only, with no background, in brand colour (LIGHT) or in white (DARK).
 */
public class TextButton extends BaseButton {

    @RFButtonConst.TextButtonType.Type
    public int type = RFButtonConst.TextButtonType.LIGHT;

    public TextButton(@NonNull Context context) {
        this(context, null);
    }

    public TextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(attrs);
        refreshStyle();
    }

    public void setType(@RFButtonConst.TextButtonType.Type int type) {
        if (this.type == type) {
            return;
        }
        this.type = type;
        refreshStyle();
    }

    @Override
    public void refreshStyle() {
        int color = type == RFButtonConst.TextButtonType.LIGHT
                ? R.color.rf_color_v2_brand1_1_a100 : R.color.rf_color_white_100;
        setTextColor(ColorStateList.valueOf(ResourceUtils.getColor(getContext(), color)));
        setLoadingRes(getLoadingRes());
    }

    @Override
    public void refreshBackground() {
        setContentBackground(null);
    }

    @Override
    public int getLoadingRes() {
        return type == RFButtonConst.TextButtonType.LIGHT ? R.raw.rf_lottie_loading_brand
                : R.raw.rf_lottie_loading_white;
    }
}
