// Stand-in for the analytics SDK's helpers: a switch is on when its Apollo toggle allows it.
package com.didichuxing.omega.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

public class CommonUtil {

    public static boolean allow(String toggleName) {
        return Apollo.getToggle(toggleName).allow();
    }
}
