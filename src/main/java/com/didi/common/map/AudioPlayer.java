package com.didi.common.map;

import android.content.Context;

import map.listener.MapRendererListener;

/**
 * Vendor map adapter loaded by {@link MapsSdkInitialize}.
 */
public interface AudioPlayer {

    int initialize(Context context, MapRendererListener listener);
}
