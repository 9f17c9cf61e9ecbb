// Stand-in for the hybrid web container SDK: a reply to a JS call.
package com.didi.onehybrid.jsbridge;

public interface c_2 {
    void a(Object... args);
}
