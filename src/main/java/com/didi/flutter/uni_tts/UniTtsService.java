/*
 * Operations Dart can call for speech, asset audio, vibration and volume; the play calls report
 * their outcome later through a Result callback.
 */
package com.didi.flutter.uni_tts;

public interface UniTtsService {
    boolean isPlaying();

    void playVibrate();

    void stopPlayingAudio();

    void clear();

    interface Result<T> {
        void success(T reply);
    }

    void playText(String text, long time, long priority, Result<Long> result);
    void setVolume(long volume);
    void playFile(String file, long time, String backUpText, long priority, Result<Long> result);
}
