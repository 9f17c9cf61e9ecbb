/*
 * Empty final class with no fields or methods, in the message center views package.
 */
package com.didi.beatles.im.views.messagecenter;

public final class MessageCenterStub {
}
