// Stand-in for the IM SDK's builder of a chat page's "more" actions from the plugins a business registers.
package com.didi.beatles.im.access.action;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class IMActionFactory {

    private IMActionFactory() {
    }

    /** No action plugins are installed in this app: the only actions are those a business config adds. */
    public static List<IMActionItem> generateItems(Activity activity, List<Integer> actionIds, List<Integer> openActionIds,
                                                   List<Integer> pluginList, List<Integer> disableActions) {
        return new ArrayList<>();
    }
}
