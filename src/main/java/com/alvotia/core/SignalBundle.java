/*
 * Wraps a set of TrackingRecord entries built from a ConsentTypeMapper's entries. toSignalSet maps
 * them back into a new ConsentTypeMapper, and JSON conversion is delegated to SignalBundleJson.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class SignalBundle implements JsonSerializable{
	public Set<TrackingRecord> signals;

	/**
	 * Leaves signals null; the JSON constructor relies on fromJson to fill it.
	 */
	public SignalBundle() {
	}

	public SignalBundle(JSONObject jsonObject) throws SerializationException {
		this();
		fromJson(jsonObject);
	}

	public SignalBundle(@NonNull ConsentTypeMapper consentState) {
		this.signals = new HashSet<>();
		for (final EventData signal: consentState.getEntries()) {
			this.signals.add(new TrackingRecord(signal));
		}
	}

	/**
	 * Builds a fresh set on every call, so later changes to signals do not reach a set already
	 * handed out.
	 */
	public ConsentTypeMapper toSignalSet() {
		Set<EventData> result = new HashSet<>();
		for(TrackingRecord item : signals) {
			result.add(item.toModel());
		}
		return new ConsentTypeMapper(result);
	}

	@Override
	public void fromJson(JSONObject json) throws SerializationException {
		SignalBundleJson.fromJson(this, json);
	}

	@Override
	public JSONObject toJson() throws SerializationException {
		return SignalBundleJson.toJson(this);
	}
}
