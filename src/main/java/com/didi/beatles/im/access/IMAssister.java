package com.didi.beatles.im.access;

import com.didi.beatles.im.access.core.IMNotifyLister;

/**
 * What the host app lends the IM pages: the channel its pushes arrive on.
 */
public interface IMAssister {
    void createPushChannel(IMNotifyLister listener);
}
