// Stand-in for the IM SDK's command-message listener (commands arrive from the IM server host).
package com.didi.beatles.im.access.core;

public interface IMCommandMsgListener {
    void dispatchIMMessage(String eventId, String content, long mid);
}
