/*
 * Holds and serializes the 12-byte DNS message header: a random id, a flags word and the four
 * section counts, written big-endian in that order.
 */
package dns2;

import java.security.SecureRandom;
import java.util.Random;

public class DnsQuery {

    public static Random sRandom = new SecureRandom();

    public short id;
    public short flags;
    public short[] counts;

    public DnsQuery() {
        reset();
    }

    public final void reset() {
        counts = new short[4];
        flags = 0;

        // nextInt(Short.MAX_VALUE) yields 0 to 32766, so the cast never gives a negative id.
        int nextInt = sRandom.nextInt(Short.MAX_VALUE);
        id = (short) nextInt;
    }

    /**
     * Bits are numbered from the most significant end, so bit 0 is 0x8000 and bit 7 is 0x0100.
     */
    public static short setBit(short word, int bit, boolean value) {
        if (value)
            return (short) (word | (1 << (15 - bit)));

        return (short) ((word) & ~(1 << (15 - bit)));
    }


    public void setFlag(int bitStart) {
        flags = setBit(flags, bitStart, true);
    }


    /**
     * The index must be 0 to 3, and reset replaces counts, so set counts after any reset.
     */
    public void setCount(short index, short count) {
        counts[index] = count;
    }


    public byte[] toBytes() {
        byte[] bb = new byte[12];
        bb[0] = (byte) (id >> 8);
        bb[1] = (byte) id;
        bb[2] = (byte) (flags >> 8);
        bb[3] = (byte) flags;

        int index = 4;
        for (int i = 0; i < 4; i++) {
            short k = counts[i];
            bb[index] = (byte) (k >> 8);
            bb[index + 1] = (byte) k;
            index += 2;
        }
        return bb;
    }
}
