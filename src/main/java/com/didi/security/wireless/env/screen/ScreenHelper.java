/*
 * Declares an empty final class with no members or behaviour.
 */
package com.didi.security.wireless.env.screen;

public final class ScreenHelper {
}
