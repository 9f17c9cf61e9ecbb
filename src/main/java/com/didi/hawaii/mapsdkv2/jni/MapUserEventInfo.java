/*
 * Wraps one native user-event record. Every getter and setter reads or writes a field of that
 * record through the bridge, using swigCPtr, so nothing is cached on the Java side. The no-arg
 * constructor allocates a record that this object owns, and delete frees it. The int-pointer
 * constructor can also wrap a record owned elsewhere, such as an array element.
 */
package com.didi.hawaii.mapsdkv2.jni;

import java.math.BigInteger;

public class MapUserEventInfo {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public MapUserEventInfo(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(MapUserEventInfo obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * The native record is freed only when this wrapper owns it. The pointer is zeroed either way,
     * so later calls do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                MapEngineJNIBridge.delete_MapUserEventInfo(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * The event id crosses the bridge as a BigInteger rather than a Java long.
     */
    public void setEventId(BigInteger value) {
        MapEngineJNIBridge.MapUserEventInfo_eventId_set(swigCPtr, this, value);
    }

    public BigInteger getEventId() {
        return MapEngineJNIBridge.MapUserEventInfo_eventId_get(swigCPtr, this);
    }

    public void setMinShowLevel(int value) {
        MapEngineJNIBridge.MapUserEventInfo_minShowLevel_set(swigCPtr, this, value);
    }

    public int getMinShowLevel() {
        return MapEngineJNIBridge.MapUserEventInfo_minShowLevel_get(swigCPtr, this);
    }

    /**
     * The enum's native integer is stored, not the Java object, so getType rebuilds a constant
     * from that number.
     */
    public void setType(DMapUserEventType value) {
        MapEngineJNIBridge.MapUserEventInfo_type_set(swigCPtr, this, value.swigValue());
    }

    /**
     * swigToEnum throws IllegalArgumentException if the native field holds a value that matches
     * none of the known constants.
     */
    public DMapUserEventType getType() {
        return DMapUserEventType.swigToEnum(MapEngineJNIBridge.MapUserEventInfo_type_get(swigCPtr, this));
    }

    /**
     * The record receives the point object's native pointer.
     */
    public void setPoints(DDMapPoint value) {
        MapEngineJNIBridge.MapUserEventInfo_points_set(swigCPtr, this, DDMapPoint.getCPtr(value), value);
    }

    /**
     * The wrapper is non-owning, so deleting it never frees memory that belongs to the record. A
     * zero pointer yields null.
     */
    public DDMapPoint getPoints() {
        long cPtr = MapEngineJNIBridge.MapUserEventInfo_points_get(swigCPtr, this);
        return (cPtr == 0) ? null : new DDMapPoint(cPtr, false);
    }

    public void setPointCount(int value) {
        MapEngineJNIBridge.MapUserEventInfo_pointCount_set(swigCPtr, this, value);
    }

    public int getPointCount() {
        return MapEngineJNIBridge.MapUserEventInfo_pointCount_get(swigCPtr, this);
    }

    public void setRoadGrade(int value) {
        MapEngineJNIBridge.MapUserEventInfo_roadGrade_set(swigCPtr, this, value);
    }

    public int getRoadGrade() {
        return MapEngineJNIBridge.MapUserEventInfo_roadGrade_get(swigCPtr, this);
    }

    /**
     * Java owns the new record, so delete or finalize will free it.
     */
    public MapUserEventInfo() {
        this(MapEngineJNIBridge.new_MapUserEventInfo(), true);
    }

}
