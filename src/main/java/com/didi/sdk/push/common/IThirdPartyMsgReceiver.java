package com.didi.sdk.push.common;

/**
 * Receives the payload of a message that arrived through a third-party push channel (FCM).
 */
public interface IThirdPartyMsgReceiver {
    void onReceiveMsg(String msg);
}
