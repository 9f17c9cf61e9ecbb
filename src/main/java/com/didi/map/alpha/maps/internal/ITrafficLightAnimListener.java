package com.didi.map.alpha.maps.internal;

import com.didi.map.base.TextLableOnRoute;

/**
 * Receives the frames of a traffic-light animation for the label's bubble.
 */
public interface ITrafficLightAnimListener {

    void updateBubble(TextLableOnRoute textLableOnRoute, int frame);

    void onAnimationEnd();

    /**
     * True once the bubble is gone, which ends a repeating animation.
     */
    boolean isInValid();
}
