// Stand-in for the IM SDK's voice-message playback settings that the host app gives it.
package com.didi.beatles.im.access.audio;

import android.media.AudioManager;

public interface IMAudioConfig {
    /** Whether playback switches to the earpiece when the proximity sensor is covered. */
    boolean useSensor();

    /** The stream voice messages play on, which the volume keys move while a chat is in front. */
    default int getStreamType() {
        return AudioManager.STREAM_MUSIC;
    }
}
