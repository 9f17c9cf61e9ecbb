// Stand-in for the IM SDK's bar-top plugin view, bound to the chat it shows for.
package com.didi.beatles.im.protocol.plugin.bottombar;

public interface IIMBottomTopPluginView {
    void onBind(int barPluginId, String payload, IIMBottomTopViewActionCallback callback);
}
