/*
 * Callback run when a configured more-action item is tapped, in place of the default dispatch by
 * plugin method name.
 */
package com.didi.flutter.uni_im.config;

import android.content.Context;

import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMSession;

public interface ActionInvoker {

    void invokeAction(Context context, IMSession imSession, IMBusinessParam businessParam);

}
