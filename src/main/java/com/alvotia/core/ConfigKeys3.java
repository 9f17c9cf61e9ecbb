/*
 * Holds two string constants that name keys: one for a geofence id and one for a dwell geofence
 * id.
 */
package com.alvotia.core;

public class ConfigKeys3 {
    public static final String VISITS_PREDICTOR_GEOFENCE_ID = "visits_predictor_geofence_id";
    public static final String VISITS_PREDICTOR_DWELL_GEOFENCE_ID = "visits_predictor_dwell_geofence_id";
}
