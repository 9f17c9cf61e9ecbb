package com.didi.beatles.im.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.didi.beatles.im.manager.IMManager;

/**
 * Started again and again while a chat page is in front: asks the message store for what is new.
 */
public class IMPollingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IMManager.getInstance().getMessageModel().pullSingleMessage(-1, 0L, 1);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
