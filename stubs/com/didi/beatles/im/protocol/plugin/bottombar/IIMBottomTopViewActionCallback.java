// Stand-in for the IM SDK's callback of a bar-top plugin view: the view asks to be closed.
package com.didi.beatles.im.protocol.plugin.bottombar;

public interface IIMBottomTopViewActionCallback {
    void onClose();
}
