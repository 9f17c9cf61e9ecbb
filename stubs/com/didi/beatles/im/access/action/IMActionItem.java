// Stand-in for the IM SDK's "more" action of a chat page: a title, an icon and what a tap does.
package com.didi.beatles.im.access.action;

import android.content.Context;

import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMSession;

public abstract class IMActionItem {
    public final String title;
    public final int icon;

    public IMActionItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public abstract void invokeAction(Context context, IMSession imSession, IMBusinessParam businessParam);
}
