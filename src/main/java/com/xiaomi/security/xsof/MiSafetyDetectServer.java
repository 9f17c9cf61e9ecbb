/*
 * Binder interface for a remote detection service with three calls, plus a client-side Proxy2 that
 * turns each call into a parcel transaction. Each proxy method writes the interface token, then
 * its arguments in parameter order, then the callback as a strong binder. It sends the parcel with
 * a fixed code and flags 0, so the call waits for the reply. The reply is read only for an
 * exception; results come back later through the callback objects.
 */
package com.xiaomi.security.xsof;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MiSafetyDetectServer extends IInterface {

    abstract class Stub extends Binder implements MiSafetyDetectServer {

        /**
         * Assigned once, to 0, in the static initializer.
         */
        public static final int resultCode;

        // Forwards each call as a parcel transaction to the remote detect service.
        public static final class Proxy2 implements MiSafetyDetectServer {

            /**
             * Binder of the remote service; every transaction is sent through it and asBinder
             * returns it.
             */
            public IBinder remote;

            public Proxy2(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final void startDetect(String bundle, long value, SafetyDetectEventCallback callback) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in the finally block,
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The write order must match the read order on the service side: token,
                    // string, long, then callback binder.
                    data.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    data.writeString(bundle);
                    data.writeLong(value);
                    data.writeStrongBinder(callback);
                    // transact returns false when the remote side does not handle the code; this
                    // branch only reads resultCode and then falls through to readException.
                    if (!this.remote.transact(3, data, reply, 0)) {
                        int code = MiSafetyDetectServer.Stub.resultCode;
                    }

                    // Rethrows an exception that the service recorded in the reply parcel.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void stopDetect(String type, SafetyDetectInfoCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    data.writeString(type);
                    data.writeStrongBinder(callback);
                    // The three methods use codes 1, 2 and 3, and stopDetect takes code 2; the
                    // service must map the codes the same way.
                    if (!this.remote.transact(2, data, reply, 0)) {
                        int code = MiSafetyDetectServer.Stub.resultCode;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void requestDetect(String key, String value, int type, SafetyDetectResultCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.xiaomi.security.xsof.IMiSafetyDetectServer");
                    data.writeString(key);
                    data.writeString(value);
                    data.writeInt(type);
                    data.writeStrongBinder(callback);
                    // requestDetect uses code 1 and writes two strings and an int before the
                    // callback.
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int code = MiSafetyDetectServer.Stub.resultCode;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        static {
            resultCode = 0;
        }
    }

    /**
     * Each callback is written with writeStrongBinder, so every callback type passed here must be
     * binder-backed.
     */
    public abstract void requestDetect(String key, String value, int type, SafetyDetectResultCallback callback) throws RemoteException;

    public abstract void startDetect(String bundle, long value, SafetyDetectEventCallback callback) throws RemoteException;

    public abstract void stopDetect(String type, SafetyDetectInfoCallback callback) throws RemoteException;
}
