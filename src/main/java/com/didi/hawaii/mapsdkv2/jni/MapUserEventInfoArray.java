/*
 * Wraps a native array of user-event records. The int constructor allocates an array of the given
 * length that this object owns, and getitem and setitem read and write its elements by index
 * through the bridge. cast and frompointer convert between the array and a pointer to its first
 * record, and both return non-owning wrappers.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class MapUserEventInfoArray {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public MapUserEventInfoArray(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(MapUserEventInfoArray obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * Only an owned array is freed. The pointer is then zeroed, so repeated calls do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                MapEngineJNIBridge.delete_MapUserEventInfoArray(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public MapUserEventInfoArray(int nelements) {
        this(MapEngineJNIBridge.new_MapUserEventInfoArray(nelements), true);
    }

    /**
     * The returned wrapper is marked as owning, so deleting or finalizing it frees the native
     * object behind that pointer.
     */
    public MapUserEventInfo getitem(int index) {
        return new MapUserEventInfo(MapEngineJNIBridge.MapUserEventInfoArray_getitem(swigCPtr, this, index), true);
    }

    /**
     * No bounds check is done on this side; the index goes straight to the bridge.
     */
    public void setitem(int index, MapUserEventInfo value) {
        MapEngineJNIBridge.MapUserEventInfoArray_setitem(swigCPtr, this, index, MapUserEventInfo.getCPtr(value), value);
    }

    /**
     * The wrapper returned here does not own its record, so its delete leaves the array intact. A
     * zero pointer gives null.
     */
    public MapUserEventInfo cast() {
        long cPtr = MapEngineJNIBridge.MapUserEventInfoArray_cast(swigCPtr, this);
        return (cPtr == 0) ? null : new MapUserEventInfo(cPtr, false);
    }

    /**
     * The new array wrapper does not own the memory behind the record, so deleting it frees
     * nothing.
     */
    public static MapUserEventInfoArray frompointer(MapUserEventInfo t) {
        long cPtr = MapEngineJNIBridge.MapUserEventInfoArray_frompointer(MapUserEventInfo.getCPtr(t), t);
        return (cPtr == 0) ? null : new MapUserEventInfoArray(cPtr, false);
    }

}
