// Stand-in for the native map engine's JNI bridge (the map engine is a host): the structs live in
// a Java table keyed by handle, and the engine's own callback bodies do nothing.
package com.didi.hawaii.mapsdkv2.jni;

import java.math.BigInteger;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class MapEngineJNIBridge {

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private static final Map<Long, Object> HEAP = new ConcurrentHashMap<>();

    private MapEngineJNIBridge() {
    }

    private static final class EventInfo {
        BigInteger eventId = BigInteger.ZERO;
        int minShowLevel;
        int type;
        long points;
        int pointCount;
        int roadGrade;

        void copyFrom(EventInfo other) {
            eventId = other.eventId;
            minShowLevel = other.minShowLevel;
            type = other.type;
            points = other.points;
            pointCount = other.pointCount;
            roadGrade = other.roadGrade;
        }
    }

    private static long alloc(Object value) {
        long handle = NEXT_HANDLE.getAndIncrement();
        HEAP.put(handle, value);
        return handle;
    }

    private static EventInfo info(long ptr) {
        return (EventInfo) HEAP.get(ptr);
    }

    private static long[] array(long ptr) {
        return (long[]) HEAP.get(ptr);
    }

    public static int DMapUserEventType_Unknown_get() {
        return 0;
    }

    public static long new_MapUserEventInfo() {
        return alloc(new EventInfo());
    }

    public static void delete_MapUserEventInfo(long ptr) {
        HEAP.remove(ptr);
    }

    public static void MapUserEventInfo_eventId_set(long ptr, Object self, BigInteger value) {
        info(ptr).eventId = value;
    }

    public static BigInteger MapUserEventInfo_eventId_get(long ptr, Object self) {
        return info(ptr).eventId;
    }

    public static void MapUserEventInfo_minShowLevel_set(long ptr, Object self, int value) {
        info(ptr).minShowLevel = value;
    }

    public static int MapUserEventInfo_minShowLevel_get(long ptr, Object self) {
        return info(ptr).minShowLevel;
    }

    public static void MapUserEventInfo_type_set(long ptr, Object self, int value) {
        info(ptr).type = value;
    }

    public static int MapUserEventInfo_type_get(long ptr, Object self) {
        return info(ptr).type;
    }

    public static void MapUserEventInfo_points_set(long ptr, Object self, long pointsPtr, Object points) {
        info(ptr).points = pointsPtr;
    }

    public static long MapUserEventInfo_points_get(long ptr, Object self) {
        return info(ptr).points;
    }

    public static void MapUserEventInfo_pointCount_set(long ptr, Object self, int value) {
        info(ptr).pointCount = value;
    }

    public static int MapUserEventInfo_pointCount_get(long ptr, Object self) {
        return info(ptr).pointCount;
    }

    public static void MapUserEventInfo_roadGrade_set(long ptr, Object self, int value) {
        info(ptr).roadGrade = value;
    }

    public static int MapUserEventInfo_roadGrade_get(long ptr, Object self) {
        return info(ptr).roadGrade;
    }

    /** An array holds the handles of its elements. */
    public static long new_MapUserEventInfoArray(int nelements) {
        long[] elements = new long[nelements];
        for (int i = 0; i < nelements; i++) {
            elements[i] = alloc(new EventInfo());
        }
        return alloc(elements);
    }

    public static void delete_MapUserEventInfoArray(long ptr) {
        long[] elements = (long[]) HEAP.remove(ptr);
        if (elements != null) {
            for (long element : elements) {
                HEAP.remove(element);
            }
        }
    }

    /** The element comes back as a copy that its caller owns. */
    public static long MapUserEventInfoArray_getitem(long ptr, Object self, int index) {
        EventInfo copy = new EventInfo();
        copy.copyFrom(info(array(ptr)[index]));
        return alloc(copy);
    }

    public static void MapUserEventInfoArray_setitem(long ptr, Object self, int index,
                                                     long valuePtr, Object value) {
        info(array(ptr)[index]).copyFrom(info(valuePtr));
    }

    public static long MapUserEventInfoArray_cast(long ptr, Object self) {
        long[] elements = array(ptr);
        return elements.length == 0 ? 0 : elements[0];
    }

    public static long MapUserEventInfoArray_frompointer(long infoPtr, Object info) {
        return infoPtr == 0 ? 0 : alloc(new long[]{infoPtr});
    }

    public static long new_GridMapDownloadTileCallBack() {
        return alloc(new Object());
    }

    public static void delete_GridMapDownloadTileCallBack(long ptr) {
        HEAP.remove(ptr);
    }

    public static void GridMapDownloadTileCallBack_director_connect(Object self, long ptr,
                                                                    boolean memOwn, boolean weakGlobal) {
        HEAP.put(ptr, self);
    }

    public static void GridMapDownloadTileCallBack_change_ownership(Object self, long ptr,
                                                                    boolean takeOrRelease) {
    }

    public static void GridMapDownloadTileCallBack_OnDownloadTile(long ptr, Object self,
                                                                  String tileName) {
    }

    public static void GridMapDownloadTileCallBack_OnDownloadTileSwigExplicitGridMapDownloadTileCallBack(
            long ptr, Object self, String tileName) {
    }

    public static long new_MapDiLoadTrafficImageCallback() {
        return alloc(new Object());
    }

    public static void delete_MapDiLoadTrafficImageCallback(long ptr) {
        HEAP.remove(ptr);
    }

    public static void MapDiLoadTrafficImageCallback_director_connect(Object self, long ptr,
                                                                      boolean memOwn, boolean weakGlobal) {
        HEAP.put(ptr, self);
    }

    public static void MapDiLoadTrafficImageCallback_change_ownership(Object self, long ptr,
                                                                      boolean takeOrRelease) {
    }

    /** The engine draws no traffic image of its own. */
    public static Object MapDiLoadTrafficImageCallback_onTrafficImageLoad(long ptr, Object self,
                                                                          int imageId, int width, boolean unbreakSegment) {
        return null;
    }

    public static Object MapDiLoadTrafficImageCallback_onTrafficImageLoadSwigExplicitMapDiLoadTrafficImageCallback(
            long ptr, Object self, int imageId, int width, boolean unbreakSegment) {
        return null;
    }

    public static long new_VectorTileLoadCompletedCallBack() {
        return alloc(new Object());
    }

    public static void delete_VectorTileLoadCompletedCallBack(long ptr) {
        HEAP.remove(ptr);
    }

    public static void VectorTileLoadCompletedCallBack_director_connect(Object self, long ptr,
                                                                        boolean memOwn, boolean weakGlobal) {
        HEAP.put(ptr, self);
    }

    public static void VectorTileLoadCompletedCallBack_change_ownership(Object self, long ptr,
                                                                        boolean takeOrRelease) {
    }

    public static void VectorTileLoadCompletedCallBack_OnVectorTileLoadCompleted(long ptr,
                                                                                 Object self,
                                                                                 int extix) {
    }

    public static void VectorTileLoadCompletedCallBack_OnVectorTileLoadCompletedSwigExplicitVectorTileLoadCompletedCallBack(
            long ptr, Object self, int extix) {
    }
}
