package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Data record that can be converted to and from JSON, a map and a {@link TransactionRequest}.
 *
 * @see JsonSerializable
 * @see AddressRecord
 * @see AddressEntry
 * @see TransactionRequest
 */
public class DeviceDataRecord implements JsonSerializable {
    public String deviceId;
    public String appId;
    public String installId;
    public String userId;
    public AddressRecord location;
    public Set<AddressEntry> events;
    public Map<String, String> customAttributes;

    /**
     * Fills this record from the given JSON object.
     *
     * @param object The JSON object containing the data
     * @throws SerializationException If the JSON cannot be read
     */
    @Override
    public void fromJson(JSONObject object) throws SerializationException {
        RecordJsonCodec.fillFromJson(this, object);
    }

    /**
     * Serializes this record into a JSON object.
     *
     * @return JSON object containing the serialized data
     * @throws SerializationException If serialization fails
     */
    @Override
    public JSONObject toJson() throws SerializationException {
        return RecordJsonCodec.toJson(this);
    }

    /**
     * Converts this record to a map of serializable values.
     *
     * @return Map containing the data of this record
     */
    public Map<String, Serializable> toMap() {
        final HashMap<String, Serializable> map = new HashMap<>();

        MapUtils.putIfNotNull(map, RecordKeys.keyOne, deviceId);
        MapUtils.putIfNotNull(map, RecordKeys.keyTwo, appId);
        MapUtils.putIfNotNull(map, RecordKeys.keyThree, installId);
        MapUtils.putIfNotNull(map, RecordKeys.keyNine, userId);
        MapUtils.putIfNotNull(map, RecordKeys.keyThirteen, (Serializable) customAttributes);

        if (location != null) {
            MapUtils.putIfNotNull(map, RecordKeys.keySix, location.toHashMap());
        }

        if (events != null) {
            HashSet<Object> eventsMapsSet = new HashSet<>();
            for (AddressEntry event : events) {
                eventsMapsSet.add(event.toMap());
            }
            map.put(RecordKeys.keyTen, eventsMapsSet);
        }

        return map;
    }

    /**
     * Converts this record to a {@link TransactionRequest}.
     *
     * @return A TransactionRequest representation of this record
     */
    public TransactionRequest toRequest() {
        TransactionRequest.Builder b = new TransactionRequest.Builder()
                .setAccountId(deviceId)
                .setSignupId(appId)
                .setRequestId(installId)
                .setTransactionId(userId)
                .setProperties(customAttributes);

        if (location != null) b = b.setUserAddress(location.toAddressInfoBuilder());
        if (events != null) b = b.setTransactionAddresses(AddressEntry.toTransactionAddresses(events));
        return b.build();
    }

    /**
     * Creates an empty record with all fields set to null.
     */
    public DeviceDataRecord() {}

    /**
     * Creates a record from a {@link TransactionRequest}.
     *
     * @param request The TransactionRequest to read
     */
    public DeviceDataRecord(@NonNull final TransactionRequest request) {
        this.deviceId = request.getAccountId();
        this.appId = request.getSignupId();
        this.installId = request.getRequestId();
        this.userId = request.getTransactionId();
        this.customAttributes = request.getProperties();

        if (request.getUserAddress() != null) {
            this.location = new AddressRecord(request.getUserAddress());
        }

        if (request.getTransactionAddresses() != null) {
            this.events = AddressEntry.fromTransactionAddresses(request.getTransactionAddresses());
        }
    }

    /**
     * Creates a record from a JSON object.
     *
     * @param jsonObject The JSON object containing the data
     * @throws SerializationException If the JSON cannot be read
     */
    public DeviceDataRecord(JSONObject jsonObject) throws SerializationException {
        this();
        fromJson(jsonObject);
    }
}
