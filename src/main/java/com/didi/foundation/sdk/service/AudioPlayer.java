/*
 * Service contract for audio playback of PlayData: setup with a Context, play, pause, resume and
 * stop controls, readiness checks, release, language and speed settings, and registration of
 * AudioManager.PlayStateListener callbacks.
 */
package com.didi.foundation.sdk.service;

import android.content.Context;

import com.didi.foundation.sdk.tts.AudioManager;
import com.didi.foundation.sdk.tts.PlayData;

import spi.ServiceApi;

@ServiceApi
public interface AudioPlayer {
    void init(Context context);

    void play(PlayData data);

    boolean isPlaying();

    void stop();

    void pause();

    void resume();

    void clearData();

    boolean isReady();

    void release();

    void addPlayStateListener(AudioManager.PlayStateListener listener);

    void removePlayStateListener(AudioManager.PlayStateListener listener);

    void setLanguage(String language);

    void setSpeed(int speed);
}
