package format;

/**
 * Writes a phone number for display: its digits in groups of four from the end, e.g. 56 5555 6666.
 */
public final class CellFormatter {

    private CellFormatter() {
    }

    public static String format(String cell) {
        if (cell == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(cell.trim());
        for (int at = out.length() - 4; at > 0; at -= 4) {
            out.insert(at, ' ');
        }
        return out.toString();
    }
}
