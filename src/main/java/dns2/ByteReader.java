/*
 * Reads unsigned 8- and 16-bit big-endian values from a wrapped byte array at offsets the caller
 * sets.
 */
package dns2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteReader {
    public ByteBuffer buffer;

    public ByteReader(byte[] array) {
        buffer = ByteBuffer.wrap(array);
    }

    public int position2() {
        return buffer.position();
    }

    public void setPosition(int pos) {
        ((Buffer) buffer).position(pos);
        ((Buffer) buffer).limit(buffer.capacity());
    }

    public int readUnsignedShort() {
        // Bytes 0x81 0x80 give the short -32384, and the mask turns it into 33152.
        int val = buffer.getShort();
        val = val & 0xFFFF;
        return val;
    }

    public int readUnsignedByte() {
        int val = buffer.get();
        val = val & 0xFF;
        return val;
    }
}
