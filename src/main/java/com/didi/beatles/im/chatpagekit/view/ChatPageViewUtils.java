/*
 * An empty final utility class with no members.
 */
package com.didi.beatles.im.chatpagekit.view;

public final class ChatPageViewUtils {
}
