package com.didi.common.map.adapter.didiadapter.converter;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;

/**
 * Conversions from the map SDK's models to the common map models.
 */
public final class Converter {

    private Converter() {
    }

    public static LatLng convertFromDidiLatLng(com.didi.map.outer.model.LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new LatLng(latLng.latitude, latLng.longitude);
    }

    public static CameraPosition convertFromDidiCameraPosition(com.didi.map.outer.model.CameraPosition position) {
        if (position == null) {
            return null;
        }
        return new CameraPosition(convertFromDidiLatLng(position.target), position.zoom, position.tilt,
                position.bearing);
    }
}
