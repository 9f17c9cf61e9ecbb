/*
 * Process-wide holder for a pluggable map snapshot provider. Callers install a MapSnapshotFetcher,
 * and fetchSnapshot then hands it the activity.
 */
package com.didi.flutter.nacho.ui;

import android.app.Activity;
import android.graphics.Bitmap;

public class SnapshotFetcher {
    public interface MapSnapshotFetcher {
        Bitmap getMapSnapshot(Activity activity);
    }

    public static final SnapshotFetcher instance = new SnapshotFetcher();

    public static SnapshotFetcher getInstance() {
        return instance;
    }


    public MapSnapshotFetcher mapSnapshotFetcher;

    public Bitmap fetchSnapshot(Activity activity) {
        // Returns null until a fetcher is set, or after it has been set back to null.
        if (mapSnapshotFetcher == null) {
            return null;
        }
        return mapSnapshotFetcher.getMapSnapshot(activity);
    }

    public void setMapSnapshotFetcher(MapSnapshotFetcher mapSnapshotFetcher) {
        this.mapSnapshotFetcher = mapSnapshotFetcher;
    }
}
