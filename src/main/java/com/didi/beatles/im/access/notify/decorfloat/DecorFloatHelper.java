/*
 * Declares an empty final class with no fields or methods.
 */
package com.didi.beatles.im.access.notify.decorfloat;

public final class DecorFloatHelper {
}
