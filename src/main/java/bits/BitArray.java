package bits;

/**
 * A fixed number of bits, all clear at first.
 */
public final class BitArray {

    private final int size;
    private final int[] words;

    public BitArray(int size) {
        this.size = size;
        this.words = new int[(size + 31) / 32];
    }

    public int getSize() {
        return size;
    }

    public boolean get(int i) {
        return (words[i / 32] & (1 << (i & 31))) != 0;
    }

    public void set(int i) {
        words[i / 32] |= 1 << (i & 31);
    }
}
