package com.didi.beatles.im.access.notify;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/**
 * Builds the notification channels the notices are posted on.
 */
@RequiresApi(26)
public final class ActionModel {

    private ActionModel() {
    }

    public static NotificationChannel createChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
