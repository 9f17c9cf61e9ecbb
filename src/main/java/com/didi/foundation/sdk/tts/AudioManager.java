/*
 * Sends each PlayData to one of two players, the SPI-backed speech player when useTts is set and
 * the MediaPlayer-based MediaAudio otherwise, and remembers which one is current so pause, start,
 * stop and isPlaying act on it. On completion or error it follows the getNext chain and plays the
 * next item through play(). When the chain ends or stop runs, it calls notifyAll on lock to wake
 * waiting threads. init must come before addListener, because init empties the listener list.
 */
package com.didi.foundation.sdk.tts;

import android.content.Context;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;

import java.util.concurrent.CopyOnWriteArrayList;

public class AudioManager extends BasePlayer {

    /**
     * Callback base with empty default methods, so a subclass overrides only the events it needs.
     */
    public static abstract class PlayStateListener {
        public void onStartPlay(PlayData data) {}
        public void onCompletePlay(PlayData data) {}
        public void onError(PlayData data) {}
    }

    public Logger2 log = LoggerFactory.getLogger(AudioManager.class.getSimpleName());

    public TtsPlayer currentPlayer;
    public PlayData currentData;

    /**
     * The copy-on-write list lets listeners be added or removed while an event loop iterates,
     * without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<PlayStateListener> listeners = new CopyOnWriteArrayList<>();

    public final TtsPlayer audioService;
    public final TtsPlayer mediaAudio;

    public AudioManager() {
        audioService = IAudioService.getInstance();
        mediaAudio = new MediaAudio();
    }

    @Override
    public boolean isPlaying() {
        return currentPlayer != null && currentPlayer.isPlaying();
    }

    @Override
    public void start() {
        log.info("AudioManager resumeSpeaking");
        // Only play() sets currentPlayer, so start, like pause, expects play to have run at least
        // once.
        currentPlayer.start();
    }

    @Override
    public void play(PlayData data) {
        log.info("AudioManager play:" + data);
        currentData = data;
        // The player is chosen again on every call, so items in one chain can switch between
        // speech and media playback.
        currentPlayer = data.useTts ? audioService : mediaAudio;
        currentPlayer.play(data);
    }

    @Override
    public void init(PlayListener listener, Context context) {
        log.info("AudioManager init");
        listeners.clear();
        audioService.init(listener, context);
        mediaAudio.init(listener, context);
    }

    @Override
    public void onPlayStart(PlayData data) {
        for (PlayStateListener listener : listeners) {
            if (listener != null) {
                listener.onStartPlay(data);
            }
        }
    }

    @Override
    public void onPlayComplete(PlayData data) {
        log.info("AudioManager onCompleted");
        for (PlayStateListener listener : listeners) {
            if (listener != null) {
                listener.onCompletePlay(data);
            }
        }
        // continue with the chained item, otherwise wake whoever waits on the lock
        if (currentData != null && currentData.getNext() != null) {
            // For an item A whose next is B, listeners hear A first, then currentData becomes B
            // and play(B) picks a player from B's useTts.
            currentData = currentData.getNext();
            play(currentData);
        } else {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    @Override
    public void onPlayError(PlayData data) {
        // Unlike onPlayComplete, this advances the chain and wakes waiters before listeners hear
        // about the error.
        if (currentData != null && currentData.getNext() != null) {
            currentData = currentData.getNext();
            play(currentData);
        } else {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
        for (PlayStateListener listener : listeners) {
            if (listener != null) {
                listener.onError(data);
            }
        }
    }

    public void addListener(PlayStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void pause() {
        log.info("AudioManager pause");
        currentPlayer.pause();
    }

    @Override
    public void release() {
        log.info("AudioManager release");
        listeners.clear();
        audioService.release();
        mediaAudio.release();
    }

    @Override
    public void stop() {
        log.info("AudioManager stop");
        // When no player has been chosen yet, nothing is stopped, currentData is kept and no
        // waiter is woken.
        if (currentPlayer != null) {
            currentPlayer.stop();
            currentData = null;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

    }
}
