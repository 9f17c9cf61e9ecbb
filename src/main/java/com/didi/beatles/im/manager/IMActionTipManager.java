package com.didi.beatles.im.manager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The actions each chat offers now, so that a new one can be pointed out.
 */
public final class IMActionTipManager {
    private static final IMActionTipManager INSTANCE = new IMActionTipManager();

    private final Map<String, List<Integer>> actionsOfChat = new ConcurrentHashMap<>();

    public static IMActionTipManager getInstance() {
        return INSTANCE;
    }

    public void onSystemActionsUpdated(int businessId, long sessionId, long peerUid, List<Integer> actionIds) {
        String key = businessId + "_" + sessionId + "_" + peerUid;
        if (actionIds == null) {
            actionsOfChat.remove(key);
        } else {
            actionsOfChat.put(key, new ArrayList<>(actionIds));
        }
    }
}
