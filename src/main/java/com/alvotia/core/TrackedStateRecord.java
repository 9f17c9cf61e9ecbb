package com.alvotia.core;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class TrackedStateRecord implements JsonSerializable {

  public Long startTime;
  public Long endTime;
  public Set<ActivityTransition2> primaryEntries;
  public Set<ActivityTransition2> secondaryEntries;

  public static ScanConfig fromConfig(RemoteConfig remoteConfig) {
    return new ScanConfig.Builder()
        .setIntervalMillis(remoteConfig.getLong(ConfigKeys.SCAN_INTERVAL, ScanConfig.shortIntervalMillis))
        .setWindowMillis(remoteConfig.getLong(ConfigKeys.SCAN_WINDOW, ScanConfig.longIntervalMillis))
        .setPoints(remoteConfig.getIntPairs(ConfigKeys.SCAN_POINTS, ScanConfig.defaultPoints))
        .setExtendedPoints(remoteConfig.getIntPairs(ConfigKeys.EXTENDED_SCAN_POINTS, ScanConfig.extendedDefaultPoints))
        .build();
  }

  @Override
  public JSONObject toJson() throws SerializationException {
    return ScanBatchJson.toJson(this);
  }

  public ScanConfig toModel() {
    final Set<IntPair> models;
    if (this.primaryEntries != null) {
      models = new HashSet<>();
      for (ActivityTransition2 scanPoint : primaryEntries) models.add(scanPoint.toModel());
    } else {
      models = null;
    }

    final Set<IntPair> extendedModels;
    if (this.secondaryEntries != null) {
      extendedModels = new HashSet<>();
      for (ActivityTransition2 scanPoint : secondaryEntries) extendedModels.add(scanPoint.toModel());
    } else {
      extendedModels = null;
    }
    return new ScanConfig.Builder()
        .setIntervalMillis(startTime)
        .setWindowMillis(endTime)
        .setPoints(models)
        .setExtendedPoints(extendedModels)
        .build();
  }

  public TrackedStateRecord() {
  }

  public TrackedStateRecord(ScanConfig scanConfig) {
    this.startTime = scanConfig.getIntervalMillis();
    this.endTime = scanConfig.getWindowMillis();
    this.primaryEntries = new HashSet<>();
    for (IntPair point : scanConfig.getPoints())
      primaryEntries.add(new ActivityTransition2(point));
    this.secondaryEntries = new HashSet<>();
    for (IntPair extendedPoint : scanConfig.getExtendedPoints())
      secondaryEntries.add(new ActivityTransition2(extendedPoint));
  }

  public void clear() {
    startTime = null;
    endTime = null;
    primaryEntries = null;
    secondaryEntries = null;
  }

  public TrackedStateRecord(JSONObject json) throws SerializationException {
    this();
    fromJson(json);
  }

  @Override
  public void fromJson(JSONObject json) throws SerializationException {
    ScanBatchJson.fromJson(this, json);
  }
}
