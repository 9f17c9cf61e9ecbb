// Stand-in for the IM SDK's empty message listener.
package com.didi.beatles.im.module;

import com.didi.beatles.im.api.entity.IMSendMessageResponse;
import com.didi.beatles.im.module.entity.IMMessage;

import java.util.List;

public abstract class IMMessageCallBackImp implements IMMessageCallback {
    @Override
    public void onSendStatusChanged(IMMessage message, int viewType, IMSendMessageResponse response) {
    }

    @Override
    public void onSendStatusChangedNotInsertDb(IMMessage message, int errcode, IMSendMessageResponse response) {
    }

    @Override
    public void onReceive(List<IMMessage> messages) {
    }

    @Override
    public void onReceive(String recommend) {
    }

    @Override
    public void onReadStatusChange(List<IMMessage> messages, boolean isPullRequest) {
    }

    @Override
    public void onHistoryMessageLoad(List<IMMessage> messages, boolean isLoadNew) {
    }
}
