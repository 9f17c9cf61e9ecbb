package com.didi.beatles.im.access.style.custom;

import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMSession;

/**
 * What a business's custom views of a chat page see: the chat and the params it was opened with.
 */
public class IMCustomContext {
    public IMSession session;
    public final IMBusinessParam businessParam;

    public IMCustomContext(IMSession session, IMBusinessParam businessParam) {
        this.session = session;
        this.businessParam = businessParam;
    }

    public String getOrderId() {
        if (session != null && session.getExtendSessionInfo() != null && session.getExtendSessionInfo().orderId != null) {
            return session.getExtendSessionInfo().orderId;
        }
        return businessParam != null ? businessParam.getsOrderId() : null;
    }

    public String getRouteId() {
        return null;
    }
}
