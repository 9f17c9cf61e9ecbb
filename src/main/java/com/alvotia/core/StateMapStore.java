package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StateMapStore {

  private final Integer defaultState;
  @VisibleForTesting
  public LocalizationsStatusStore storage;
  @VisibleForTesting
  public HashMap<String, VersionInfo> entries;

  private Integer currentState;

  public StateMapStore(@NonNull LocalizationsStatusStore localizationsStatusStore) {
    this.storage = localizationsStatusStore;
    defaultState = 0;
    currentState = defaultState;
    entries = localizationsStatusStore.loadStatuses() != null ? localizationsStatusStore.loadStatuses()
        : new HashMap<>();
  }

  public boolean hasActiveEntry() {
    for (VersionInfo item : entries.values()) {
      if (item != null && isStateTwo(item)) {
        return true;
      }
    }
    return false;
  }

  @NonNull
  public List<CompositeKey2> getActiveItems() {
    List<CompositeKey2> activeItems = new ArrayList<>();
    for (VersionInfo item : entries.values()) {
      if (item != null && isAllowedState(item)) {
        activeItems.add(item.getHeader());
      }
    }
    return activeItems;
  }

  @NonNull
  public List<CompositeKey2> getItemsByState(int state) {
    List<CompositeKey2> activeItems = new ArrayList<>();
    for (VersionInfo item : entries.values()) {
      if (item != null) {
        if ((state == 0 && item.getMinor() == 2) || (state == 1 && item.getMajor() == 2)) {
          activeItems.add(item.getHeader());
        }
      }
    }
    return activeItems;
  }

  public void removeInactive() {
    final List<CompositeKey2> compositeKeys = getActiveItems();
    for (CompositeKey2 item : compositeKeys) {
      entries.remove(item.composeKey());
    }
    storage.saveStatuses(entries);
  }

  public boolean isAllowed(CompositeKey2 key) {
    VersionInfo item = entries.get(key.composeKey());
    return item == null || isAllowedState(item);
  }

  public void clearAll() {
    entries.clear();
    storage.clearStatuses();
  }

  public void replaceStates(int state, int target) {
    for (VersionInfo item : entries.values()) {
      updateState(item.getHeader(), state, target);
    }
    storage.saveStatuses(entries);
  }

  public void replaceStatesForAll(int oldState, int newState) {
    for (String key : new ArrayList<>(entries.keySet())) {
      VersionInfo item = entries.get(key);
      if (item != null) {
        VersionInfo.Builder builder = item.toBuilder();
        if (item.getMinor() == oldState) builder.setMinor(newState);
        if (item.getMajor() == oldState) builder.setMajor(newState);
        entries.put(key, builder.build());
      }
    }
    storage.saveStatuses(entries);
  }

  public void remove(CompositeKey2 key) {
    if (key == null) {
      return;
    }
    entries.remove(key.composeKey());
    storage.saveStatuses(entries);
  }

  public void put(CompositeKey2 key) {
    if (key == null) {
      return;
    }
    VersionInfo item = new VersionInfo.Builder()
        .setHeader(key)
        .setMajor(defaultState)
        .setMinor(currentState)
        .build();
    entries.put(key.composeKey(), item);
    storage.saveStatuses(entries);
  }

  public void setCurrentState(Integer currentState) {
    this.currentState = currentState;
  }

  public void putAll(List<DeviceRecord2> keys) {
    if (keys == null) {
      return;
    }
    for (DeviceRecord2 key : keys) {
      CompositeKey2 header = CompositeKey2.fromEvent(key);
      VersionInfo item = new VersionInfo.Builder()
          .setHeader(header)
          .setMajor(defaultState)
          .setMinor(currentState)
          .build();
      entries.put(header.composeKey(), item);
    }
    storage.saveStatuses(entries);
  }

  public void updateStates(List<DeviceRecord2> keys, int state, int target) {
    for (DeviceRecord2 k : keys) {
      updateState(CompositeKey2.fromEvent(k), state, target);
    }
    storage.saveStatuses(entries);
  }

  // target 0 updates the minor state, target 1 the major state.
  private void updateState(@NonNull CompositeKey2 key, int state, int target) {
    final String composeKey = key.composeKey();
    final VersionInfo item = entries.get(composeKey);

    if (item != null) {
      final VersionInfo.Builder itemBuilder = item.toBuilder();

      if (target == 0) {
        itemBuilder.setMinor(state);
      } else if (target == 1) {
        itemBuilder.setMajor(state);
      }
      entries.put(composeKey, itemBuilder.build());
    }
  }

  public void retainOnly(List<CompositeKey2> transactionKeyList) {
    if (transactionKeyList != null && !transactionKeyList.isEmpty()) {
      final List<VersionInfo> entryEventItems = new ArrayList<>(entries.values());

      for (VersionInfo item : entryEventItems) {
        CompositeKey2 key = item.getHeader();
        if (!transactionKeyList.contains(key)) {
          entries.remove(key.composeKey());
        }
      }
      storage.saveStatuses(entries);
    } else {
      clearAll();
    }
  }

  private boolean isStateTwo(@NonNull VersionInfo item) {
    return item.getMajor() == 2 || item.getMinor() == 2;
  }

  private boolean isAllowedState(@NonNull VersionInfo item) {
    return (item.getMajor() == 1 || item.getMajor() == 3) &&
        (item.getMinor() == 1 || item.getMinor() == 3);
  }
}
