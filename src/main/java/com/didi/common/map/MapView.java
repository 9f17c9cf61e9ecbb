package com.didi.common.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the map renderer: a plain view that creates its {@link Map} on onCreate and hands it
 * to getMapAsync callers on the main thread. No tiles are loaded.
 */
public class MapView extends FrameLayout {

    public interface OnMapReadyCallback {
        void onMapReady(Map map);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapVendor mapVendor = MapVendor.GOOGLE;
    private Map map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE8));
    }

    public void setMapVendor(MapVendor mapVendor) {
        this.mapVendor = mapVendor;
    }

    public MapVendor getMapVendor() {
        return mapVendor;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new Map(this);
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> {
            if (map == null) {
                map = new Map(this);
            }
            callback.onMapReady(map);
        });
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
