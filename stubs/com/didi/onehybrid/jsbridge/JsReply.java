// Stand-in for the hybrid web container SDK: a reply to a JS call.
package com.didi.onehybrid.jsbridge;

public interface JsReply {
    void send(Object... args);
}
