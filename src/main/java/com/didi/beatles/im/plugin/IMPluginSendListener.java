package com.didi.beatles.im.plugin;

import android.content.Context;

import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback;
import com.didi.beatles.im.event.IMSendAddressEvent;

/**
 * The open chat page, as the plugins see it: what they can send into it.
 */
public interface IMPluginSendListener {
    void sendLocationMessage(IMSendAddressEvent sendAddressEvent, boolean needShowDialog);

    void sendPluginMessage(int pluginId, String actionUrl, String text, int eid);

    void sendPluginTextMessage(int pluginId, String msg, int type, Object extra);

    void sendPluginTextMessageNotInsertDb(String msg, int type, long sourceMid, Object extra, IMAccessSendMessageCallback callback);

    void sendStreetViewMessage(int index);

    Context getHostContext();
}
