// Stand-in for the IM SDK's wrapper of one plugin message handed to the chat host.
package com.didi.beatles.im.protocol.model;

import java.io.Serializable;

public class IMPluginMsgWrapper implements Serializable {
}
