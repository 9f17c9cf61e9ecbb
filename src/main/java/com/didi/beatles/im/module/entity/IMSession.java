package com.didi.beatles.im.module.entity;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.api.entity.IMSessionClientExtendInfo;
import com.didi.beatles.im.api.entity.IMSessionExtendInfo;
import com.didi.beatles.im.api.entity.IMTopOperationBody;
import com.didi.beatles.im.api.entity.IMTopShowData;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat: its id, the business it belongs to, the peer and the extend info the server sent
 * with it.
 */
public class IMSession {
    private long sessionId;
    private int businessId;
    private long peerUid;
    private IMSessionExtendInfo extendSessionInfo;
    private IMSessionClientExtendInfo clientExtendSessionInfo;
    private String serviceExtendSessionInfo;
    private int type;
    private String sessionName;
    private String sessionImg;
    private String draft;
    private boolean sessionEnable = true;
    private List<Long> userIds = new ArrayList<>();
    private List<IMMessage> recentMessages;
    private int groupNum;
    private String tipText;
    private String tipFol;
    private boolean helperForbid;
    private boolean helperCanForbid;
    public boolean supportMsgReadStatus;
    public boolean supportTranslate;
    public String recommendString;
    public String titleTag;
    public List<String> floatingBar;
    public IMTopShowData topShowData;
    public IMTopOperationBody operationBody;

    /**
     * The chat a page is opened on, as the opener's params describe it: one to one, with the
     * peer's name and avatar, open for input, about the order of the params.
     */
    public static IMSession structureSession(IMBusinessParam param) {
        if (param == null) {
            return null;
        }
        IMSession session = new IMSession();
        session.sessionId = param.getSessionId();
        session.businessId = param.getBusinessId();
        session.peerUid = param.getPeerUid();
        session.type = 1;
        session.sessionName = param.getPeerUserName();
        session.sessionImg = param.getPeerUserAvatar();
        session.userIds.add(param.getSelfUid());
        session.userIds.add(param.getPeerUid());
        IMSessionExtendInfo extendInfo = new IMSessionExtendInfo();
        extendInfo.orderId = param.getsOrderId();
        session.extendSessionInfo = extendInfo;
        return session;
    }

    public static long getSelfId(List<Long> userIds) {
        long uid = IMContextInfoHelper.getUid();
        if (userIds == null || userIds.isEmpty()) {
            return uid;
        }
        return userIds.contains(uid) ? uid : userIds.get(0);
    }

    public static long getPeerId(List<Long> userIds) {
        long self = getSelfId(userIds);
        if (userIds != null) {
            for (Long id : userIds) {
                if (id != null && id != self) {
                    return id;
                }
            }
        }
        return 0L;
    }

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

    public IMSessionClientExtendInfo getClientExtendSessionInfo() {
        return clientExtendSessionInfo;
    }

    public void setClientExtendInfo(IMSessionClientExtendInfo clientExtendSessionInfo) {
        this.clientExtendSessionInfo = clientExtendSessionInfo;
    }

    public String getServiceExtendSessionInfo() {
        return serviceExtendSessionInfo;
    }

    public void setServiceExtendInfo(String serviceExtendSessionInfo) {
        this.serviceExtendSessionInfo = serviceExtendSessionInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionImg() {
        return sessionImg;
    }

    public void setSessionImg(String sessionImg) {
        this.sessionImg = sessionImg;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public boolean getSessionEnable() {
        return sessionEnable;
    }

    public void setSessionEnable(boolean sessionEnable) {
        this.sessionEnable = sessionEnable;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public List<IMMessage> getRecentMessages() {
        return recentMessages;
    }

    public void setRecentMessages(List<IMMessage> recentMessages) {
        this.recentMessages = recentMessages;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public String getTipText() {
        return tipText;
    }

    public String getTipFol() {
        return tipFol;
    }

    public boolean isHelperForbid() {
        return helperForbid;
    }

    public void setHelperForbid(boolean helperForbid) {
        this.helperForbid = helperForbid;
    }

    public boolean isHelperCanForbid() {
        return helperCanForbid;
    }
}
