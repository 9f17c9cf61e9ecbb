/*
 * Reports the display density of the application context as a score, reading it from the
 * resources' display metrics on first use and caching it for later calls.
 */
package com.alvotia.core;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.concurrent.atomic.AtomicReference;

public class DisplayDensity implements Scorer {

    private final AtomicReference<Float> densityCache;
    private final Context context;

    public DisplayDensity(Context context) {
        this.context = context.getApplicationContext();
        this.densityCache = new AtomicReference<>();
    }

    private DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    @Override
    public float getScore() {
        Float density = densityCache.get();

        if (density == null) {
            // compareAndSet lets racing threads each read the metrics while only the first write
            // is kept; the re-read returns the winning value, so all callers see one cached
            // density.
            densityCache.compareAndSet(null, getDisplayMetrics2(context).density);
            density = densityCache.get();
        }

        return density;
    }
}
