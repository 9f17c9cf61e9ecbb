// Stand-in for the debug toolkit's callback type; the host runs no debug toolkit.
package com.didichuxing.doraemonkit;

public interface DoKitCallBack {
}
