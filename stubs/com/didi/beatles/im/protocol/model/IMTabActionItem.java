// Stand-in for the IM SDK's bottom-bar tab action.
package com.didi.beatles.im.protocol.model;

import android.content.Context;

import com.didi.beatles.im.protocol.host.IMActionInvokeEnv;
import com.didi.beatles.im.protocol.host.IMActionInvokeReturn;

public abstract class IMTabActionItem {
    public abstract IMActionInvokeReturn invokeAction(Context context, IMActionInvokeEnv env);
}
