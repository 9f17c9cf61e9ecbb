package com.didi.flutter.uni_tts.ttscore;

/**
 * A player that reports its own playback events.
 */
public abstract class BaseAudioPlayer implements AudioPlayer, PlaybackCallback {
}
