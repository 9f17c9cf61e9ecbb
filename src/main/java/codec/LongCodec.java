package codec;

/**
 * A long as its eight bytes, high byte first.
 */
public final class LongCodec {

    private LongCodec() {
    }

    public static byte[] toBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }
}
