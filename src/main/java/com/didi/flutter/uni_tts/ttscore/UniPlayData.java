package com.didi.flutter.uni_tts.ttscore;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One play request: a list of items (texts to speak or asset files) played in turn at one
 * priority. The getters describe the item being played; toString names the request, so it stays
 * the same for all its items and differs between requests.
 */
public class UniPlayData {

    public enum TtsPriority {
        NORMAL_PRIORITY,
        MIDDLE_PRIORITY,
        HIGH_PRIORITY
    }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final long id = SEQUENCE.incrementAndGet();

    private final TtsPriority priority;

    private final List<Item> items;

    private int index;

    private UniPlayData(TtsPriority priority, List<Item> items) {
        this.priority = priority;
        this.items = items;
    }

    public TtsPriority getPriority() {
        return priority;
    }

    public boolean isTts() {
        return items.get(index).tts;
    }

    public String getUtteranceId() {
        return items.get(index).text;
    }

    public String getAssetPath() {
        return items.get(index).assetPath;
    }

    /**
     * Items come from texts or asset paths only, never from raw resources.
     */
    public int getResourceId() {
        return 0;
    }

    /**
     * Moves to the next item; false when the last one has been played.
     */
    boolean next() {
        if (index + 1 >= items.size()) {
            return false;
        }
        index++;
        return true;
    }

    @Override
    public String toString() {
        return "UniPlayData{id=" + id + ", priority=" + priority + ", items=" + items + "}";
    }

    private static final class Item {
        final boolean tts;
        final String text;
        final String assetPath;

        Item(boolean tts, String text, String assetPath) {
            this.tts = tts;
            this.text = text;
            this.assetPath = assetPath;
        }

        @Override
        public String toString() {
            return tts ? "tts:" + text : "assets:" + assetPath;
        }
    }

    public static class Builder {

        private final TtsPriority priority;

        private final List<Item> items = new ArrayList<>();

        public Builder(TtsPriority priority) {
            this.priority = priority;
        }

        public Builder tts(String text) {
            items.add(new Item(true, text, null));
            return this;
        }

        public Builder assets(String path) {
            if (!TextUtils.isEmpty(path)) {
                items.add(new Item(false, null, path));
            }
            return this;
        }

        /**
         * Null when no item was added.
         */
        public UniPlayData build() {
            if (items.isEmpty()) {
                return null;
            }
            return new UniPlayData(priority, items);
        }
    }
}
