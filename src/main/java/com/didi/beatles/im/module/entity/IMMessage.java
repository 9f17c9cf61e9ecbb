package com.didi.beatles.im.module.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.didi.beatles.im.api.entity.IMMessageDownExtend;

/**
 * One chat message: its id, its session and the extend info it came down with.
 */
public class IMMessage implements Parcelable {
    private long mid;
    private long sid;
    private String content;
    public String batcheid;
    public int mattr;
    private IMMessageDownExtend messageExtendInfo = new IMMessageDownExtend();

    public IMMessage() {
    }

    protected IMMessage(Parcel in) {
        mid = in.readLong();
        sid = in.readLong();
        content = in.readString();
        batcheid = in.readString();
        mattr = in.readInt();
        messageExtendInfo.plugin = in.readString();
        messageExtendInfo.pluginId = in.readInt();
    }

    public static final Creator<IMMessage> CREATOR = new Creator<IMMessage>() {
        @Override
        public IMMessage createFromParcel(Parcel in) {
            return new IMMessage(in);
        }

        @Override
        public IMMessage[] newArray(int size) {
            return new IMMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mid);
        dest.writeLong(sid);
        dest.writeString(content);
        dest.writeString(batcheid);
        dest.writeInt(mattr);
        dest.writeString(messageExtendInfo == null ? null : messageExtendInfo.plugin);
        dest.writeInt(messageExtendInfo == null ? 0 : messageExtendInfo.pluginId);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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
