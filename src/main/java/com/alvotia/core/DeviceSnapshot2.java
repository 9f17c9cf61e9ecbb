/*
 * Stores ten string fields that mirror an AddressData object and moves them between AddressData,
 * JSON (through RemoteConfigJson) and a map keyed by StringKeys8 constants. The AddressData
 * constructor and toModel are field-by-field inverses, with the locale carried as a string in
 * timestamp.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceSnapshot2 implements JsonSerializable {
	public String identifier;
	public String deviceModel;
	public String osVersion;
	public String appVersion;
	public String buildNumber;
	public String manufacturer;
	public String brand;
	public String carrier;
	public String networkType;
	public String timestamp;

	public DeviceSnapshot2() {
	}

	@NonNull
	@Override
	public JSONObject toJson() throws SerializationException {
		return RemoteConfigJson.toJson(this);
	}

	@NonNull
	public Map<String, Serializable> toMap() {
		// A new map is built on each call, and each field is handed to MapUtils.putIfNotNull under
		// its own StringKeys8 key.
		final Map<String, Serializable> map = new HashMap<>();

		MapUtils.putIfNotNull(map, StringKeys8.IDENTIFIER, identifier);
		MapUtils.putIfNotNull(map, StringKeys8.DEVICE_MODEL, deviceModel);
		MapUtils.putIfNotNull(map, StringKeys8.OS_VERSION, osVersion);
		MapUtils.putIfNotNull(map, StringKeys8.APP_VERSION, appVersion);
		MapUtils.putIfNotNull(map, StringKeys8.BUILD_NUMBER, buildNumber);
		MapUtils.putIfNotNull(map, StringKeys8.MANUFACTURER, manufacturer);
		MapUtils.putIfNotNull(map, StringKeys8.BRAND, brand);
		MapUtils.putIfNotNull(map, StringKeys8.CARRIER, carrier);
		MapUtils.putIfNotNull(map, StringKeys8.NETWORK_TYPE, networkType);
		MapUtils.putIfNotNull(map, StringKeys8.TIMESTAMP, timestamp);

		return map;
	}

	@NonNull
	public AddressData toModel() {
		final AddressData deviceInfo = new AddressData();
		deviceInfo.setCountryCode(identifier);
		deviceInfo.setCountryName(deviceModel);
		deviceInfo.setAdminArea(osVersion);
		deviceInfo.setSubAdminArea(appVersion);
		deviceInfo.setLocality(buildNumber);
		deviceInfo.setSubLocality(manufacturer);
		deviceInfo.setThoroughfare(brand);
		deviceInfo.setSubThoroughfare(carrier);
		deviceInfo.setPostalCode(networkType);
		// The locale is rebuilt from timestamp by LocaleUtils.parseLocale, the counterpart of the
		// formatLocale call in the AddressData constructor.
		deviceInfo.setLocale(LocaleUtils.parseLocale(timestamp));

		return deviceInfo;
	}

	public DeviceSnapshot2(@NonNull AddressData deviceInfo) {
		this.identifier = deviceInfo.getCountryCode();
		this.deviceModel = deviceInfo.getCountryName();
		this.osVersion = deviceInfo.getAdminArea();
		this.appVersion = deviceInfo.getSubAdminArea();
		this.buildNumber = deviceInfo.getLocality();
		this.manufacturer = deviceInfo.getSubLocality();
		this.brand = deviceInfo.getThoroughfare();
		this.carrier = deviceInfo.getSubThoroughfare();
		this.networkType = deviceInfo.getPostalCode();
		this.timestamp = LocaleUtils.formatLocale(deviceInfo.getLocale());
	}

	/**
	 * Starts with all fields null and lets RemoteConfigJson fill them; a SerializationException
	 * propagates.
	 */
	public DeviceSnapshot2(@NonNull JSONObject json) throws SerializationException {
		this();
		fromJson(json);
	}

	@Override
	public void fromJson(JSONObject json) throws SerializationException {
		RemoteConfigJson.fromJson(this, json);
	}
}
