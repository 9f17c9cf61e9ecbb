// Stand-in for the IM SDK's result of an invoked action: the view it shows, if any.
package com.didi.beatles.im.protocol.host;

import android.view.View;

public class IMActionInvokeReturn {
    public View containView;
}
