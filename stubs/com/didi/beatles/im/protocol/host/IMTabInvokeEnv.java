// Stand-in for the IM SDK's description of the chat page a plugin tab is opened in.
package com.didi.beatles.im.protocol.host;

public interface IMTabInvokeEnv {
    /** 1 for the helper look, anything else for the default one. */
    int getPluginTheme();
}
