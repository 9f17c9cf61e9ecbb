/*
 * Copies five SignalData readings (accuracy, latitude, longitude, session id and signal strength)
 * into a new HashMap under the TrackingStrings slot keys, so each call returns a fresh map.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StateSerializer {
   public static Map<String, Serializable> toMap(SignalData signalData) {
      HashMap<String, Serializable> data = new HashMap<>();

      data.put(TrackingStrings.SLOT_ONE, signalData.getAccuracy());
      data.put(TrackingStrings.SLOT_TWO, signalData.getLatitude());
      data.put(TrackingStrings.SLOT_THREE, signalData.getLongitude());
      data.put(TrackingStrings.SLOT_FOUR, signalData.getSessionId());
      data.put(TrackingStrings.SLOT_FIVE, signalData.getSignalStrength());

      return data;
   }
}
