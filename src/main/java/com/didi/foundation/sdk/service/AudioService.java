package com.didi.foundation.sdk.service;

import android.content.Context;

import com.didi.foundation.sdk.tts.AudioManager;
import com.didi.foundation.sdk.tts.PlayData;

/**
 * The app's one audio player: plays, pauses and resumes voice prompts and tells its listeners when
 * a prompt starts, ends or fails.
 */
public final class AudioService {

    private static final AudioService INSTANCE = new AudioService();

    private final AudioManager manager = new AudioManager();

    private AudioService() {
    }

    public static AudioService getInstance() {
        return INSTANCE;
    }

    /**
     * Gives both players the context they open their clips with, the manager taking their
     * callbacks. It drops the listeners added before it, so it runs at the start before any is added.
     */
    public void init(Context context) {
        manager.init(manager, context);
    }

    public AudioManager getManager() {
        return manager;
    }

    public void addPlayStateListener(AudioManager.PlayStateListener listener) {
        manager.addListener(listener);
    }

    public void removePlayStateListener(AudioManager.PlayStateListener listener) {
        manager.removeListener(listener);
    }

    public void play(PlayData data) {
        manager.play(data);
    }

    /**
     * Nothing happens before the first play, when there is no current player to pause or resume.
     */
    public void pause() {
        if (manager.currentPlayer != null) {
            manager.pause();
        }
    }

    public void resume() {
        if (manager.currentPlayer != null) {
            manager.start();
        }
    }

    public boolean isPlaying() {
        return manager.isPlaying();
    }

    public void stop() {
        manager.stop();
    }
}
