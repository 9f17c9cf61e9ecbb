package com.alvotia.core;

import androidx.annotation.NonNull;

public class TimedKey implements Describable {
  private final long timestamp;
  private final SignalSnapshot key;

  public TimedKey(long timestamp, SignalSnapshot key) {
    this.timestamp = timestamp;
    this.key = key;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    TimedKey cWindowTimedKey = (TimedKey) o;

    if (timestamp != cWindowTimedKey.timestamp) return false;
    return key != null ? key.equals(cWindowTimedKey.key) : cWindowTimedKey.key == null;
  }

  @Override
  public int hashCode() {
    int result = (int) (timestamp ^ (timestamp >>> 32));
    result = 31 * result + (key != null ? key.hashCode() : 0);
    return result;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public SignalSnapshot getKey() {
    return key;
  }

  @NonNull
  @Override
  public String toString() {
    return super.toString();
  }
}
