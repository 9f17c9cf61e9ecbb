package com.didi.global.globaluikit.popup;

/**
 * Hears a tap on a LEGO bubble.
 */
public interface BubbleListener {

    void onBubbleEvent(LEGOBubble bubble);
}
