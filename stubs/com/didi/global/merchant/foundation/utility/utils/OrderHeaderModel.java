// Stands in for the foundation utilities' order header cache, which the tree leaves out: nothing fills it here, so clear() has nothing to empty.
package com.didi.global.merchant.foundation.utility.utils;

public final class OrderHeaderModel {

    private OrderHeaderModel() {
    }

    public static void clear() {
    }
}
