// Stands in for the map SDK's map (the map SDK is absent): holds the listeners the app sets; the engine that would call them is a host.
package com.didi.map.outer.map;

import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapAllGestureListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DidiMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoadComplete();
    }

    private final List<MapAllGestureListener> gestureListeners = new CopyOnWriteArrayList<>();
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;

    public void addMapAllGestureListener(MapAllGestureListener listener) {
        gestureListeners.add(listener);
    }

    /**
     * Removes a listener added with addMapAllGestureListener.
     */
    public void removeMapAllGestureListener(MapAllGestureListener listener) {
        gestureListeners.remove(listener);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.onMapLongClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.onMapLoadedCallback = callback;
    }
}
