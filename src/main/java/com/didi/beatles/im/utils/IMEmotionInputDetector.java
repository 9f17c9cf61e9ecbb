package com.didi.beatles.im.utils;

/**
 * The soft keyboard's height as last measured, which the panels under the input bar take.
 */
public final class IMEmotionInputDetector {
    /** In px; the default until the keyboard was seen. */
    public static int keyboardHeight = 787;

    private IMEmotionInputDetector() {
    }
}
