/*
 * Renders a two-dimensional string array as a text table under a centered title, treating the
 * first row as the column header and later rows as body lines. columnWidths finds the widest cell
 * in each column, and every cell is padded on the right to that width. sumWidths adds those widths
 * to size the border and the title line, and the border and separator pieces come from the class's
 * string constants.
 */
package com.alvotia.core;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class TableFormatter {
    private static final String ROW_END             = "";
    private static final String CELL_SEPARATOR      = "";
    private static final String RIGHT_BORDER        = "";
    private static final String LEFT_BORDER         = "";
    private static final String HEADER_BORDER       = "";
    private static final String JOIN_SEPARATOR      = "";

    public static String formatTable(final String header, final String[][] table) {
        if (table == null) {
            return null;
        }

        final int nRows = table.length;
        // Reads the column count from the first row, so the table must have at least one row and
        // every row at least that many cells; a null table has already returned null.
        final int nCols = table[0].length;
        final List<Integer> columnSizes = columnWidths(table);

        // Adds two characters per column plus two for the outer edges to the content width; for
        // example, widths 5 and 7 give 2 × 2 + 2 + 12 = 18.
        final int totalTableLength  = nCols * 2 + 2 +
                sumWidths(columnSizes);

        final StringBuilder sb = new StringBuilder(" \n");
        final String headerBorder= emptyString(totalTableLength);

        // Centers the title, then lowers an odd left padding to even; with total 18 and a
        // 5-character header, (18 − 5) / 2 = 6 stays 6, while total 19 gives 7, lowered to 6.
        int leftPaddingHeader = (totalTableLength - header.length())/2;

        if (leftPaddingHeader % 2 != 0) {
            leftPaddingHeader--;
        }

        sb.append(String.format(HEADER_BORDER, headerBorder));
        sb.append(LEFT_BORDER);
        sb.append(spaces(leftPaddingHeader));
        sb.append(header);
        // Right padding is the same half minus one, so for total 18 and a 5-character header it is
        // 6 − 1 = 5.
        sb.append(padRight("", (totalTableLength - header.length()) / 2 - 1));
        sb.append(RIGHT_BORDER);
        sb.append(String.format(HEADER_BORDER, headerBorder));
        sb.append(ROW_END);

        for (int c = 0; c < nCols - 1; c++) {
            sb.append(padRight(table[0][c], columnSizes.get(c)));
            sb.append(CELL_SEPARATOR);
        }

        sb.append(padRight(table[0][nCols - 1], columnSizes.get(nCols - 1)));
        sb.append(ROW_END);
        sb.append(String.format(JOIN_SEPARATOR, headerBorder));

        for (int r = 1; r < nRows; r++) {
            sb.append(LEFT_BORDER);
            for (int c = 0; c < nCols - 1; c++) {
                sb.append(padRight(table[r][c], columnSizes.get(c)));
                sb.append(CELL_SEPARATOR);
            }
            sb.append(padRight(table[r][nCols - 1], columnSizes.get(nCols - 1)));
            sb.append(RIGHT_BORDER);
        }

        sb.append(String.format(JOIN_SEPARATOR, headerBorder));

        return sb.toString();
    }

    private static String padRight(final String s, final int n) {
        return String.format("%1$-" + n + "", s);
    }

    private static String spaces(final int n) {
        return String.format("%1$" + n + "", "");
    }

    private static int sumWidths(final List<Integer> widths) {
        int ret = 0;

        for (Integer w : widths) {
            ret += w;
        }

        return ret;
    }

    private static List<Integer> columnWidths(final String[][] table) {
        final List<Integer> res = new ArrayList<>();

        for (int c = 0; c < table[0].length; c++) {
            int maxLen = 0;

            for (final String[] row : table) {
                final String cell = row[c];
                // Cells are measured with String.length, so a null cell throws here.
                if (cell.length() > maxLen) {
                    maxLen = cell.length();
                }
            }

            res.add(maxLen);
        }
        return res;
    }

    private static String emptyString(final int n) {
        return new String(new char[n]).replace("", "");
    }
}
