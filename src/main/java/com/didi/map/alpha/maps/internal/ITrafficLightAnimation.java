package com.didi.map.alpha.maps.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.map.base.TextLableOnRoute;

/**
 * Animates the traffic-light label on a route: the arrow cycle and the light cycle.
 */
public interface ITrafficLightAnimation {

    void startArrowAnim(Context context, @NonNull TextLableOnRoute textLableOnRoute,
            @NonNull ITrafficLightAnimListener listener);

    void startLightAnim(Context context, @NonNull TextLableOnRoute textLableOnRoute,
            @NonNull ITrafficLightAnimListener listener);

    boolean isAnimating();

    void stop();
}
