package com.didi.beatles.im.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * The exposure events a chat page reported, so that each is reported once per page.
 */
public final class IMExpoMtaManager {
    private static final IMExpoMtaManager INSTANCE = new IMExpoMtaManager();

    private final Set<String> reported = new HashSet<>();

    public static IMExpoMtaManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clearExpoEvents() {
        reported.clear();
    }
}
