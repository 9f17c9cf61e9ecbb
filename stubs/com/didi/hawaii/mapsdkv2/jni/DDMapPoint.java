// Stand-in for the map engine's native point struct as its JNI wrapper sees it: a handle only.
package com.didi.hawaii.mapsdkv2.jni;

public class DDMapPoint {
    private final long swigCPtr;

    public DDMapPoint(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
    }

    public static long getCPtr(DDMapPoint obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
