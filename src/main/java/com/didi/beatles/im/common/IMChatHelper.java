package com.didi.beatles.im.common;

/**
 * Limits of the chat page's input.
 */
public final class IMChatHelper {
    /** The longest voice message, in ms. */
    public static final int AUDIO_RECORD_MAX_DURATION = 60_000;

    private IMChatHelper() {
    }
}
