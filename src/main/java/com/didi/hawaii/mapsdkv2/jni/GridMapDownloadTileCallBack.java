/*
 * Java side of a native tile-download callback. The object holds a native pointer and a flag that
 * says whether Java owns that memory. The no-arg constructor allocates the native object and
 * connects it to this Java instance, so native code can call OnDownloadTile on a subclass. delete
 * frees the memory only when Java owns it, then zeroes the pointer.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class GridMapDownloadTileCallBack {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public GridMapDownloadTileCallBack(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GridMapDownloadTileCallBack obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * It is synchronized and clears the pointer, so a second call or a later finalize does
     * nothing. Memory that Java does not own is left alone.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                MapEngineJNIBridge.delete_GridMapDownloadTileCallBack(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void OnDownloadTile(String tileName) {
        // A subclass goes through the explicit variant, which runs the native base behaviour
        // directly instead of dispatching back into the Java override.
        if (getClass() == GridMapDownloadTileCallBack.class)
            MapEngineJNIBridge.GridMapDownloadTileCallBack_OnDownloadTile(swigCPtr, this, tileName);
        else
            MapEngineJNIBridge.GridMapDownloadTileCallBack_OnDownloadTileSwigExplicitGridMapDownloadTileCallBack(swigCPtr, this, tileName);
    }

    /**
     * Ownership is cleared first, so this zeroes the pointer without freeing the native object.
     */
    public void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    /**
     * After this call, delete and finalize no longer free the native object, and the native side
     * is told the same.
     */
    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        MapEngineJNIBridge.GridMapDownloadTileCallBack_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        MapEngineJNIBridge.GridMapDownloadTileCallBack_change_ownership(this, swigCPtr, true);
    }

    public GridMapDownloadTileCallBack() {
        // The director connection must come after the pointer is stored, because it passes
        // swigCPtr and the ownership flag.
        this(MapEngineJNIBridge.new_GridMapDownloadTileCallBack(), true);
        MapEngineJNIBridge.GridMapDownloadTileCallBack_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

}
