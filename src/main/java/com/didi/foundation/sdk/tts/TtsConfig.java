/*
 * Final class with no members; it carries no state or behavior.
 */
package com.didi.foundation.sdk.tts;

public final class TtsConfig {
}
