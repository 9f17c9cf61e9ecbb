package com.didi.flutter.uni_tts.ttscore;

import android.content.Context;

/**
 * Plays queued items in priority order and tells the play state listeners.
 */
public interface AudioController {

    void init(Context context);

    boolean isReady();

    void speak(String text);

    void play(UniPlayData data);

    void clearData();

    void setSpeechRate(int rate);

    void addPlayStateListener(UniAudioManager.PlayStateListener playStateListener);

    void removePlayStateListener(UniAudioManager.PlayStateListener playStateListener);

    void reset();

    void stop();

    void resume();

    void pause();

    void release();

    boolean isPlaying();
}
