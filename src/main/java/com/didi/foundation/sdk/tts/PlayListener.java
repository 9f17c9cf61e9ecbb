/*
 * Callbacks taking the PlayData item for playback start, completion and error.
 */
package com.didi.foundation.sdk.tts;

public interface PlayListener {
    void onPlayStart(PlayData playData);
    void onPlayComplete(PlayData playData);
    void onPlayError(PlayData playData);
}
