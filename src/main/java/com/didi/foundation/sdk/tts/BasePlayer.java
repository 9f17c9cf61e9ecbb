/*
 * Abstract base combining the player and play-callback contracts, plus a public lock object.
 */
package com.didi.foundation.sdk.tts;

public abstract  class BasePlayer implements TtsPlayer, PlayListener {

     public final Object lock = new Object();
}
