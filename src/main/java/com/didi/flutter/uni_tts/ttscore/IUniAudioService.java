/*
 * Exposes one process-wide AudioPlayer that forwards every call to a UniDefaultTtsPlayer created
 * together with the instance. The nested Singleton holder builds the instance the first time
 * getInstance reads it. Each method checks the delegate for null before forwarding, and isPlaying
 * reports false in that case. Callers must call init before the other methods, because the
 * delegate's engine is only created there.
 */
package com.didi.flutter.uni_tts.ttscore;

import android.content.Context;

public final class IUniAudioService implements AudioPlayer {

    /**
     * Built once per instance, so every caller of getInstance shares this one player and its
     * state.
     */
    private final AudioPlayer delegate = new UniDefaultTtsPlayer();

    /**
     * JVM class initialization runs this holder only on first access and only once, which yields a
     * single instance without explicit locking.
     */
    public final static class Singleton {
        final static IUniAudioService INSTANCE = new IUniAudioService();

        private Singleton() {
        }
    }
    private IUniAudioService() {
    }

    final public static IUniAudioService getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * playlistener
     *
     * @param listener
     * @param context
     */
    @Override
    final public void init(PlaybackCallback listener, Context context) {
        if (delegate != null) {
            delegate.init(listener, context);
        }
    }

    @Override
    final public void play(UniPlayData data) {
        if (delegate != null) {
            delegate.play(data);
        }
    }

    /**
     * stop play
     */
    @Override
    final public void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    /**
     * resume to play
     */
    @Override
    final public void resume() {
        if (delegate != null) {
            delegate.resume();
        }
    }

    /**
     * pause play
     */
    @Override
    final public void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }

    /**
     * release res
     */
    @Override
    final public void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

    /**
     * 播放状态
     *
     * @return ture 播放中 false 未播放
     */
    @Override
    final public boolean isPlaying() {
        // Short-circuits to false instead of forwarding when there is no delegate.
        return delegate != null && delegate.isPlaying();
    }
}
