package format;

/**
 * Writes an array as one request value, its elements separated by commas.
 */
public final class ArrayFormatter {

    private ArrayFormatter() {
    }

    public static String format(String[] values) {
        return values == null ? "" : String.join(",", values);
    }
}
