// Stand-in for the IM SDK's answer to one message sent to the IM server (a host).
package com.didi.beatles.im.module;

import com.didi.beatles.im.module.entity.IMMessage;

public interface IMSendMessageCallback {
    void onError(String content, int errNo, String errMsg);

    void onSuccess(IMMessage message);
}
