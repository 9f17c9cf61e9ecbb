// Stand-in for the IM SDK's place where an invoked action may put its view.
package com.didi.beatles.im.protocol.host;

import android.view.ViewGroup;

public class IMActionInvokeEnv {
    public ViewGroup container;
}
