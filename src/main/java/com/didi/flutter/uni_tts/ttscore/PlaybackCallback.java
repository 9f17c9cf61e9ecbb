package com.didi.flutter.uni_tts.ttscore;

/**
 * Told by a player when an item starts, fails or ends.
 */
public interface PlaybackCallback {

    void onStart(UniPlayData data);

    void onError(UniPlayData data);

    void onComplete(UniPlayData data);
}
