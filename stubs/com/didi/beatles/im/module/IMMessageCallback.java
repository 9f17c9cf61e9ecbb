// Stand-in for the IM SDK's listener of one session's messages (sent, received, read, loaded).
package com.didi.beatles.im.module;

import com.didi.beatles.im.api.entity.IMSendMessageResponse;
import com.didi.beatles.im.module.entity.IMMessage;

import java.util.List;

public interface IMMessageCallback {
    long getSid();

    void onSendStatusChanged(IMMessage message, int viewType, IMSendMessageResponse response);

    void onSendStatusChangedNotInsertDb(IMMessage message, int errcode, IMSendMessageResponse response);

    void onReceive(List<IMMessage> messages);

    void onReceive(String recommend);

    void onReadStatusChange(List<IMMessage> messages, boolean isPullRequest);

    void onHistoryMessageLoad(List<IMMessage> messages, boolean isLoadNew);
}
