/*
 * Serializable record of context information that converts both ways with ContextInfo, and to and
 * from JSON through EventDataJson; the nested location and network parts are wrapped in
 * ResultRecord and GeofenceEventData.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class DeviceRecord implements JsonSerializable {
  public String id;
  public String version;
  public String platform;
  public String model;
  public ResultRecord location;
  public GeofenceEventData network;

  public DeviceRecord() {}

  @Override
  public JSONObject toJson() throws SerializationException {
    return EventDataJson.toJson(this);
  }

  /**
   * Maps the fields back one to one: id to tenant id, version to session id, platform to install
   * id and model to client version; a null nested part stays null.
   */
  public ContextInfo toContextInfo() {
    ProfileRecord2 location = this.location != null ? this.location.toModel() : null;
    DeviceSnapshot network = this.network != null ? this.network.toSfs() : null;

    return new ContextInfo.Builder()
      .setTenantId(this.id)
      .setSessionId(this.version)
      .setInstallId(this.platform)
      .setClientVersion(this.model)
      .setDeviceInfo(location)
      .setNetworkInfo(network)
      .build();
  }

  public DeviceRecord(@NonNull ContextInfo contextInfo) {
    this.id = contextInfo.getTenantId();
    this.version = contextInfo.getSessionId();
    this.platform = contextInfo.getInstallId();
    this.model = contextInfo.getClientVersion();

    ProfileRecord2 location = contextInfo.getDeviceInfo();

    // A nested part absent in the ContextInfo leaves its field null, and toContextInfo turns that
    // back into null.
    if (location != null) {
      this.location = new ResultRecord(location);
    }

    DeviceSnapshot network = contextInfo.getNetworkInfo();

    if (network != null) {
      this.network = new GeofenceEventData(network);
    }
  }

  @Override
  public void fromJson(JSONObject json) throws SerializationException {
    EventDataJson.fromJson(this, json);
  }

  public DeviceRecord(@NonNull JSONObject json) throws SerializationException {
    this();
    fromJson(json);
  }
}
