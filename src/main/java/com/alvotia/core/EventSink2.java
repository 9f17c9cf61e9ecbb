package com.alvotia.core;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface EventSink2 {

  void recordEvent(String eventId);

  void recordEventWithExtras(@NonNull String eventId, Bundle extras);

  void setEnabled(boolean enabled, @NonNull Runnable completion);

  void flush();

  void stop(final String tag);

  void start();
}
