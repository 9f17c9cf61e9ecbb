package com.didi.beatles.im.views.buttonView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.beatles.im.access.style.custom.IMCustomContext;
import com.didi.beatles.im.api.entity.IMTopOperationBody;
import com.didi.beatles.im.module.entity.IMSession;
import com.didi.beatles.im.utils.IMCommonUtil;
import com.didi.beatles.im.utils.IMToastHelper;

/**
 * The bar at the top of a chat: a tip and a button that opens the tip's link.
 */
public class IMTopOperationView extends LinearLayout {
    private final TextView tipTv;
    private final TextView btnTv;
    private IMSession session;
    private IMCustomContext customContext;

    public IMTopOperationView(Context context) {
        this(context, null);
    }

    public IMTopOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tipTv = new TextView(context);
        btnTv = new TextView(context);
        addView(tipTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(btnTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(IMSession session, IMCustomContext customContext) {
        this.session = session;
        this.customContext = customContext;
    }

    public void setData(IMTopOperationBody body) {
        if (body == null) {
            return;
        }
        tipTv.setText(body.tipText);
        btnTv.setText(body.btnText);
        btnTv.setVisibility(TextUtils.isEmpty(body.btnText) ? GONE : VISIBLE);
        btnTv.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(body.btnLink)) {
                IMCommonUtil.startUriActivity(getContext(), body.btnLink, null);
            }
        });
    }

    public void showGuideView(String text) {
        IMToastHelper.showShortError(getContext(), text);
    }
}
