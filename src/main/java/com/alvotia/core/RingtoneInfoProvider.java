/*
 * Gathers the default ringtone, alarm and notification sound titles, each encrypted, together with
 * a coded ringer mode into one RingtoneData. Each lookup catches its own exceptions and yields
 * null, or 3 for the ringer mode, so one failure does not stop the others. The constructor sets
 * the app context once, and every lookup reads it from AppContextHolder.
 */
package com.alvotia.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.security.GeneralSecurityException;
import java.util.Objects;

public class RingtoneInfoProvider implements ResultSupplier2 {

    public static final String TAG = LogTags.tagFor(RingtoneInfoProvider.class);

    public RingtoneInfoProvider(Context context) {
        AppContextHolder.init(context);
    }

    @Nullable
    private String getNotificationRingtone() {
        try {
            // 2 is RingtoneManager.TYPE_NOTIFICATION. The 1 and 4 below are TYPE_RINGTONE and
            // TYPE_ALARM.
            return getRingtoneTitle(2);
        } catch (Exception ignored) {
            return null;
        }
    }

    @Nullable
    private String getAlarmRingtone() {
        try {
            return getRingtoneTitle(4);
        } catch (Exception ignored) {
            return null;
        }
    }

    @Nullable
    private String getRingRingtone() {
        try {
            return getRingtoneTitle(1);
        } catch (Exception ignored) {
            return null;
        }
    }

    private int getRingerMode() {
        try {
            AudioManager audioManager = (AudioManager) AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            if (Objects.nonNull(audioManager)) {
                // Maps normal to 0, silent to 1 and vibrate to 2. Any other mode, a missing
                // service or an exception gives 3.
                switch (audioManager.getRingerMode()) {
                    case AudioManager.RINGER_MODE_NORMAL: {
                        return 0;
                    }
                    case AudioManager.RINGER_MODE_SILENT: {
                        return 1;
                    }
                    case AudioManager.RINGER_MODE_VIBRATE: {
                        return 2;
                    }
                    default: {
                        return 3;
                    }
                }
            }
        } catch (Exception ignored) {}
        return 3;
    }

    @Override
    public RingtoneData getResult() {
        return new RingtoneData.LocationInfoBuilder()
                .setName(getRingRingtone())
                .setDescription(getAlarmRingtone())
                .setSource(getNotificationRingtone())
                .setPriority(getRingerMode())
                .build();
    }

    /**
     * If the type has no actual default URI set, this falls back to the platform default URI for
     * that type. A null ringtone or title returns null. Otherwise the title is passed through
     * CryptoHelper.encryptString, whose GeneralSecurityException the callers catch.
     */
    private String getRingtoneTitle(int ringtoneType) throws GeneralSecurityException {
        Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(AppContextHolder.getAppContext(), ringtoneType);
        if (ringtoneUri == null) {
            ringtoneUri = RingtoneManager.getDefaultUri(ringtoneType);
        }

        Ringtone notificationRingtone = RingtoneManager.getRingtone(AppContextHolder.getAppContext(), ringtoneUri);
        String ringtoneTitle = notificationRingtone != null ? notificationRingtone.getTitle(AppContextHolder.getAppContext()) : null;
        return ringtoneTitle != null ? CryptoHelper.encryptString(ringtoneTitle) : null;
    }
}
