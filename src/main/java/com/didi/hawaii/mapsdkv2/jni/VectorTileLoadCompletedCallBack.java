/*
 * Java side of a native callback fired when vector tiles finish loading. The wrapper keeps a
 * native pointer and an ownership flag. Its no-arg constructor allocates the native object and
 * connects it to this instance, so native code can reach a Java override of
 * OnVectorTileLoadCompleted. The ownership methods decide whether delete and finalize free the
 * native object.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class VectorTileLoadCompletedCallBack {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public VectorTileLoadCompletedCallBack(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(VectorTileLoadCompletedCallBack obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * The ownership flag is cleared before the native delete and the pointer is zeroed afterwards,
     * so the native object is freed at most once.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                MapEngineJNIBridge.delete_VectorTileLoadCompletedCallBack(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * An exact-class instance makes the ordinary bridge call. A subclass uses the explicit variant
     * so the call does not loop back into its own override.
     */
    public void OnVectorTileLoadCompleted(int extix) {
        if (getClass() == VectorTileLoadCompletedCallBack.class)
            MapEngineJNIBridge.VectorTileLoadCompletedCallBack_OnVectorTileLoadCompleted(swigCPtr, this, extix);
        else
            MapEngineJNIBridge.VectorTileLoadCompletedCallBack_OnVectorTileLoadCompletedSwigExplicitVectorTileLoadCompletedCallBack(swigCPtr, this, extix);
    }

    /**
     * Clearing ownership first means delete only zeroes the pointer and leaves the native object
     * alive.
     */
    public void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    /**
     * The native side is told that Java no longer owns the object, and delete will not free it.
     */
    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        MapEngineJNIBridge.VectorTileLoadCompletedCallBack_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        MapEngineJNIBridge.VectorTileLoadCompletedCallBack_change_ownership(this, swigCPtr, true);
    }

    public VectorTileLoadCompletedCallBack() {
        // The director connection is made only after this(...) has stored the new pointer and set
        // ownership to true.
        this(MapEngineJNIBridge.new_VectorTileLoadCompletedCallBack(), true);
        MapEngineJNIBridge.VectorTileLoadCompletedCallBack_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

}
