package com.garmetro.didi.global.merchant.common.widget.ntf;

import android.view.View;

/**
 * OrderTipView
 * 新订单横幅
 */
public interface OrderTipView {

    /**
     * 隐藏新订单tip提示
     */
    void dismiss();

    /**
     * Tip 点击关闭
     */
    void onCancel(View view);

    /**
     * Tip 点击触发
     */
    void onTouch(View view, int action);

    /**
     * 显示新订单提示
     */
    void show();
}
