package com.didi.sdk.push.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each message of a third-party push channel to every receiver added.
 */
public class ThirdPartyMsgManager {
    private static final ThirdPartyMsgManager INSTANCE = new ThirdPartyMsgManager();

    private final List<IThirdPartyMsgReceiver> receivers = new CopyOnWriteArrayList<>();

    public static ThirdPartyMsgManager getInstance() {
        return INSTANCE;
    }

    public void addMsgReceiver(IThirdPartyMsgReceiver receiver) {
        receivers.add(receiver);
    }
}
