/*
 * Binds to the TMS service by package name and action, and keeps the binding alive. When the
 * service connects, the handles are built and the listener is told. When it disconnects, the
 * listener is told, the handles are cleared and a rebind is attempted, unless disconnect() has
 * been called. connect must run before any getter can succeed. disconnect unbinds the service and
 * forgets the context and the listener.
 */
package com.sunmi.tms.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class TMSApi extends APiBase {

    private Context mContext = null;
    private static final String PACKAGE_NAME_TMS_SERVICE = "com.sunmi.tmservice";
    private static final String ACTION_TMS_SERVICE       = "com.sunmi.tms_service";
    /**
     * Set by connect and cleared by disconnect. It stops automatic rebinding after the caller has
     * chosen to disconnect.
     */
    private volatile boolean isNeedReConnectTmsService = true;

    public TMSApi() {
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            log("tms service is connected");
            // A null binder leaves the handles unbuilt, but the listener is still told that the
            // service connected.
            if (service != null) {
                log("buildBinders");
                buildBinders(service);
            }
            onTmsServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            log("tms service is disconnected");
            // The listener is told before the handles are cleared, so during this callback the
            // getters can still return the old handles.
            onTmsServiceDisconnected();
            resetBinders();
            if (isNeedReConnectTmsService) {
                boolean b = bindTMS();
                log("retry bind tms service > " + b);
            }
        }
    };

    private boolean bindTMS() {
        // bindTMS returns false if connect has not supplied a context, so no binding is attempted.
        if (null != mContext) {
            Intent i = new Intent().setPackage(PACKAGE_NAME_TMS_SERVICE).setAction(ACTION_TMS_SERVICE);
            return mContext.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            return false;
        }
    }

    public void connect(Context context, TMSServiceConnection tmsServiceConnection) {
        log("connect tms service");
        if (context != null) {
            setTMSServiceConnection(tmsServiceConnection);
            isNeedReConnectTmsService = true;
            // The application context is used so that the binding does not hold a reference to a
            // shorter-lived context such as an Activity.
            mContext = context.getApplicationContext();
            bindTMS();
            log("connect tms service end ... ");
        }
    }

    public void disconnect() {
        log("disconnect tms service");
        isNeedReConnectTmsService = false;
        // Unbinding is skipped if connect never stored a context.
        if (null != mContext)
            mContext.unbindService(serviceConnection);

        resetBinders();
        tmsServiceConnection = null;
        mContext = null;
    }
}
