package pattern;

/**
 * A 12-bit value found in a pattern.
 */
public final class BitmapSpec {

    private final int value;

    public BitmapSpec(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapSpec && value == ((BitmapSpec) o).value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
