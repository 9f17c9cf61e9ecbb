package com.didi.common.map.adapter.googlemapadapter.converter;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.LatLngBounds;
import com.didi.common.map.model.PolygonOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between the common map models and the Google Maps models.
 */
public final class Converter {

    private Converter() {
    }

    public static LatLng fromGoogleLatLng(com.google.android.gms.maps.model.LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new LatLng(latLng.latitude, latLng.longitude);
    }

    public static com.google.android.gms.maps.model.LatLng toGoogleLatLng(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    public static List<LatLng> fromGoogleLatLngs(List<com.google.android.gms.maps.model.LatLng> latLngs) {
        List<LatLng> list = new ArrayList<>();
        if (latLngs != null) {
            for (com.google.android.gms.maps.model.LatLng latLng : latLngs) {
                list.add(fromGoogleLatLng(latLng));
            }
        }
        return list;
    }

    public static List<com.google.android.gms.maps.model.LatLng> toGoogleLatLngs(List<LatLng> latLngs) {
        List<com.google.android.gms.maps.model.LatLng> list = new ArrayList<>();
        if (latLngs != null) {
            for (LatLng latLng : latLngs) {
                list.add(toGoogleLatLng(latLng));
            }
        }
        return list;
    }

    public static com.google.android.gms.maps.model.PolygonOptions toGooglePolygonOptions(PolygonOptions options) {
        com.google.android.gms.maps.model.PolygonOptions googleOptions = new com.google.android.gms.maps.model.PolygonOptions();
        googleOptions.addAll(toGoogleLatLngs(options.getPoints()))
                .fillColor(options.getFillColor())
                .strokeColor(options.getStrokeColor())
                .strokeWidth(options.getStrokeWidth())
                .clickable(options.isClickable())
                .visible(options.isVisible())
                .zIndex(options.getZIndex());
        return googleOptions;
    }

    public static com.google.android.gms.maps.model.LatLngBounds toGoogleLatLngBounds(LatLngBounds bounds) {
        if (bounds == null) {
            return null;
        }
        return new com.google.android.gms.maps.model.LatLngBounds(toGoogleLatLng(bounds.southwest), toGoogleLatLng(bounds.northeast));
    }

    public static com.google.android.gms.maps.model.BitmapDescriptor toBitmapDescriptor(BitmapDescriptor descriptor) {
        if (descriptor == null || descriptor.getBitmap() == null) {
            return null;
        }
        return BitmapDescriptorFactory.fromBitmap(descriptor.getBitmap());
    }
}
