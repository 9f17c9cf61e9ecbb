/*
 * Declares one hook, onCreate, which receives an Application instance.
 */
package com.didi.foundation.sdk.application;

import android.app.Application;

public interface ApplicationCallback {
    void onCreate(Application application);

}
