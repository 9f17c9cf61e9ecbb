/*
 * Supplies an enabled flag and error info, and manages boolean listeners registered with a
 * Handler.
 */
package com.alvotia.core;

import android.os.Handler;

public interface StateProvider2 {

    Boolean isEnabled();

    ErrorInfo getErrorInfo();

    void removeListener(BooleanListener listener);

    void addListener(BooleanListener listener, Handler handler);
}
