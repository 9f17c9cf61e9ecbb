package callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder the safety detect service calls back on: transaction 1 carries the JSON result and
 * the status code, written in that order.
 */
public abstract class DetectCallback extends Binder implements IInterface {

    public static final String DESCRIPTOR = "com.xiaomi.security.xsof.IMiSafetyDetectCallback";

    public DetectCallback() {
        attachInterface(this, DESCRIPTOR);
    }

    public abstract void onResult(String result, int code);

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            String result = data.readString();
            int status = data.readInt();
            onResult(result, status);
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
