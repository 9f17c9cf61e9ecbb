package com.didi.common.map;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import map.listener.CameraChangeListener;
import map.listener.MarkerClickListener;

/**
 * The map a {@link MapView} hands out once loaded: it keeps its markers and camera; nothing is
 * drawn. Zoom levels are clamped to [{@link #getMinZoomLevel()}, {@link #getMaxZoomLevel()}].
 */
public class Map {

    private static final double MIN_ZOOM = 3;
    private static final double MAX_ZOOM = 20;

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final java.util.Map<String, List<Marker>> markerGroups = new HashMap<>();
    private final List<CameraChangeListener> cameraChangeListeners = new CopyOnWriteArrayList<>();
    private final List<MarkerClickListener> markerClickListeners = new CopyOnWriteArrayList<>();
    private CameraPosition cameraPosition;

    Map(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Marker addMarker(String groupId, MarkerOptions options) {
        Marker marker = addMarker(options);
        List<Marker> group = markerGroups.get(groupId);
        if (group == null) {
            group = new ArrayList<>();
            markerGroups.put(groupId, group);
        }
        group.add(marker);
        return marker;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        for (List<Marker> group : markerGroups.values()) {
            group.remove(marker);
        }
    }

    public void addOnCameraChangeListener(CameraChangeListener listener) {
        cameraChangeListeners.add(listener);
    }

    public void removeOnCameraChangeListener(CameraChangeListener listener) {
        cameraChangeListeners.remove(listener);
    }

    public void addOnMarkerClickListener(MarkerClickListener listener) {
        markerClickListeners.add(listener);
    }

    public void removeOnMarkerClickListener(MarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, getWidth(), getHeight());
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.apply(cameraPosition);
        double zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        cameraPosition = new CameraPosition(next.target, zoom, next.tilt, next.rotate);
        for (CameraChangeListener listener : cameraChangeListeners) {
            listener.onCameraChange(cameraPosition);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public double getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public double getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public int getWidth() {
        return mapView.getWidth();
    }

    public int getHeight() {
        return mapView.getHeight();
    }
}
