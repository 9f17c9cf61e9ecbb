package com.didi.beatles.im.module.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Who chats with whom about which order: the parameters a chat page is opened with.
 */
public class IMBusinessParam implements Parcelable {
    private int businessId;
    private String sessionId;
    private String secret;
    private long selfUid;
    private String selfUserName;
    private String selfUserAvatar;
    private long peerUid;
    private String peerUserName;
    private String peerUserAvatar;
    private String sOrderId;
    private String extendPayLoad;
    private String sceneKey;
    private long orderId;
    private int isQuick;
    public java.util.List<String> replyTemplateList;
    private String phoneNum;
    private boolean showChatTitleRightIcon;
    private String phoneFuncGuide;
    private String imFeedBack;
    private boolean showIMFeedBackIcon;
    private String imFeedFuncGuide;
    private int cityID;

    public IMBusinessParam() {
    }

    protected IMBusinessParam(Parcel in) {
        businessId = in.readInt();
        sessionId = in.readString();
        secret = in.readString();
        selfUid = in.readLong();
        selfUserName = in.readString();
        selfUserAvatar = in.readString();
        peerUid = in.readLong();
        peerUserName = in.readString();
        peerUserAvatar = in.readString();
        sOrderId = in.readString();
        extendPayLoad = in.readString();
        sceneKey = in.readString();
        orderId = in.readLong();
        isQuick = in.readInt();
        replyTemplateList = in.createStringArrayList();
    }

    public static final Creator<IMBusinessParam> CREATOR = new Creator<IMBusinessParam>() {
        @Override
        public IMBusinessParam createFromParcel(Parcel in) {
            return new IMBusinessParam(in);
        }

        @Override
        public IMBusinessParam[] newArray(int size) {
            return new IMBusinessParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(businessId);
        dest.writeString(sessionId);
        dest.writeString(secret);
        dest.writeLong(selfUid);
        dest.writeString(selfUserName);
        dest.writeString(selfUserAvatar);
        dest.writeLong(peerUid);
        dest.writeString(peerUserName);
        dest.writeString(peerUserAvatar);
        dest.writeString(sOrderId);
        dest.writeString(extendPayLoad);
        dest.writeString(sceneKey);
        dest.writeLong(orderId);
        dest.writeInt(isQuick);
        dest.writeStringList(replyTemplateList);
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    /**
     * The chat page reads the session id as a number; an id that is none gives 0.
     */
    public long getSessionId() {
        try {
            return Long.parseLong(sessionId);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setSelfUid(long selfUid) {
        this.selfUid = selfUid;
    }

    public void setSelfUserName(String selfUserName) {
        this.selfUserName = selfUserName;
    }

    public void setSelfUserAvatar(String selfUserAvatar) {
        this.selfUserAvatar = selfUserAvatar;
    }

    public void setPeerUid(long peerUid) {
        this.peerUid = peerUid;
    }

    public void setPeerUserName(String peerUserName) {
        this.peerUserName = peerUserName;
    }

    public void setPeerUserAvatar(String peerUserAvatar) {
        this.peerUserAvatar = peerUserAvatar;
    }

    public String getsOrderId() {
        return sOrderId;
    }

    public void setsOrderId(String sOrderId) {
        this.sOrderId = sOrderId;
    }

    public void setExtendPayLoad(String extendPayLoad) {
        this.extendPayLoad = extendPayLoad;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getProductId() {
        return businessId;
    }

    public long getSelfUid() {
        return selfUid;
    }

    public long getPeerUid() {
        return peerUid;
    }

    public String getPeerUserName() {
        return peerUserName;
    }

    public String getPeerUserAvatar() {
        return peerUserAvatar;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void clearSecret() {
        secret = null;
    }

    public int getIsQuick() {
        return isQuick;
    }

    public void setIsQuick(int isQuick) {
        this.isQuick = isQuick;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public boolean getShowChatTitleRightIcon() {
        return showChatTitleRightIcon;
    }

    public String getPhoneFuncGuide() {
        return phoneFuncGuide;
    }

    public String getImFeedBack() {
        return imFeedBack;
    }

    public boolean getShowIMFeedBackIcon() {
        return showIMFeedBackIcon;
    }

    public String getImFeedFuncGuide() {
        return imFeedFuncGuide;
    }

    public int getCityID() {
        return cityID;
    }
}
