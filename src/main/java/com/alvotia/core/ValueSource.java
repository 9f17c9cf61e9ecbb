/*
 * Contract for a source that gives a count and returns the Event2 items between earliest and
 * latest, or null.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

import java.util.List;

public interface ValueSource {
  Integer getCount();

  @Nullable
  List<Event2> getItems(long earliest, long latest);
}
