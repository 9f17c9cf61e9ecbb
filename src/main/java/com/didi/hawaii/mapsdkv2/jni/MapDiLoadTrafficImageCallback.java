/*
 * Java side of a native callback that produces traffic images. It follows the same pattern as the
 * other callback wrappers: a native pointer plus an ownership flag, and a no-arg constructor that
 * allocates the native object and connects it to this instance. Native code can then call
 * onTrafficImageLoad on a Java subclass. delete frees the memory only when owned.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class MapDiLoadTrafficImageCallback {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public MapDiLoadTrafficImageCallback(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(MapDiLoadTrafficImageCallback obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * Clearing the flag before the native delete and then zeroing the pointer makes repeated
     * calls, including the one from finalize, do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                MapEngineJNIBridge.delete_MapDiLoadTrafficImageCallback(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Whatever the bridge returns is handed back as Object. A subclass instance is routed to the
     * explicit variant, which avoids dispatching back into its own override.
     */
    public Object onTrafficImageLoad(int internalIamgeID, int width, boolean unbreakSegment) {
        if (getClass() == MapDiLoadTrafficImageCallback.class)
            return (Object) MapEngineJNIBridge.MapDiLoadTrafficImageCallback_onTrafficImageLoad(swigCPtr, this, internalIamgeID, width, unbreakSegment);
        else
            return (Object) MapEngineJNIBridge.MapDiLoadTrafficImageCallback_onTrafficImageLoadSwigExplicitMapDiLoadTrafficImageCallback(swigCPtr, this, internalIamgeID, width, unbreakSegment);
    }

    /**
     * Ownership is dropped before delete, so only the Java pointer is cleared and the native
     * object stays alive.
     */
    public void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        MapEngineJNIBridge.MapDiLoadTrafficImageCallback_change_ownership(this, swigCPtr, false);
    }

    /**
     * From here on, delete and finalize will free the native object.
     */
    public void swigTakeOwnership() {
        swigCMemOwn = true;
        MapEngineJNIBridge.MapDiLoadTrafficImageCallback_change_ownership(this, swigCPtr, true);
    }

    public MapDiLoadTrafficImageCallback() {
        this(MapEngineJNIBridge.new_MapDiLoadTrafficImageCallback(), true);
        MapEngineJNIBridge.MapDiLoadTrafficImageCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

}
