// Stand-in for the IM SDK's process-wide chat data: the emoji host and the server's input recommendations.
package com.didi.beatles.im.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IMInnerData {
    private static final IMInnerData INSTANCE = new IMInnerData();

    private volatile String emojiPrefix;
    private final Map<Long, String> recommendInfo = new ConcurrentHashMap<>();

    public static IMInnerData getInstance() {
        return INSTANCE;
    }

    public String getEmojiPrefix() {
        return emojiPrefix;
    }

    public void setEmojiPrefix(String emojiPrefix) {
        this.emojiPrefix = emojiPrefix;
    }

    public String getRecommendInfo(long sessionId) {
        return recommendInfo.get(sessionId);
    }
}
