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

    private long id;
    private int type;
    private int status;
    private int sidType;
    private long senderUid;
    private long createTime;
    private boolean isRead;
    private String fileName;
    private String cloudUniqueMsgId;
    private long msgUniqueId;
    private long activityId;
    public int linkType;
    public String lastMessage;
    public int businessId;
    public String nickName;
    public String headUrl;
    public String pushText;
    public String floatPushText;
    public boolean showFailedMsg;

    public IMMessage() {
    }

    public IMMessage(com.didi.beatles.im.db.entity.IMMessageDaoEntity entity) {
        id = entity.getId();
        mid = entity.getMessage_id();
        sid = entity.getSession_id();
        senderUid = entity.getSender_uid();
        type = entity.getType();
        status = entity.getStatus();
        createTime = entity.getCreate_time();
        content = entity.getText_content();
        fileName = entity.getFile_name();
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

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSidType() {
        return sidType;
    }

    public void setSidType(int sidType) {
        this.sidType = sidType;
    }

    public long getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getFile_name() {
        return fileName;
    }

    public String getCloudUniqueMsgId() {
        return cloudUniqueMsgId;
    }

    public long getMsgUniqueId() {
        return msgUniqueId;
    }

    /**
     * A message is unique by its session and its id within the session.
     */
    public void setUniqueId(long sid, long id) {
        this.sid = sid;
        this.msgUniqueId = id;
        this.cloudUniqueMsgId = sid + "_" + id;
    }

    public long getActivityId() {
        return activityId;
    }
}
