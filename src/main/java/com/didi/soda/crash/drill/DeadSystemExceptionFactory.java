/*
 * Creates a new DeadSystemException with no message or cause on each call.
 */
package com.didi.soda.crash.drill;

import android.os.DeadSystemException;

public final class DeadSystemExceptionFactory {
    public static DeadSystemException createDeadSystemException() {
        return new DeadSystemException();
    }
}
