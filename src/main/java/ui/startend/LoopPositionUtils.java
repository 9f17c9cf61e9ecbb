/*
 * Returns the first position of value in items, or 0 when value is empty, items is null or empty,
 * or value is absent.
 */
package ui.startend;

import android.text.TextUtils;

import java.util.List;

public final class LoopPositionUtils {

    public static int findIndex(String value, List<String> items) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }

        if (items == null || items.isEmpty()) {
            return 0;
        }

        int index = items.indexOf(value);
        if (index == -1) {
            index = 0;
        }
        return index;
    }
}
