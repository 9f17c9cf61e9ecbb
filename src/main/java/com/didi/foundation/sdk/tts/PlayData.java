package com.didi.foundation.sdk.tts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One sound to play (a raw resource, an asset file or a text for TTS), chained to the next one;
 * AudioManager plays the chain in order.
 */
public class PlayData {

    public enum TtsPriority {
        HIGH_PRIORITY, MIDDLE_PRIORITY, NORMAL_PRIORITY
    }

    /**
     * The stream or flag a caller plays the sound with.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TtsType {
    }

    public final boolean useTts;

    private final int resourceId;

    private final String assetPath;

    private final String utteranceId;

    private final TtsPriority priority;

    private PlayData next;

    private PlayData(TtsPriority priority, boolean useTts, int resourceId, String assetPath, String utteranceId) {
        this.priority = priority;
        this.useTts = useTts;
        this.resourceId = resourceId;
        this.assetPath = assetPath;
        this.utteranceId = utteranceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public String getUtteranceId() {
        return utteranceId;
    }

    public TtsPriority getPriority() {
        return priority;
    }

    public PlayData getNext() {
        return next;
    }

    @Override
    public String toString() {
        return "PlayData{priority=" + priority + ", useTts=" + useTts + ", resourceId=" + resourceId
                + ", assetPath=" + assetPath + ", utteranceId=" + utteranceId + ", next=" + next + "}";
    }

    public static class Builder {

        private final TtsPriority priority;

        private PlayData head;

        private PlayData tail;

        public Builder(TtsPriority priority) {
            this.priority = priority;
        }

        public Builder rawId(int resourceId) {
            return add(new PlayData(priority, false, resourceId, null, null));
        }

        public Builder assets(String assetPath) {
            return add(new PlayData(priority, false, 0, assetPath, null));
        }

        public Builder tts(String text) {
            return add(new PlayData(priority, true, 0, null, text));
        }

        private Builder add(PlayData data) {
            if (head == null) {
                head = data;
            } else {
                tail.next = data;
            }
            tail = data;
            return this;
        }

        public PlayData build() {
            return head;
        }
    }
}
