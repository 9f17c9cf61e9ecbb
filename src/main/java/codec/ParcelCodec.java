package codec;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable as the bytes of the parcel it writes itself into.
 */
public final class ParcelCodec {

    private ParcelCodec() {
    }

    public static byte[] toBytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
