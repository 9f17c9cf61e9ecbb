// Stand-in for the IM SDK's "more" action of a chat page: a title, an icon and what a tap does.
package com.didi.beatles.im.access.action;

import android.content.Context;

import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMSession;
import com.didi.beatles.im.protocol.model.IMTabActionItem;

public abstract class IMActionItem {
    public final String title;
    public final int icon;
    public MoreActionNetControlItem moreActionNetControlItem;
    public IMTabActionItem item;

    /** An action the server switches on per chat, by plugin id. */
    public static class MoreActionNetControlItem {
        public boolean isNetControl;
        public int pluginId;
    }

    public IMActionItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public abstract void invokeAction(Context context, IMSession imSession, IMBusinessParam businessParam);
}
