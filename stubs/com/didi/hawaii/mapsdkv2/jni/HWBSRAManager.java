// Stands in for the native map engine's resource manager handle (the map engine is a host).
package com.didi.hawaii.mapsdkv2.jni;

public class HWBSRAManager {
}
