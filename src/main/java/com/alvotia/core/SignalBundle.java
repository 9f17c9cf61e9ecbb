package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class SignalBundle implements JsonSerializable{
	public Set<TrackingRecord> signals;

	public SignalBundle() {
	}

	public SignalBundle(JSONObject jsonObject) throws JsonParseException {
		this();
		fromJson(jsonObject);
	}

	public SignalBundle(@NonNull ConsentState2 consentState) {
		this.signals = new HashSet<>();
		for (final EventData signal: consentState.getEntries()) {
			this.signals.add(new TrackingRecord(signal));
		}
	}

	public ConsentState2 toSignalSet() {
		Set<EventData> result = new HashSet<>();
		for(TrackingRecord item : signals) {
			result.add(item.toModel());
		}
		return new ConsentState2(result);
	}

	@Override
	public void fromJson(JSONObject json) throws JsonParseException {
		AppListJson.fromJson(this, json);
	}

	@Override
	public JSONObject toJson() throws JsonParseException {
		return AppListJson.toJson(this);
	}
}
