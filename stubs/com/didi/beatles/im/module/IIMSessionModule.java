// Stand-in for the IM SDK's session store of the chats synced from the IM server (a host).
package com.didi.beatles.im.module;

import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMSession;

public interface IIMSessionModule {
    void registerSessionCallback(IMSessionCallback callback);

    void unregisterSessionCallback(IMSessionCallback callback);

    void getSessionFromLocal(long sessionId, IMSessionCallback callback);

    void syncSessionStatus(int businessId, int type, IMBusinessParam param, IMSession session, IMSessionCallback callback);

    void clearUnreadCount(long sessionId);

    void clearHolders();

    void updateSessionEnableStatus(long sessionId, boolean enable, int input);

    void markHasInsertAddCommonWordGuideMsg(long sessionId, boolean inserted);

    void modifyHelperForbidState(long sessionId, boolean forbid, IMModifyHelperForbidCallback callback);
}
