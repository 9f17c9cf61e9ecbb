package com.alvotia.core;

import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class PeriodicJobRunner implements Lifecycle6 {

  private static final String TAG = LogTags.tagFor(PeriodicJobRunner.class);
  private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
  @VisibleForTesting public static final long SEVEN_DAYS_MILLIS = TimeUnit.DAYS.toMillis(7);
  @VisibleForTesting public static final boolean DEBUG_ENABLED = true;
  @VisibleForTesting public static final boolean DEBUG_DISABLED = false;
  @VisibleForTesting public static final List<String> PROVIDERS = Arrays.asList(ProviderKeys.tokenKey, ProviderKeys.secretKey);

  private final EventBus2 eventBus;
  private final SessionProvider sessionProvider;
  private final SessionProvider2 sessionProvider2;
  private final RemoteConfig remoteConfig;
  private final SessionSource sessionSource;

  public static class Builder {
    private EventBus2 eventBus;
    private SessionProvider sessionProvider;
    private SessionProvider2 sessionProvider2;
    private RemoteConfig remoteConfig;
    private SessionSource sessionSource;

    public static SessionProvider2 getSessionProvider2(Builder builder) {
      return builder.sessionProvider2;
    }

    public static SessionSource getSessionSource(Builder builder) {
      return builder.sessionSource;
    }

    public static SessionProvider getSessionProvider(Builder builder) {
      return builder.sessionProvider;
    }

    public static EventBus2 getEventBus(Builder builder) {
      return builder.eventBus;
    }

    public static RemoteConfig getRemoteConfig(Builder builder) {
      return builder.remoteConfig;
    }

    public Builder setSessionSource(SessionSource sessionSource) {
      this.sessionSource = sessionSource;
      return this;
    }

    public Builder setSessionProvider(SessionProvider sessionProvider) {
      this.sessionProvider = sessionProvider;
      return this;
    }

    public Builder setRemoteConfig(RemoteConfig remoteConfig) {
      this.remoteConfig = remoteConfig;
      return this;
    }

    public Builder setEventBus(EventBus2 eventBus) {
      this.eventBus = eventBus;
      return this;
    }

    public Builder setSessionProvider2(SessionProvider2 sessionProvider2) {
      this.sessionProvider2 = sessionProvider2;
      return this;
    }

    public PeriodicJobRunner build() {
      FeatureFlags.checkNotNull(eventBus);
      FeatureFlags.checkNotNull(sessionProvider);
      FeatureFlags.checkNotNull(sessionSource);
      FeatureFlags.checkNotNull(remoteConfig);
      return new PeriodicJobRunner(this);
    }
  }

  public PeriodicJobRunner(Builder builder) {
    sessionProvider = Builder.getSessionProvider(builder);
    eventBus = Builder.getEventBus(builder);
    sessionSource = Builder.getSessionSource(builder);
    sessionProvider2 = Builder.getSessionProvider2(builder);
    remoteConfig = Builder.getRemoteConfig(builder);
  }

  private boolean isEnabledAndDue() {
    final boolean enabled = remoteConfig.getBoolean(ConfigKeys.SESSION_CHECK_ENABLED, DEBUG_DISABLED);
    final long intervalMillis = remoteConfig.getLong(ConfigKeys.SESSION_CHECK_INTERVAL, SEVEN_DAYS_MILLIS);
    return enabled && (sessionProvider2.isExpired(intervalMillis) || sessionProvider2.shouldRetry(isFeatureEnabled()));
  }

  private boolean isFeatureEnabled() {
    return remoteConfig.getBoolean(ConfigKeys.SESSION_FEATURE, DEBUG_ENABLED);
  }

  private LocalStorage.PrefsBucket openStore() {
    try {
      return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.PROVIDER_REPORT.getStoreName());
    } catch (IllegalArgumentException ignored) {
      // Retry once if opening the store fails.
      return LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(PrefKeys.PROVIDER_REPORT.getStoreName());
    }
  }

  @Override
  public void onPause() {
    final Set<String> currentProviders = sessionProvider.getToken().getFlags();
    if (currentProviders == null) return;
    final LocalStorage.PrefsBucket store = openStore();
    final long lastReportTs = store.getLong(PrefKeys.PROVIDER_REPORT.getLastTimeKey(), 0);
    final Set<String> lastReportedProviders =
        store.getSet(PrefKeys.PROVIDER_REPORT.getSetKey(), new HashSet<String>());

    final long now = SystemClock.elapsedRealtime();
    final HashSet<String> filteredProviders = new HashSet<>();
    if (!FeatureFlags.isNullOrEmpty(currentProviders)) {
      filteredProviders.addAll(currentProviders);
      filteredProviders.retainAll(new HashSet<>(PROVIDERS));
    }
    final boolean providersChanged = !filteredProviders.equals(lastReportedProviders);
    final boolean timeChanged = TimeUtils2.isBefore(lastReportTs, now) || TimeUtils2.isIntervalElapsed(lastReportTs, now, ONE_DAY_MILLIS);

    if (providersChanged || timeChanged) {
      store.putLong(PrefKeys.PROVIDER_REPORT.getLastTimeKey(), now).commit();
      store.putSet(PrefKeys.PROVIDER_REPORT.getSetKey(), filteredProviders).commit();
      final StringSetHolder2 event = new StringSetHolder2(filteredProviders);
      eventBus.publish(event);
    }
  }

  @Override
  public void onStart() {
    if (sessionSource.isExpired(ONE_DAY_MILLIS) || sessionSource.hasChanged()) {
      final KeyPair sessionKeyPair = new KeyPair(sessionSource.refreshPowerState(), sessionSource.refreshLocation());
      eventBus.publish(sessionKeyPair);
    }
  }

  @Override
  public void onStop() {
    if (isEnabledAndDue()) {
      final StringSetHolder sessionEvent = sessionProvider2.fetchSession(isFeatureEnabled());
      if (sessionEvent != null) {
        eventBus.publish(sessionEvent);
      }
    }
  }
}
