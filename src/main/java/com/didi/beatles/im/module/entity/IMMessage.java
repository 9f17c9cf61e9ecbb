package com.didi.beatles.im.module.entity;

import com.didi.beatles.im.api.entity.IMMessageDownExtend;

/**
 * One chat message: its id, its session and the extend info it came down with.
 */
public class IMMessage {
    private long mid;
    private long sid;
    private IMMessageDownExtend messageExtendInfo = new IMMessageDownExtend();

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public IMMessageDownExtend getMessageExtendInfo() {
        return messageExtendInfo;
    }

    public void setMessageExtendInfo(IMMessageDownExtend messageExtendInfo) {
        this.messageExtendInfo = messageExtendInfo;
    }
}
