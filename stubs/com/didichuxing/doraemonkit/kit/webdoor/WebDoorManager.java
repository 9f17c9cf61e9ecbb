// Stand-in for the debug toolkit's web door; only its callback type is named.
package com.didichuxing.doraemonkit.kit.webdoor;

public class WebDoorManager {

    public interface WebDoorCallback {
    }
}
