/*
 * Mutable cell-tower description with public fields that converts among three forms: a JSON object
 * through PayloadJsonMapper, a key/value map for payloads, and a CellInfoSnapshot model. The
 * snapshot constructor and toCellModel translate the network type between text and a small integer
 * code and copy the numeric fields across. The JSON constructor starts from defaults and then
 * fills the fields through fromJson.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CellInfo2 implements JsonSerializable {

    public String networkType;
    public int cellId;
    public int locationAreaCode;
    public int mobileCountryCode;
    public int mobileNetworkCode;
    public int signalStrength;

    public CellInfo2() { }

    @Override
    public JSONObject toJson() throws SerializationException {
        return PayloadJsonMapper.toJson(this);
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        // networkType may be null, so it is only put when set
        MapUtils.putIfNotNull(map, PrefKeys7.key1, networkType);

        // The ints are autoboxed to Integer, which is Serializable, and are always put, so an
        // unset field shows as 0.
        map.put(PrefKeys7.key2, cellId);
        map.put(PrefKeys7.key3, locationAreaCode);
        map.put(PrefKeys7.key4, mobileCountryCode);
        map.put(PrefKeys7.key6, mobileNetworkCode);
        map.put(PrefKeys7.key5, signalStrength);

        return map;
    }

    public CellInfoSnapshot toCellModel() {
        CellInfoSnapshot model = new CellInfoSnapshot();
        // A null or unrecognized networkType, for example "umts", skips setType entirely.
        if (networkType != null) {
            switch (networkType) {
                case "gsm":
                    model.setType(1);
                    break;
                case "lte":
                    model.setType(2);
                    break;
                case "wcdma":
                    model.setType(3);
                    break;
            }
        }
        model.setCid(cellId);
        model.setLac(locationAreaCode);
        model.setSignalStrength(mobileCountryCode);
        model.setMcc(mobileNetworkCode);
        model.setMnc(signalStrength);
        return model;
    }

    public CellInfo2(@NonNull CellInfoSnapshot cellInfo) {
        // Codes other than 1, 2 and 3 leave networkType null, which toMap then omits.
        switch (cellInfo.getType()) {
            case 1:
                this.networkType = StringConstants15.firstKey;
                break;
            case 2:
                this.networkType = StringConstants15.secondKey;
                break;
            case 3:
                this.networkType = StringConstants15.thirdKey;
                break;
        }
        this.cellId = cellInfo.getCid();
        this.locationAreaCode = cellInfo.getLac();
        this.mobileCountryCode = cellInfo.getSignalStrength();
        this.mobileNetworkCode = cellInfo.getMcc();
        this.signalStrength = cellInfo.getMnc();
    }

    @Override
    public void fromJson(JSONObject jsonData) throws SerializationException {
        PayloadJsonMapper.fromJson(this, jsonData);
    }

    public CellInfo2(@NonNull JSONObject cellInfo) throws SerializationException {
        // Field defaults are set first, and a SerializationException from fromJson propagates out
        // of the constructor.
        this();
        fromJson(cellInfo);
    }

}
