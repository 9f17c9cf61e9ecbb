/*
 * Callbacks for a layer being shown or hidden, and for action messages.
 */
package com.didi.global.merchant.foundation.utility.support;

public interface StatusListener {
    /**
     * 层级显示
     */
    void onShow();

    /**
     * 层级隐藏
     */
    void onHide();

    /**
     * 发送消息
     */
    void onMessage(String action);
}
