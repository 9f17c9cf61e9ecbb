/*
 * Declares an empty final class with no fields or methods.
 */
package com.didi.rfusion.widget.dialog;

public final class DialogHelper {
}
