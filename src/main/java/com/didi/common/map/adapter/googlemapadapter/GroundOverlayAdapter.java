/*
 * Wraps a Google Maps GroundOverlay behind the BoundsOverlay interface, converting coordinates and
 * bounds through Converter. Setters change the live overlay and then copy the value into the held
 * GroundOverlayOptions. setOptions pushes a whole options object onto the overlay and keeps it.
 * After remove the overlay reference is null, so calls do nothing or return defaults, but the
 * options object stays held.
 */
package com.didi.common.map.adapter.googlemapadapter;

import com.didi.common.map.adapter.googlemapadapter.converter.Converter;
import com.didi.common.map.model.GroundOverlayOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlay;

import java.util.ArrayList;
import java.util.List;

import overlay2.BoundsOverlay;
import overlay2.OverlayOptions;

/**
 * GroundOverlayAdapter
 * GoogleMap的GroundOverlay
 */
public class GroundOverlayAdapter implements BoundsOverlay {
    public GroundOverlay overlay;
    public GroundOverlayOptions options;

    public GroundOverlayAdapter(GroundOverlay overlay, GroundOverlayOptions options) {
        this.overlay = overlay;
        this.options = options;
    }

    @Override
    public void setPosition(LatLng latLng) {
        // A null position or a removed overlay leaves both objects unchanged. The options keep
        // their current width and height, so only the anchor point changes in the record.
        if (latLng == null) {
            return;
        }
        if (overlay == null) {
            return;
        }
        overlay.setPosition(Converter.toGoogleLatLng(latLng));
        if (options != null) {
            options.setPosition(latLng, options.getWidth(), options.getHeight());
        }
    }

    @Override
    public List<LatLng> getPoints() {
        // Returns null rather than an empty list when there is no overlay or no bounds. Otherwise
        // it returns three points in a fixed order: north-east corner, south-west corner, then the
        // centre of the bounds.
        if (overlay == null || overlay.getBounds() == null) {
            return null;
        }
        List<LatLng> list = new ArrayList<>();
        list.add(Converter.fromGoogleLatLng(overlay.getBounds().northeast));
        list.add(Converter.fromGoogleLatLng(overlay.getBounds().southwest));
        list.add(Converter.fromGoogleLatLng(overlay.getBounds().getCenter()));
        return list;
    }

    @Override
    public void setDraggable(boolean draggable) throws MapNotExistApiException {

    }

    @Override
    public void setOptions(OverlayOptions options) {
        if (overlay == null) {
            return;
        }

        // Only a GroundOverlayOptions is accepted; null or any other type changes nothing.
        if (options != null && (options instanceof GroundOverlayOptions)) {
            final GroundOverlayOptions temp = (GroundOverlayOptions) options;
            overlay.setBearing(temp.getBearing());
            overlay.setClickable(temp.isClickable());
            // The image is replaced only when Converter produces a descriptor, so options without
            // a usable image keep the current one.
            BitmapDescriptor descriptor = Converter.toBitmapDescriptor(temp.getImage());
            if (descriptor != null) {
                overlay.setImage(descriptor);
            }
            // The position is applied before the bounds. When both are set, the bounds call runs
            // last and decides where the overlay ends up.
            if (temp.getPosition() != null) {
                overlay.setPosition(Converter.toGoogleLatLng(temp.getPosition()));
            }

            if (temp.getBounds() != null) {
                overlay.setPositionFromBounds(Converter.toGoogleLatLngBounds(temp.getBounds()));
            }
            overlay.setTransparency(temp.getTransparency());
            overlay.setVisible(temp.isVisible());

            // The z-index is pushed only when there are no earlier options or the value differs
            // from the overlay's current z-index.
            if (this.options != null) {
                if (overlay.getZIndex() != temp.getZIndex()) {
                    overlay.setZIndex(temp.getZIndex());
                }
            } else {
                overlay.setZIndex(temp.getZIndex());
            }
            // Stored last, once the overlay has been updated.
            this.options = temp;
        }
    }

    @Override
    public Object getElement() {
        return this.overlay;
    }

    @Override
    public String getId() {
        // After remove this returns an empty string, whereas CircleAdapter returns null in the
        // same case.
        return overlay == null ? "" : this.overlay.getId();
    }

    @Override
    public OverlayOptions getOptions() {
        return this.options;
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        // The float z-index is truncated to an int.
        return overlay == null ? 0 : (int) overlay.getZIndex();
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return overlay == null ? false : this.overlay.isClickable();
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return overlay == null ? false : this.overlay.isVisible();
    }

    @Override
    public void setBounds(LatLngBounds bounds) {
        if (bounds == null) {
            return;
        }
        if (overlay == null) {
            return;
        }

        // The bounds are converted to Google bounds before being applied, and the options record
        // the bounds object as passed in.
        overlay.setPositionFromBounds(Converter.toGoogleLatLngBounds(bounds));
        if (options != null) {
            options.setBounds(bounds);
        }
    }

    @Override
    public void remove() {
        if (overlay == null) {
            return;
        }
        // Only the overlay reference is cleared. The options survive, so getOptions still returns
        // the last settings after removal.
        overlay.remove();
        overlay = null;
    }

    @Override
    public void setVisible(boolean visible) {
        if (overlay == null) {
            return;
        }
        overlay.setVisible(visible);
        if (options != null) {
            options.setVisible(visible);
        }
    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {
        if (overlay == null) {
            return;
        }
        // This z-index is cast to float by Java widening. Note that setOptions compares against
        // the overlay's current value before writing.
        overlay.setZIndex(zIndex);
        if (options != null) {
            options.setZIndex(zIndex);
        }
    }

    @Override
    public void setClickable(boolean isClickable) {
        if (overlay == null) {
            return;
        }
        overlay.setClickable(isClickable);
        if (options != null) {
            options.setClickable(isClickable);
        }
    }
}
