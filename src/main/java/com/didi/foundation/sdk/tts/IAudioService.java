/*
 * Wraps whatever TtsPlayer implementation the SPI ServiceLoader returns and forwards each
 * TtsPlayer call to it. When no implementation is found, every call does nothing and isPlaying
 * reports false. Callers share one instance through getInstance.
 */
package com.didi.foundation.sdk.tts;

import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class IAudioService implements TtsPlayer {

    // implementation supplied through SPI; may be missing
    public final TtsPlayer delegate =
            (TtsPlayer) ServiceLoader.load(TtsPlayer.class).get();

    public IAudioService() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so the shared instance and
     * its delegate lookup are created then.
     */
    public static final class Singleton {
        static final IAudioService INSTANCE = new IAudioService();

        private Singleton() {
        }
    }

    public static final IAudioService getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public final boolean isPlaying() {
        return delegate != null && delegate.isPlaying();
    }

    @Override
    public final void start() {
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public final void play(PlayData data) {
        if (delegate != null) {
            delegate.play(data);
        }
    }

    @Override
    public final void init(PlayListener listener, Context context) {
        if (delegate != null) {
            delegate.init(listener, context);
        }
    }

    @Override
    public final void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }

    @Override
    public final void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

    @Override
    public final void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }
}
