/*
 * Relays the DidiMap engine's gesture, camera, click, long-click and map-loaded callbacks to the
 * map.listener interfaces, which are kept in five copy-on-write lists. The constructor registers
 * this single object with the map for every callback kind and builds a Handler on the main looper.
 * release reverses that. Touch state is tracked between onDown and onUp, and the gesture kind seen
 * in between is reported through onMove when the finger lifts. Stability notifications and drag
 * analytics are debounced on the handler with delays of 250 ms and 500 ms.
 */
package com.didi.common.map.adapter.didiadapter;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;

import com.didi.common.map.adapter.didiadapter.converter.Converter;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapAllGestureListener;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import map.listener.CameraChangeListener;
import map.listener.LocationChangeListener;
import map.listener.LocationPickListener;
import map.listener.MapGestureListener;
import map.listener.MapLoadedListener;

/**
 * Every gesture callback here returns false, whether or not it does any work, so the return value
 * is the same for all events.
 */
public class MapTouchEventListener implements MapAllGestureListener, DidiMap.OnCameraChangeListener, DidiMap
        .OnMapClickListener, DidiMap.OnMapLongClickListener, DidiMap.OnMapLoadedCallback {
    /**
     * Engine map this object is registered on; release sets it to null after unregistering.
     */
    public DidiMap map;
    /**
     * Subscriber lists; the add methods keep each one free of duplicates, and release clears them
     * and sets them to null.
     */
    public CopyOnWriteArrayList<MapGestureListener> gestureListeners;
    public CopyOnWriteArrayList<MapLoadedListener> mapLoadedListeners;
    public CopyOnWriteArrayList<CameraChangeListener> cameraChangeListeners;
    public CopyOnWriteArrayList<LocationChangeListener> mapClickListeners;
    public CopyOnWriteArrayList<LocationPickListener> longClickListeners;

    /**
     * True from onDown until onUp; while it is true, stableRunnable keeps deferring the stable
     * notification.
     */
    public boolean touching;
    /**
     * 0:NONE, 1:TWO_FINGER_MOVE, 2:TWO_FINGER_DOWN, 3:DOUBLE_TAP
     */
    public int gestureState = 0;
    /**
     * Values for gestureState; the one current at onUp is passed to each listener's onMove.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_TWO_FINGER_MOVE = 1;
    public static final int STATE_TWO_FINGER_DOWN = 2;
    public static final int STATE_DOUBLE_TAP = 3;
    /**
     * Main-looper handler that runs both debounce runnables; once release sets it to null,
     * onMapStable and onScroll stop scheduling work.
     */
    public Handler handler;
    /**
     * Delays the stable notification until the finger is lifted. Example: onMapStable at 0 ms with
     * a finger down runs this at 250 ms, which reposts because touching is still true. If onUp
     * comes at 300 ms, the run at 500 ms notifies every gesture listener's onMapStable.
     */
    public Runnable stableRunnable = new Runnable() {
        @Override
        public void run() {
            // Both fields are set to null by release, so a run already queued before release must
            // stop here.
            if (handler == null || stableRunnable == null) {
                return;
            }
            if (touching) {
                handler.removeCallbacks(stableRunnable);
                handler.postDelayed(stableRunnable, 250);
            } else {
                synchronized (gestureListeners) {
                    if (gestureListeners != null) {
                        for (MapGestureListener gestureListener : gestureListeners) {
                            gestureListener.onMapStable();
                        }
                    }
                }
            }
        }
    };


    /**
     * Runs 500 ms after the last onScroll and records one drag analytics event per scroll burst.
     */
    public Runnable scrollEndRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler == null) {
                return;
            }
            trackMapDragEvent();
        }
    };

    /**
     * The context is used only for its main looper. The callback registrations happen before the
     * handler is created, so early callbacks depend on the handler null checks in onMapStable and
     * onScroll.
     */
    public MapTouchEventListener(DidiMap didiMap, Context context) {
        this.map = didiMap;
        this.gestureListeners = new CopyOnWriteArrayList<MapGestureListener>();
        this.mapLoadedListeners = new CopyOnWriteArrayList<MapLoadedListener>();
        this.cameraChangeListeners = new CopyOnWriteArrayList<CameraChangeListener>();
        this.mapClickListeners = new CopyOnWriteArrayList<LocationChangeListener>();
        this.longClickListeners = new CopyOnWriteArrayList<LocationPickListener>();
        map.addMapAllGestureListener(this);
        map.setOnCameraChangeListener(this);
        map.setOnMapClickListener(this);
        map.setOnMapLongClickListener(this);
        map.setOnMapLoadedCallback(this);
        touching = false;
        handler = new Handler(context.getMainLooper());
    }

    /**
     * Null listeners are ignored. The contains check and the add share one lock, so two concurrent
     * calls with the same listener still add it only once.
     */
    public void addCameraChangeListener(CameraChangeListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }

        synchronized (cameraChangeListeners) {
            if (cameraChangeListeners != null && !cameraChangeListeners.contains(listener)) {
                cameraChangeListeners.add(listener);
            }
        }
    }

    /**
     * Click listeners are stored once each, and onMapClick feeds each of them the converted
     * LatLng.
     */
    public void addMapClickListener(LocationChangeListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        synchronized (mapClickListeners) {
            if (!mapClickListeners.contains(listener)) {
                mapClickListeners.add(listener);
            }
        }
    }

    /**
     * The same listener object can sit in other lists at once; duplicates are rejected only within
     * this list.
     */
    public void addGestureListener(MapGestureListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        synchronized (gestureListeners) {
            if (!gestureListeners.contains(listener)) {
                gestureListeners.add(listener);
            }
        }
    }

    public void addMapLoadedListener(MapLoadedListener listener) throws MapNotExistApiException {
        synchronized (mapLoadedListeners) {
            if (!mapLoadedListeners.contains(listener)) {
                mapLoadedListeners.add(listener);
            }
        }
    }

    /**
     * Long-click subscribers get the pressed position through onLocationPicked.
     */
    public void addMapLongClickListener(LocationPickListener listener) throws MapNotExistApiException {
        if (listener == null) {
            return;
        }
        synchronized (longClickListeners) {
            if (!longClickListeners.contains(listener)) {
                longClickListeners.add(listener);
            }
        }
    }

    /**
     * Steps run in order: unregister from the map so no new callbacks arrive, then cancel pending
     * runnables while the handler is still available, then empty and null each list under its own
     * lock. This lets runnables and callbacks that arrive late find nulls and return.
     */
    public void release() {
        if (this.map != null) {
            this.map.removeMapAllGestureListener(this);
            this.map.setOnCameraChangeListener(null);
            this.map.setOnMapClickListener(null);
            this.map.setOnMapLongClickListener(null);
            this.map.setOnMapLoadedCallback(null);
            this.map = null;
        }
        if (this.handler != null) {
            handler.removeCallbacks(stableRunnable);
            this.handler.removeCallbacks(scrollEndRunnable);
            this.handler = null;
            this.stableRunnable = null;
            this.scrollEndRunnable = null;
        }
        if (this.gestureListeners != null) {
            synchronized (gestureListeners) {
                this.gestureListeners.clear();
                this.gestureListeners = null;
            }
        }
        if (this.mapLoadedListeners != null) {
            synchronized (mapLoadedListeners) {
                this.mapLoadedListeners.clear();
                this.mapLoadedListeners = null;
            }
        }
        if (this.cameraChangeListeners != null) {
            synchronized (cameraChangeListeners) {
                this.cameraChangeListeners.clear();
                this.cameraChangeListeners = null;
            }
        }
        if (this.mapClickListeners != null) {
            synchronized (mapClickListeners) {
                this.mapClickListeners.clear();
                this.mapClickListeners = null;
            }
        }
        if (this.longClickListeners != null) {
            synchronized (longClickListeners) {
                this.longClickListeners.clear();
                this.longClickListeners = null;
            }
        }

        touching = false;

    }

    /**
     * Removing a listener that is absent, or null, leaves the list unchanged. Because the add
     * methods reject duplicates, at most one entry goes.
     */
    public void removeCameraChangeListener(CameraChangeListener listener) throws MapNotExistApiException {
        if (this.cameraChangeListeners != null) {
            this.cameraChangeListeners.remove(listener);
        }
    }

    /**
     * Returns quietly once release has set the list to null, so it is harmless after teardown.
     */
    public void removeMapClickListener(LocationChangeListener listener) throws MapNotExistApiException {
        if (mapClickListeners == null) {
            return;
        }
        synchronized (mapClickListeners) {
            this.mapClickListeners.remove(listener);

        }
    }

    public void removeGestureListener(MapGestureListener listener) throws MapNotExistApiException {
        if (gestureListeners == null) {
            return;
        }
        synchronized (gestureListeners) {
            this.gestureListeners.remove(listener);
        }
    }

    public void removeMapLoadedListener(MapLoadedListener listener) throws MapNotExistApiException {
        if (mapLoadedListeners == null) {
            return;
        }
        synchronized (mapLoadedListeners) {
            this.mapLoadedListeners.remove(listener);
        }
    }


    public void removeMapLongClickListener(LocationPickListener listener) throws MapNotExistApiException {
        if (longClickListeners == null) {
            return;
        }
        synchronized (longClickListeners) {
            this.longClickListeners.remove(listener);
        }
    }

    /**
     * The engine's CameraPosition is converted again for each listener, so every listener gets its
     * own converted object.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        synchronized (cameraChangeListeners) {
            if (cameraChangeListeners != null) {
                for (CameraChangeListener cameraChangeListener : cameraChangeListeners) {
                    cameraChangeListener.onCameraChange(Converter.convertFromDidiCameraPosition(cameraPosition));
                }
            }
        }
    }

    /**
     * Only records the double-tap kind here; listeners see it again as the state argument of
     * onMove when onUp arrives.
     */
    @Override
    public boolean onDoubleTap(float v, float v1) {
        gestureState = STATE_DOUBLE_TAP;
        synchronized (gestureListeners) {
            if (gestureListeners != null) {
                for (MapGestureListener gestureListener : gestureListeners) {
                    gestureListener.onDoubleTap(v, v1);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onDoubleTapDown(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDoubleTapMove(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDoubleTapUp(float v, float v1) {
        return false;
    }

    /**
     * The loop walks a snapshot of the copy-on-write list, so listeners added or removed during
     * dispatch do not affect this pass.
     */
    @Override
    public boolean onDown(float v, float v1) {
        touching = true;
        if (gestureListeners != null) {
            for (MapGestureListener gestureListener : gestureListeners) {
                gestureListener.onDown(v, v1);
            }
        }
        return false;
    }

    @Override
    public boolean onFling(float v, float v1) {
        synchronized (gestureListeners) {
            if (gestureListeners != null) {
                for (MapGestureListener gestureListener : gestureListeners) {
                    gestureListener.onFling(v, v1);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onLongPress(float v, float v1) {
        synchronized (gestureListeners) {
            if (gestureListeners != null) {
                for (MapGestureListener gestureListener : gestureListeners) {
                    gestureListener.onLongPress(v, v1);
                }
            }
        }

        return false;
    }

    /**
     * Each click listener gets the tapped point as a location change, converted from the engine's
     * LatLng type.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        synchronized (mapClickListeners) {
            if (mapClickListeners != null) {
                for (LocationChangeListener mapClickListener : mapClickListeners) {
                    mapClickListener.onLocationChanged(Converter.convertFromDidiLatLng(latLng));
                }
            }
        }
    }

    /**
     * Relays the engine's load-complete callback as onMapLoaded to each registered listener.
     */
    @Override
    public void onMapLoadComplete() {
        synchronized (mapLoadedListeners) {
            if (mapLoadedListeners != null) {
                for (MapLoadedListener mapLoadedListener : mapLoadedListeners) {
                    mapLoadedListener.onMapLoaded();
                }
            }
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        synchronized (longClickListeners) {
            if (longClickListeners != null) {
                for (LocationPickListener longClickListener : longClickListeners) {
                    longClickListener.onLocationPicked(Converter.convertFromDidiLatLng(latLng));
                }
            }
        }
    }

    /**
     * Debounces stability: each call cancels any pending run and reschedules it, so calls at 0,
     * 100 and 200 ms lead to a single run at 450 ms. That run is deferred further if a finger is
     * still down.
     */
    @Override
    public void onMapStable() {
        if (null != handler && null != stableRunnable) {
            handler.removeCallbacks(stableRunnable);
            handler.postDelayed(stableRunnable, 250);
        }
    }

    @Override
    public boolean onMove(float v, float v1) {
        return false;
    }

    /**
     * Listeners get every scroll step at once, but the analytics timer restarts each time.
     * Example: scrolls at 0, 100 and 200 ms record one drag event at 700 ms.
     */
    @Override
    public boolean onScroll(float v, float v1) {
        synchronized (gestureListeners) {
            if (gestureListeners != null) {
                for (MapGestureListener gestureListener : gestureListeners) {
                    gestureListener.onScroll(v, v1);
                }
            }
        }
        if (handler != null) {
            handler.removeCallbacks(scrollEndRunnable);
            handler.postDelayed(scrollEndRunnable, 500);
        }
        return false;
    }

    @Override
    public boolean onSingleTap(float v, float v1) {
        synchronized (gestureListeners) {
            if (gestureListeners != null) {
                for (MapGestureListener gestureListener : gestureListeners) {
                    gestureListener.onSingleTap(v, v1);
                }
            }
        }
        return false;
    }

    /**
     * Marks a two-finger press so the lift reports state 2 through onMove.
     */
    @Override
    public boolean onTwoFingerDown() {
        gestureState = STATE_TWO_FINGER_DOWN;
        return false;
    }

    /**
     * A two-finger move overrides any earlier state for this touch sequence.
     */
    @Override
    public boolean onTwoFingerMoveAgainst(PointF pointF, PointF pointF1, double v, double v1) {
        gestureState = STATE_TWO_FINGER_MOVE;
        return false;
    }

    @Override
    public boolean onTwoFingerMoveHorizontal(float v) {
        return false;
    }

    @Override
    public boolean onTwoFingerMoveVertical(float v) {
        return false;
    }

    @Override
    public boolean onTwoFingerRotate(PointF pointF, PointF pointF1, float v) {
        return false;
    }

    @Override
    public boolean onTwoFingerSingleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onTwoFingerUp() {
        return false;
    }

    /**
     * touching is cleared first, so a queued stableRunnable will notify instead of rescheduling.
     * Each listener gets onUp and then onMove with the state of this touch. Example: a two-finger
     * press followed by a lift reports 2, and the state is then reset to 0 so the next touch
     * starts fresh.
     */
    @Override
    public boolean onUp(float v, float v1) {
        touching = false;
        synchronized (gestureListeners) {
            if (gestureListeners != null) {
                for (MapGestureListener gestureListener : gestureListeners) {
                    gestureListener.onUp(v, v1);
                    gestureListener.onMove(v, v1, gestureState);
                }
            }
        }
        gestureState = STATE_NONE;
        return false;
    }

    /**
     * Sends one analytics event through the imported tracker, with a count of 1 and the map type
     * as parameters; it is called only from scrollEndRunnable.
     */
    public final void trackMapDragEvent() {
        Map<String, Object> params = new HashMap<>();
        params.put("times", 1);
        params.put("map_type", "dmap");
        Omega.trackEvent("map_global_index_map_drag", params);
    }
}
