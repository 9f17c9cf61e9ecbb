// Stand-in for the IM SDK's voice-message playback settings that the host app gives it.
package com.didi.beatles.im.access.audio;

public interface IMAudioConfig {
    /** Whether playback switches to the earpiece when the proximity sensor is covered. */
    boolean useSensor();
}
