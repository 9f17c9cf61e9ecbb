/*
 * Carries a code, a timestamp and a label and converts them between SignalRecord3 records, JSON
 * (through RecordJsonCodec4) and lists of maps of serializable values.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AccountInfo implements JsonSerializable {

	public Integer code;
	public Long timestamp;
	public String label;

	public AccountInfo() {
	}

	/**
	 * A null list gives null, not an empty list; otherwise there is one map per record in list
	 * order, so a null element becomes an empty map.
	 */
	public static ArrayList<Map<String, Serializable>> toMapList(final List<SignalRecord3> records) {
		if (records != null) {
			final ArrayList<Map<String, Serializable>> result = new ArrayList<>();
			for (SignalRecord3 record : records) {
				result.add(toMap(record));
			}
			return result;
		}

		return null;
	}

	@Override
	public JSONObject toJson() throws SerializationException {
		return RecordJsonCodec4.toJson(this);
	}

	/**
	 * The boxed fields are passed as they stand, so any that were never set reach the record as
	 * null.
	 */
	public SignalRecord3 toRecord() {
		return new SignalRecord3(code, timestamp, label);
	}

	/**
	 * The record must be non-null; its value becomes the label.
	 */
	public AccountInfo(SignalRecord3 record) {
		this.code = record.getCode();
		this.timestamp = record.getTimestamp();
		this.label = record.getValue();
	}

	/**
	 * Same null contract and ordering as toMapList, but each map comes from toSerializableMap.
	 */
	public static ArrayList<Map<String, Serializable>> toSerializableList(List<SignalRecord3> records) {
		if (records != null) {
			final ArrayList<Map<String, Serializable>> result = new ArrayList<>();
			for (SignalRecord3 record : records) {
				result.add(toSerializableMap(record));
			}
			return result;
		}

		return null;
	}

	/**
	 * Keys "1", "2" and "3" hold code, timestamp and value; a null record yields an empty map,
	 * never null.
	 */
	public static Map<String, Serializable> toMap(SignalRecord3 code) {
		final Map<String, Serializable> buildingCodeMap = new HashMap<>();

		if (code != null) {
			buildingCodeMap.put("1", code.getCode());
			buildingCodeMap.put("2", code.getTimestamp());
			buildingCodeMap.put("3", code.getValue());
		}

		return buildingCodeMap;
	}

	/**
	 * Starts with all fields null, then lets the codec fill them; a SerializationException from it
	 * propagates to the caller.
	 */
	public AccountInfo(JSONObject json) throws SerializationException {
		this();
		fromJson(json);
	}

	public static Map<String, Serializable> toSerializableMap(SignalRecord3 code) {
		final Map<String, Serializable> buildingCodeMap = new HashMap<>();

		if (code != null) {
			buildingCodeMap.put("", code.getCode());
			buildingCodeMap.put("", code.getTimestamp());
			buildingCodeMap.put("", code.getValue());
		}

		return buildingCodeMap;
	}

	@Override
	public void fromJson(JSONObject json) throws SerializationException {
		RecordJsonCodec4.fromJson(this, json);
	}
}
