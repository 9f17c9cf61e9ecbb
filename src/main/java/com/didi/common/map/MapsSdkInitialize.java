package com.didi.common.map;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.common.map.util.DLog;

import java.lang.reflect.Method;

import map.listener.MapRendererListener;

/**
 * Entry point that loads a vendor map adapter by reflection and starts its SDK.
 */
public class MapsSdkInitialize {

    public enum Renderer {
        @NonNull
        LEGACY,
        @NonNull
        LATEST,
    }

    /**
     * Loads the Google map adapter through reflection, so no compile time link to it is needed.
     *
     * @param vendor the vendor to load
     * @return the adapter of the vendor, or null if none could be loaded
     */
    public static AudioPlayer loadGoogleAdapter(MapVendor vendor) {

        AudioPlayer audioPlayer = null;

        // Only GOOGLE is looked up; every other vendor returns null without any reflection.
        if (vendor == MapVendor.GOOGLE) {
            try {
                // Looking the class up by name means this module links without the adapter. A
                // missing class, a missing getInstance or a failed invoke is logged and yields
                // null.
                Class mapsSdkInitializeClass = Class.forName("com.didi.common.map.adapter.googlemapadapter.MapsSdkInitialize");
                Method getInstance = mapsSdkInitializeClass.getDeclaredMethod("getInstance");
                Object instance = getInstance.invoke(null);
                // An instance that does not implement AudioPlayer is ignored, so the method
                // returns null.
                if (instance instanceof AudioPlayer) {
                    return (AudioPlayer) instance;

                }
            } catch (Exception e) {
                DLog.d("Map", e.toString());
            }
        }

        // 其他情况
        return audioPlayer;
    }


    /**
     * Initializes the map SDK of the given vendor through its adapter.
     *
     * @param context  context passed to the adapter
     * @param vendor   map vendor; only GOOGLE has an adapter
     * @param renderer requested renderer, currently not used
     * @param listener listener passed to the adapter
     * @return the adapter's result, or -1 if no adapter could be loaded
     */
    public static synchronized int initialize(@NonNull Context context,
                @NonNull MapVendor vendor, @SuppressWarnings("unused") @Nullable Renderer renderer,
                                              @Nullable MapRendererListener listener) {

        // The adapter is looked up again on every call, and renderer plays no part here.
        AudioPlayer audioPlayer = loadGoogleAdapter(vendor);
        if (null != audioPlayer && context != null) {
            return audioPlayer.initialize(context,listener);
        } else {
            return -1;
        }

    }

}
