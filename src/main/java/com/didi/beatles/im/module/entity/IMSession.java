package com.didi.beatles.im.module.entity;

import com.didi.beatles.im.api.entity.IMSessionExtendInfo;

/**
 * One chat: its id, the business it belongs to, the peer and the extend info the server sent
 * with it.
 */
public class IMSession {
    private long sessionId;
    private int businessId;
    private long peerUid;
    private IMSessionExtendInfo extendSessionInfo;

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public long getPeerUid() {
        return peerUid;
    }

    public void setPeerUid(long peerUid) {
        this.peerUid = peerUid;
    }

    public IMSessionExtendInfo getExtendSessionInfo() {
        return extendSessionInfo;
    }

    public void setExtendSessionInfo(IMSessionExtendInfo extendSessionInfo) {
        this.extendSessionInfo = extendSessionInfo;
    }
}
