package com.didi.global.globalone.bubble;

/**
 * A single-method interface, so a lambda can implement it.
 */
public interface BubbleListener {

    /**
     * 事件回调
     * @param gobubble 触发事件的气泡
     */
    void onBubbleEvent(GOBubble gobubble);
}
