// Stand-in for the IM SDK's callback of a message-status report to the IM server (a host).
package com.didi.beatles.im.access.callback;

public interface IMReportMessageStatusCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
