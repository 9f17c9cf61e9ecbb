/*
 * Empty final class; DismissListenerWrapper's public constructor takes one and ignores it.
 */
package com.didi.rfusion.widget.dialog;

public final class DialogAccessTag {
}
