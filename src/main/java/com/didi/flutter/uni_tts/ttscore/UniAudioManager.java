package com.didi.flutter.uni_tts.ttscore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the play state listeners and tells each of them about every play event.
 */
public class UniAudioManager {

    /**
     * Told when a play data starts, fails, or completes one of its items.
     */
    public abstract static class PlayStateListener {

        public void onStartPlay(UniPlayData data) {
        }

        public void onCompletePlay(UniPlayData data) {
        }

        public void onError(UniPlayData data) {
        }
    }

    private final List<PlayStateListener> listeners = new CopyOnWriteArrayList<>();

    public void addPlayStateListener(PlayStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayStateListener(PlayStateListener listener) {
        listeners.remove(listener);
    }

    public void notifyStart(UniPlayData data) {
        for (PlayStateListener listener : listeners) {
            listener.onStartPlay(data);
        }
    }

    public void notifyComplete(UniPlayData data) {
        for (PlayStateListener listener : listeners) {
            listener.onCompletePlay(data);
        }
    }

    public void notifyError(UniPlayData data) {
        for (PlayStateListener listener : listeners) {
            listener.onError(data);
        }
    }
}
