/*
 * Declares a source of a key-value info map built from a Context.
 */
package com.didi.flutter.nacho;

import android.content.Context;

import java.util.Map;

public interface NachoInfoProvider {
    Map<String, Object> getInfo(Context context);
}
