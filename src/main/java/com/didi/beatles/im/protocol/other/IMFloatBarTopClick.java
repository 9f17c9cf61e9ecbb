package com.didi.beatles.im.protocol.other;

import android.content.Context;

/**
 * Opens the url that a click on the chat's top bar leads to.
 */
public interface IMFloatBarTopClick {
    void onClick(Context context, String url);
}
