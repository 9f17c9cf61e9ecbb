/*
 * Empty final constants class; it declares no members.
 */
package com.didi.flutter.uni_tts;

public final class UniTtsConstants {
}
