/*
 * Maps VisitEventPayload to and from org.json objects field by field, handing the nested location
 * and place to their own toJson and fromJson. Both directions use the same key constants, so a
 * payload written by toJson reads back through fromJson. Any JSONException is rethrown as
 * SerializationException with "Failed to parse json: " added to its message.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapping {
    /**
     * The keys are produced by CryptoHelper.decryptToString while the class initializes, so an
     * exception thrown there would surface as a class initialization error rather than from toJson
     * or fromJson.
     */
    private static final String eventTypeKey = CryptoHelper.decryptToString(new byte[] {
    });
    private static final String timestampKey = CryptoHelper.decryptToString(new byte[] {
    });
    private static final String visitCountKey = CryptoHelper.decryptToString(new byte[] {
    });
    private static final String sourceIdKey = CryptoHelper.decryptToString(new byte[] {
    });
    private static final String eventIdKey = CryptoHelper.decryptToString(new byte[] {
    });
    private static final String locationKey = CryptoHelper.decryptToString(new byte[] {
    });
    private static final String placeKey = CryptoHelper.decryptToString(new byte[] {
    });
    private static final String locationIdKey = CryptoHelper.decryptToString(new byte[] {
    });
    private static final String sessionIdKey = CryptoHelper.decryptToString(new byte[] {
    });
    private static final String durationKey = CryptoHelper.decryptToString(new byte[] {
    });
    private static final String accuracyKey = CryptoHelper.decryptToString(new byte[] {
    });
    private static final String sourceKey = CryptoHelper.decryptToString(new byte[] {
    });

    /**
     * Scalar fields are put unconditionally; with org.json, putting a null object value removes
     * the key, so null string fields are simply absent from the output.
     */
    public static JSONObject toJson(VisitEventPayload obj) throws SerializationException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(eventTypeKey, obj.eventType);
            jsonObject.put(timestampKey, obj.timestamp);
            jsonObject.put(visitCountKey, obj.visitCount);
            jsonObject.put(sourceIdKey, obj.sourceId);
            jsonObject.put(eventIdKey, obj.eventId);

            // Nested objects are written only when present, through their own toJson, which may
            // itself throw SerializationException.
            DeviceRecord locationValue = obj.location;
            if (locationValue != null) {
                jsonObject.put(locationKey, locationValue.toJson());
            }

            CollectedData placeValue = obj.place;
            if (placeValue != null) {
                jsonObject.put(placeKey, placeValue.toJson());
            }

            jsonObject.put(locationIdKey, obj.locationId);
            jsonObject.put(sessionIdKey, obj.sessionId);
            jsonObject.put(durationKey, obj.duration);
            jsonObject.put(accuracyKey, obj.accuracy);
            jsonObject.put(sourceKey, obj.source);
            return jsonObject;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * Fills the existing payload in place: a key that is missing or holds JSON null leaves the
     * matching field untouched, so defaults or earlier values survive partial input.
     */
    public static void fromJson(VisitEventPayload obj, JSONObject jsonObject) throws SerializationException {
        try {
            if (!jsonObject.isNull(eventTypeKey)) {
                obj.eventType = jsonObject.getString(eventTypeKey);
            }
            if (!jsonObject.isNull(timestampKey)) {
                obj.timestamp = jsonObject.getLong(timestampKey);
            }
            if (!jsonObject.isNull(visitCountKey)) {
                obj.visitCount = jsonObject.getLong(visitCountKey);
            }
            if (!jsonObject.isNull(sourceIdKey)) {
                obj.sourceId = jsonObject.getString(sourceIdKey);
            }
            if (!jsonObject.isNull(eventIdKey)) {
                obj.eventId = jsonObject.getString(eventIdKey);
            }

            if (!jsonObject.isNull(locationKey)) {
                // The new nested object is attached to the payload before it is parsed, so if its
                // fromJson throws, the payload keeps a partly filled DeviceRecord.
                DeviceRecord locationValue = new DeviceRecord();
                obj.location = locationValue;
                locationValue.fromJson(jsonObject.getJSONObject(locationKey));
            }

            if (!jsonObject.isNull(placeKey)) {
                // Same order as for location: a failed parse leaves a partly filled CollectedData
                // attached.
                CollectedData placeValue = new CollectedData();
                obj.place = placeValue;
                placeValue.fromJson(jsonObject.getJSONObject(placeKey));
            }

            if (!jsonObject.isNull(locationIdKey)) {
                obj.locationId = jsonObject.getString(locationIdKey);
            }
            if (!jsonObject.isNull(sessionIdKey)) {
                obj.sessionId = jsonObject.getString(sessionIdKey);
            }
            if (!jsonObject.isNull(durationKey)) {
                obj.duration = jsonObject.getLong(durationKey);
            }
            if (!jsonObject.isNull(accuracyKey)) {
                obj.accuracy = jsonObject.getString(accuracyKey);
            }
            if (!jsonObject.isNull(sourceKey)) {
                obj.source = jsonObject.getString(sourceKey);
            }
        } catch (JSONException e) {
            // Fields set before the failing key keep their new values; nothing is rolled back.
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
