/*
 * Binder plumbing for a logcat service with three calls: one takes a name string and returns an
 * int, one takes an argument string and returns an int, and one is a yes/no query. A client passes
 * the service's IBinder to Stub.asInterface. That gives back the local object when the service is
 * in the same process, or wraps the binder in a Proxy otherwise. The Proxy writes the interface
 * token and arguments into a Parcel and sends it under a transaction code. Stub.onTransact checks
 * the token, unpacks the arguments in the same order, calls the implementation and writes the
 * result back.
 */
package com.sunmi.tmsmaster.aidl.logcat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILogcatService extends IInterface {

    public static abstract class Stub extends Binder implements ILogcatService {

        /**
         * Registering this object under DESCRIPTOR makes queryLocalInterface in asInterface return
         * it directly, so callers in the same process skip parceling altogether.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A local object registered under DESCRIPTOR is returned
         * as is, and any other binder is wrapped in a new Proxy on every call.
         */
        public static ILogcatService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

            if (((iin != null) && (iin instanceof ILogcatService))) {
                return ((ILogcatService) iin);
            }

            return new Proxy(obj);
        }

        public static ILogcatService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The fallback that Proxy uses when transact returns false can be set only once: a second
         * call while one is set throws, and a null impl leaves it unset and returns false.
         */
        public static boolean setDefaultImpl(ILogcatService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                com.sunmi.tmsmaster.aidl.logcat.ILogcatService.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }

            return false;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each call case first checks the interface token the Proxy wrote, so a parcel built for
         * another interface is rejected before any argument is read; codes not listed here go to
         * Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getPidByName: {
                    data.enforceInterface(DESCRIPTOR);

                    String _arg0 = data.readString();
                    int _result = getPidByName(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_logcat: {
                    data.enforceInterface(DESCRIPTOR);

                    String _arg0 = data.readString();
                    int _result = logcat(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case TRANSACTION_isAllowGetSystemLog: {
                    data.enforceInterface(DESCRIPTOR);

                    boolean _result = isAllowGetSystemLog();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false, which the Proxy
                    // turns back with != 0.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }

                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);

                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static final String DESCRIPTOR = "com.sunmi.tmsmaster.aidl.logcat.ILogcatService";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, so isAllowGetSystemLog is +0, logcat +1
         * and getPidByName +2; client and service must be built with the same numbering or calls
         * land on the wrong method.
         */
        static final int TRANSACTION_isAllowGetSystemLog = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_logcat = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getPidByName = (IBinder.FIRST_CALL_TRANSACTION + 2);

        public static class Proxy implements ILogcatService {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * If transact returns false and a default impl is set, the call is answered locally by
             * that impl instead. Otherwise readException rethrows any exception the service wrote
             * before the int is read, and both parcels are recycled in finally even when that
             * throws.
             */
            public int getPidByName(String pkgname) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pkgname);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getPidByName, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getPidByName(pkgname);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same sequence as getPidByName, with the argument string as the only payload after
             * the token.
             */
            public int logcat(String logargs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(logargs);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_logcat, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().logcat(logargs);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }

            /**
             * Sends only the interface token with no arguments and reads the reply int back as a
             * boolean.
             */
            public boolean isAllowGetSystemLog() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isAllowGetSystemLog, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isAllowGetSystemLog();
                    }
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Shared by every Proxy instance; stays null until setDefaultImpl stores an impl.
             */
            public static ILogcatService sDefaultImpl;
        }
    }

    int getPidByName(String pkgname) throws RemoteException;

    int logcat(String logargs) throws RemoteException;

    boolean isAllowGetSystemLog() throws RemoteException;

    /**
     * Answers 0, 0 and false and has no binder behind it, so it can be handed to setDefaultImpl as
     * the local fallback.
     */
    class Default implements ILogcatService {
        public int getPidByName(String pkgname) throws RemoteException {
            return 0;
        }

        public int logcat(String logargs) throws RemoteException {
            return 0;
        }

        @Override
        public boolean isAllowGetSystemLog() throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
