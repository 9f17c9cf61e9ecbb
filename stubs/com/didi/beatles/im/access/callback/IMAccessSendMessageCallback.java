// Stand-in for the IM SDK's callback of a message sent to the IM server (a host).
package com.didi.beatles.im.access.callback;

public interface IMAccessSendMessageCallback {
    /** errNo 0 is sent; any other value failed, with errMsg telling why. */
    void onSendStatusChanged(int errNo, String content, String errMsg);

    default void onFail(int errNo, String errMsg) {
        onSendStatusChanged(errNo, null, errMsg);
    }

    default void onSuccess(Object body, String content) {
        onSendStatusChanged(0, content, null);
    }
}
