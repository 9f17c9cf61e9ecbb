/*
 * Declares callbacks around starting a named page with a Context.
 */
package com.didi.flutter.nacho;

import android.content.Context;

public interface NachoStartListener {
    void onPreStart(Context context, String pageName);
    void onPostStart(Context context, String pageName);

}
