// Stand-in for the IM SDK's event dispatcher (the IM server is a host): the extra under which new messages come in the app's broadcast.
package com.didi.beatles.im.event;

public final class IMEventDispatcher {

    public static final String IM_MESSAGE_EXTRA = "im_message_extra";

    private IMEventDispatcher() {
    }
}
