/*
 * Adds an item unless the list or the item is null; neither case throws.
 */
package com.garmetro.didi.global.merchant.common.util;

import java.util.List;

public class ListUtils {

    public static <T> void addIfNotNull(List<T> list, T item) {
        if (list == null || item == null) {
            return;
        }

        list.add(item);
    }

}
