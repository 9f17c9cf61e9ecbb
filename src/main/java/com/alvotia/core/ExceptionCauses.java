/*
 * Renders an exception's cause chain as text, one "ClassName: message" line per cause, starting at
 * the first cause rather than at the exception itself.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

public class ExceptionCauses {

    private static final int MAX_CAUSES = 10;

    /**
     * Returns null for null input or if building the text throws; an exception with no cause gives
     * an empty string.
     */
    @Nullable
    public static String describeCauses(Exception exception) {
        if (exception == null) {
            return null;
        }
        try {
            StringBuilder causes = new StringBuilder();
            Throwable cause = exception.getCause();
            int i = 0;
            // At most MAX_CAUSES lines are written, which also ends a cyclic cause chain; a chain
            // 12 causes deep yields 10 lines.
            while (cause != null && i < MAX_CAUSES) {
                causes.append(cause.getClass().getName()).append(": ")
                        .append(cause.getMessage()).append("\n");

                cause = cause.getCause();
                i++;
            }

            return causes.toString();
        } catch (Throwable e) {
            return null;
        }
    }
}
