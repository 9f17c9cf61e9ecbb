// Stand-in for the IM SDK's per-business config source: quick messages and "more" actions.
package com.didi.beatles.im.access.utils;

import android.app.Activity;

import com.didi.beatles.im.access.action.IMActionItem;

import java.util.ArrayList;
import java.util.List;

public interface ConfigLoadListener {
    ArrayList<String> onQuickMessageLoaded(String scene);

    List<IMActionItem> getMoreAction(String businessType);

    interface IMConfigIMChatPageRightIconCallBack {
        boolean canShowRightIcon();

        void onRightIconClick(Activity activity);
    }
}
