package com.garmetro.didi.global.merchant.business.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The home title bar's IM entry; msgType 1 is the customer chat entry, 2 the message entry.
 */
public class MerchantImMessageEnterView extends FrameLayout {

    private int msgType;

    public MerchantImMessageEnterView(@NonNull Context context) {
        this(context, null);
    }

    public MerchantImMessageEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}
