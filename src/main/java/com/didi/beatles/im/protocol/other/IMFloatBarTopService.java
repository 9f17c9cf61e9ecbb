package com.didi.beatles.im.protocol.other;

import android.content.Context;
import android.view.View;

import com.didi.flutter.uni_im.UniImPayloadModel;

/**
 * A bar pinned above a chat, found by its plugin id among the service providers.
 */
public interface IMFloatBarTopService {

    String getPluginId();

    View viewCreate(Context context, UniImPayloadModel data, IMFloatBarTopClick onClick);

    void viewDisable();

    void viewDestroy();
}
