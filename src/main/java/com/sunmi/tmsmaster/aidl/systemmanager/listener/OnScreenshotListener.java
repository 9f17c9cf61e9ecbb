/*
 * Defines a Binder callback in the standard AIDL shape, with two one-argument calls: one delivers
 * a screenshot as a file descriptor and one delivers an error text. A caller turns an IBinder into
 * the interface with Stub.asInterface, which returns the Stub itself when it lives in the same
 * process and a Proxy otherwise. Proxy methods pack the argument behind the interface token and
 * send it with transact. Stub.onTransact checks the token, unpacks the argument and calls the
 * implementation. A process-wide default implementation, set once through setDefaultImpl, receives
 * calls whose transact returns false.
 */
package com.sunmi.tmsmaster.aidl.systemmanager.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface OnScreenshotListener extends IInterface {
    void onError(String info) throws RemoteException;

    void onScreenshot(ParcelFileDescriptor parcelFD) throws RemoteException;

    /**
     * No-op implementation; asBinder returns null, so it has no Binder to send.
     */
    class Default implements OnScreenshotListener {
        public IBinder asBinder() {
            return null;
        }

        public void onError(String info) throws RemoteException {
        }

        public void onScreenshot(ParcelFileDescriptor parcelFD) throws RemoteException {
        }
    }

    abstract class Stub extends Binder implements OnScreenshotListener {
        private static final String DESCRIPTOR = "com.sunmi.tmsmaster.aidl.systemmanager.listener.OnScreenshotListener";
        /**
         * These transaction codes must be the same in Stub and Proxy: onScreenshot is 1 and
         * onError is 2.
         */
        static final int TRANSACTION_onError = 2;
        static final int TRANSACTION_onScreenshot = 1;

        public Stub() {
            // Registering itself under the descriptor lets queryLocalInterface return this object
            // to callers in the same process.
            this.attachInterface(this, "com.sunmi.tmsmaster.aidl.systemmanager.listener.OnScreenshotListener");
        }

        public static OnScreenshotListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.sunmi.tmsmaster.aidl.systemmanager.listener.OnScreenshotListener");
                // A local object is returned as is, so its calls skip parceling; a remote one is
                // wrapped in a new Proxy on each call.
                return (OnScreenshotListener) (iin != null && iin instanceof OnScreenshotListener ? (OnScreenshotListener) iin : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.sunmi.tmsmaster.aidl.systemmanager.listener.OnScreenshotListener";
            ParcelFileDescriptor _arg0;
            switch (code) {
                case TRANSACTION_onScreenshot:
                    data.enforceInterface(descriptor);
                    // A leading int flags whether a descriptor follows: 0 means null was sent, and
                    // any other value means the descriptor is read next.
                    if (0 != data.readInt()) {
                        _arg0 = android.os.ParcelFileDescriptor.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }

                    this.onScreenshot(_arg0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(descriptor);
                    this.onError(data.readString());
                    reply.writeNoException();
                    return true;
                // Answers descriptor queries without checking the token.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements OnScreenshotListener {
            private IBinder mRemote;
            /**
             * Shared by every Proxy and written only through setDefaultImpl.
             */
            public static OnScreenshotListener sDefaultImpl;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.sunmi.tmsmaster.aidl.systemmanager.listener.OnScreenshotListener";
            }

            public void onError(String info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sunmi.tmsmaster.aidl.systemmanager.listener.OnScreenshotListener");
                    _data.writeString(info);
                    boolean _status = this.mRemote.transact(TRANSACTION_onError, _data, _reply, 0);
                    // When transact returns false, the call goes to the default implementation if
                    // one is set, and the reply is not read.
                    if (!_status && OnScreenshotListener.Stub.getDefaultImpl() != null) {
                        OnScreenshotListener.Stub.getDefaultImpl().onError(info);
                        return;
                    }

                    _reply.readException();
                } finally {
                    // Both parcels are recycled on every path, including the early return and a
                    // thrown exception.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void onScreenshot(ParcelFileDescriptor parcelFD) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.sunmi.tmsmaster.aidl.systemmanager.listener.OnScreenshotListener");
                    if (parcelFD != null) {
                        // 1 marks a present descriptor and 0 a null one, matching the check in
                        // onTransact.
                        _data.writeInt(1);
                        parcelFD.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    boolean _status = this.mRemote.transact(TRANSACTION_onScreenshot, _data, _reply, 0);
                    if (!_status && OnScreenshotListener.Stub.getDefaultImpl() != null) {
                        OnScreenshotListener.Stub.getDefaultImpl().onScreenshot(parcelFD);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }

        public static boolean setDefaultImpl(OnScreenshotListener impl) {
            if (OnScreenshotListener.Stub.Proxy.sDefaultImpl != null) {
                // Only the first non-null implementation is kept; any call after that throws, and
                // passing null returns false without changing anything.
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                OnScreenshotListener.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static OnScreenshotListener getDefaultImpl() {
            return OnScreenshotListener.Stub.Proxy.sDefaultImpl;
        }
    }
}
