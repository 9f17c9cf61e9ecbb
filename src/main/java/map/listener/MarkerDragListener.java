/*
 * Receives the dragged Marker when a drag starts, on each drag update and when it ends.
 */
package map.listener;

import com.didi.common.map.model.Marker;

/**
 * Marker拖拽监听器
 */
public interface MarkerDragListener {
    void onMarkerDragStart(Marker marker);

    void onMarkerDrag(Marker marker);

    void onMarkerDragEnd(Marker marker);
}
