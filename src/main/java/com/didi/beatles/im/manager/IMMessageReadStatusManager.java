package com.didi.beatles.im.manager;

import com.didi.beatles.im.module.entity.IMMessage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Messages of the open chat that were read here and whose reading is still to be told to the server.
 */
public final class IMMessageReadStatusManager {
    private static IMMessageReadStatusManager instance;

    private final Set<Long> pending = new LinkedHashSet<>();
    private long sessionId;

    public static synchronized IMMessageReadStatusManager getInstance() {
        if (instance == null) {
            instance = new IMMessageReadStatusManager();
        }
        return instance;
    }

    /** Tells the server now about every message read and not told yet. */
    public synchronized void reportByHand() {
        if (pending.isEmpty()) {
            return;
        }
        IMManager.getInstance().getMessageModel().pushMessageReadStatus(sessionId, new ArrayList<>(pending));
        pending.clear();
    }

    /** A message read here: its reading is told to the server with the next report. */
    public synchronized void ackHasReadMsg(IMMessage message) {
        if (message == null) {
            return;
        }
        sessionId = message.getSid();
        pending.add(message.getMid());
    }

    /** Drops the messages the server already knows as read. */
    public synchronized void removeHasReportMsg(List<IMMessage> messages) {
        if (messages == null) {
            return;
        }
        for (IMMessage message : messages) {
            pending.remove(message.getMid());
        }
    }

    public static synchronized void destoryInstance() {
        instance = null;
    }

    public void destory() {
        destoryInstance();
    }
}
