/*
 * Builds server JSON for DeviceRecord2 visit events. toJson starts from the event's own
 * VisitEventPayload JSON, then adds a source-info object holding device profile fields and the
 * event duration, a device-info object with country code and device id, and a clock value from the
 * shared state store. toJsonCollection serializes the base set under one key and the extras set
 * under another, the latter only when non-empty. JSONException is rethrown as
 * SerializationException.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitEventSerializer {

    public static JSONObject toJsonCollection(final SessionProvider sessionProvider,
                                              @NonNull final ExtendableSet collection)
            throws SerializationException {
        try {
            final JSONObject eventCollection = new JSONObject();
            final Set<DeviceRecord2> primaryVisits = collection.getBase();
            // The base set is always written, even when empty; a null base set would throw
            // NullPointerException when putVisitArray iterates it.
            VisitEventSerializer.putVisitArray(StorageKeys4.PRIMARY_KEY, eventCollection, sessionProvider, primaryVisits);
            final Set<DeviceRecord2> secondaryVisits = collection.getExtras();
            // Extras are left out when null or empty, so a collection without extras has no
            // secondary key at all.
            if (secondaryVisits != null && !secondaryVisits.isEmpty()) {
                VisitEventSerializer.putVisitArray(StorageKeys4.SECONDARY_KEY, eventCollection, sessionProvider, secondaryVisits);
            }
            return eventCollection;
        } catch (JSONException ex) {
            throw new SerializationException("VisitEvent Collection server serialization has failed", ex);
        }
    }

    public static JSONObject toJson(final SessionProvider sessionProvider, @NonNull final DeviceRecord2 visitEvent)
            throws SerializationException {
        try {
            final JSONObject jsonVisitEvent = new VisitEventPayload(visitEvent).toJson();
            // The profile is fetched once per event, so the source-info and device-info objects of
            // one event come from the same profile object.
            final DeviceProfile deviceProfile = sessionProvider.getToken();
            final StateStore timeProvider = ServiceLocator4.getStateStore();
            VisitEventSerializer.putSourceInfo(deviceProfile, visitEvent, jsonVisitEvent);
            VisitEventSerializer.putDeviceInfo(deviceProfile, jsonVisitEvent);
            // The state store is looked up through ServiceLocator4 on every call, and its count is
            // stored as the clock value.
            jsonVisitEvent.put(StringConstants6.CLOCK_KEY, timeProvider.getCount());
            return jsonVisitEvent;
        } catch (JSONException ex) {
            throw new SerializationException("VisitEvent server serialization has failed", ex);
        }
    }

    private static void putSourceInfo(final DeviceProfile deviceProfile,
                                      final DeviceRecord2 event,
                                      final JSONObject json) throws JSONException {
        final JSONObject jsonExtra = new JSONObject();
        jsonExtra.put(FieldKeys.MODEL_KEY, deviceProfile.getModel());
        jsonExtra.put(FieldKeys.SCREEN_HEIGHT_KEY, deviceProfile.getScreenHeight());
        jsonExtra.put(FieldKeys.APP_ID_KEY, deviceProfile.getAppId());
        jsonExtra.put(FieldKeys.ROOTED_KEY, deviceProfile.isRooted());

        jsonExtra.put(FieldKeys.IP_ADDRESS_KEY, deviceProfile.getIpAddress());
        jsonExtra.put(FieldKeys.VERSION_CODE_KEY, deviceProfile.getVersionCode());
        jsonExtra.put(FieldKeys.LANGUAGE_KEY, deviceProfile.getLanguage());
        jsonExtra.put(FieldKeys.OS_NAME_KEY, deviceProfile.getOsName());

        // putOpt does nothing when the duration is null, so the duration key is then simply absent
        // from the source info.
        jsonExtra.putOpt(StringConstants6.DURATION_KEY, event.getDuration());
        json.put(StringConstants6.SOURCE_INFO_KEY, jsonExtra);
    }

    private static void putDeviceInfo(final DeviceProfile deviceProfile,
                                      final JSONObject eventJson) throws JSONException {
        final JSONObject deviceInfo = new JSONObject();
        deviceInfo.put(StringConstants6.COUNTRY_CODE_KEY, deviceProfile.getCountryCode());
        deviceInfo.put(StringConstants6.DEVICE_ID_KEY, deviceProfile.getDeviceId());
        eventJson.put(StringConstants6.DEVICE_INFO_KEY, deviceInfo);
    }

    private static void putVisitArray(final String name,
                                      @NonNull final JSONObject collection,
                                      final SessionProvider sessionProvider,
                                      Set<DeviceRecord2> events)
            throws SerializationException, JSONException {
        final JSONArray json = new JSONArray();
        for (DeviceRecord2 event : events) {
            // Each element goes through toJson, so the profile and clock are read once per event,
            // and a failure on any event aborts the whole collection.
            json.put(VisitEventSerializer.toJson(sessionProvider, event));
        }
        collection.put(name, json);
    }
}
