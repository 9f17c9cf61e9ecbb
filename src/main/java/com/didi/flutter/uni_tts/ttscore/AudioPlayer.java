package com.didi.flutter.uni_tts.ttscore;

import android.content.Context;

/**
 * One way of sounding a play item: speech synthesis or a bundled audio file.
 */
public interface AudioPlayer {

    void init(PlaybackCallback listener, Context context);

    void play(UniPlayData data);

    void stop();

    void resume();

    void pause();

    void release();

    boolean isPlaying();
}
