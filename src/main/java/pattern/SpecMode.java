package pattern;

/**
 * The mode a pair of specs is read in, by number.
 */
public final class SpecMode {

    private final int value;

    public SpecMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpecMode && value == ((SpecMode) o).value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
