/*
 * Reads the deviceUniqueId property, and optionally one more property string, from the platform
 * MediaDrm service and returns them as a StringPair5. Returns null when
 * FeatureFlags.isAlwaysAllowed is false or when any step throws. A MediaDrm that was created is
 * released in the finally block, and errors from that release are ignored.
 */
package com.alvotia.core;

import android.media.MediaDrm;

import androidx.annotation.Nullable;

import java.util.UUID;

public class MediaDrmDeviceIdSource implements Fetcher {
    public static final String logTag = LogTags.tagFor(MediaDrmDeviceIdSource.class);
    /**
     * Scheme UUID passed to the MediaDrm constructor. If the constructor throws, the catch turns
     * that into a null result.
     */
    public static final UUID widevineUuid = new UUID(-1301668207276963122L, -6645017420763422227L);

    @Override
    @Nullable
    public StringPair5 fetch(boolean requestKey) {
        if (FeatureFlags.isAlwaysAllowed()) {
            MediaDrm drm = null;

            try {
                drm = new MediaDrm(widevineUuid);
                String deviceId = StringCodec.encodeBytes(drm.getPropertyByteArray("deviceUniqueId"));

                String key = null;
                if (requestKey) {
                    // Read only when requested, so otherwise the pair's second value is null.
                    key = drm.getPropertyString(KeyHolder2.KEY);
                }
                return new StringPair5(deviceId, key);
            } catch (Throwable t) {
                return null;
            } finally {
                if (drm != null) {
                    try {
                        if (FeatureFlags.isApi28OrAbove()) {
                            drm.release();
                        } else {
                            drm.release();
                        }
                    } catch (Throwable t) {
                    }
                }
            }
        }
        return null;
    }
}
