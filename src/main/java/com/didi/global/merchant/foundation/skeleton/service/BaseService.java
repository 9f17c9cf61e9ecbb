/*
 * Runs each start request of this service on one background thread, one at a time, as a simplified
 * IntentService. onCreate starts a HandlerThread and binds a ServiceHandler to its looper.
 * onStartCommand forwards to onStart, which wraps the intent and start id in a Message queued to
 * that handler. The handler passes the intent to the subclass's onHandleIntent and, when
 * shouldStopSelf returns true, stops the service with that message's start id.
 */
package com.didi.global.merchant.foundation.skeleton.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import logging.Logger2;

/**
 *
 * 简化 IntantService
 */
public abstract class BaseService extends Service {

    private static Logger2 getLogger(BaseService service) {
        return service.logger;
    }

    protected final Logger2 logger = Logger2.getLogger("BaseService");

    private final String serviceName;
    private volatile HandlerThread handlerThread;
    private volatile ServiceHandler serviceHandler;
    /**
     * Decides the onStartCommand return mode. It is false by default, which gives START_STICKY:
     * the system may restart the service with a null intent, so onStart and onHandleIntent can
     * receive null.
     */
    private boolean redeliverIntent;

    protected ServiceHandler getServiceHandler() {
        return serviceHandler;
    }

    public BaseService(String name) {
        logger.info("create name = " + name);
        this.serviceName = name;
    }

    protected void setRedeliverIntent(boolean redeliverIntent) {
        this.redeliverIntent = redeliverIntent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.info("onCreate");
        handlerThread = new HandlerThread("IntentService[" + serviceName + "]");
        handlerThread.start();

        serviceHandler = new ServiceHandler(handlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.info("onDestroy");
        // Quitting the looper drops its pending messages, so intents still queued at destroy time
        // are not handled.
        handlerThread.quit();
        serviceHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        logger.info("onStart");
        Message message = serviceHandler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        if (intent != null) {
            logger.info("intent -> " + intent.toUri(0));
        }
        serviceHandler.sendMessage(message);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        logger.info("onStartCommand");
        onStart(intent, startId);
        return redeliverIntent ? START_REDELIVER_INTENT : START_STICKY;
    }

    public abstract void onHandleIntent(Intent intent);

    /**
     * 子类判断是否应该执行 stopSelf()
     */
    public abstract boolean shouldStopSelf();

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
            getLogger(BaseService.this).info("ServiceHandler create");
            getLogger(BaseService.this).info("ServiceHandler removeCallbacksAndMessages");
            removeCallbacksAndMessages(null);
        }
        @Override
        public void handleMessage(Message msg) {
            getLogger(BaseService.this).info("handleMessage");
            onHandleIntent((Intent) msg.obj);
            if (shouldStopSelf()) {
                getLogger(BaseService.this).info("stopSelf");
                // stopSelf with a start id only stops the service if no later start request has
                // arrived, so a newer queued intent keeps it running.
                stopSelf(msg.arg1);
            }
        }
    }
}
