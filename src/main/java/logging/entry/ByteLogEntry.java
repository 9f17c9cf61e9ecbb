/*
 * Log entry that wraps a raw byte array as its only content; getPayload returns the stored array
 * as is, while getTag, getTitle and getMessage each throw UnsupportedOperationException.
 */
package logging.entry;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ByteLogEntry extends LogEntry {
    public byte[] data;

    public ByteLogEntry(byte[] data) {
        this.data = data;
    }

    @Override
    public String getTag() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getPayload() {
        return data;
    }

    @Override
    public String getTitle() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getMessage() {
        throw new UnsupportedOperationException();
    }

}
