/*
 * Flattens an EventLocation into a string-keyed map of Serializable values. The list-valued fields
 * are copied into new ArrayLists, and latitude, longitude and accuracy are handed to
 * MapHelper.putIfNotNull.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapConverter {

    public static Map<String, Serializable> toMap(EventLocation eventLocation) {

        Map<String, Serializable> map = new HashMap<>();

        // A null location yields an empty, mutable map rather than null.
        if (eventLocation != null) {
            if(eventLocation.getPlaceIds() != null) {
                // Copying into an ArrayList gives a Serializable snapshot, so later changes to the
                // location's own collections do not show up in the map.
                map.put(KeyConstants7.PLACE_IDS, new ArrayList<>(eventLocation.getPlaceIds()));
            }
            if(eventLocation.getCategories() != null) {
                map.put(KeyConstants7.CATEGORIES, new ArrayList<>(eventLocation.getCategories()));
            }
            if(eventLocation.getTags() != null) {
                map.put(KeyConstants7.TAGS, new ArrayList<>(eventLocation.getTags()));
            }
            if(eventLocation.getAddresses() != null){
                map.put(KeyConstants7.ADDRESSES, new ArrayList<>(eventLocation.getAddresses()));
            }
            MapHelper.putIfNotNull(map, KeyConstants7.LATITUDE, eventLocation.getLatitude());
            MapHelper.putIfNotNull(map, KeyConstants7.LONGITUDE, eventLocation.getLongitude());
            MapHelper.putIfNotNull(map, KeyConstants7.ACCURACY, eventLocation.getAccuracy());
        }

        return map;
    }
}
