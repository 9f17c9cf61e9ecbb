package com.didi.beatles.im;

import com.didi.beatles.im.utils.IMLog;
import com.didichuxing.apollo.sdk.ApolloToggles;
import com.didichuxing.apollo.sdk.IToggle;

public class IMCommonApolloUtils {
    /**
     * whether disable getting token while get header which is for add in header of request
     */
    public static boolean disableHeaderToken() {
        IToggle toggle = ApolloToggles.get("IM_Close_Net_Get_Add_Header_Token");
        IMLog.d("disableHeaderToken apollo.allow() is " + toggle.allow());
        // The result comes from a second allow() call, not the one logged.
        return toggle.allow();
    }
}
