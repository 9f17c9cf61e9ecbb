package com.alvotia.core;

import android.content.Context;

public class ServiceContainer2 implements SdkComponents {

  private final ScanCallbacks scanCallbacks;
  private final Scorer scorer;
  private final PackageInfoSource packageInfoSource;
  private final CertificateStore certificateStore;

  private ServiceContainer2(Builder builder) {
    final JobScheduleManager jobScheduleManager = FeatureFlags.isApi26OrAbove() ? JobScheduleManager.getInstance(builder.context) : null;
    this.scanCallbacks = new SchedulerManager(builder.context, jobScheduleManager, AlarmScheduler.getInstance(builder.context));
    this.scorer = new DisplayDensity(builder.context);
    this.packageInfoSource = new AppInfoProvider(builder.context, SharedState.getInstance());
    this.certificateStore = new KeyStoreWrapper(builder.context);
  }

  @Override
  public ScanCallbacks getLocationProvider() {
    return scanCallbacks;
  }

  @Override
  public CertificateStore getDeviceProvider() {
    return certificateStore;
  }

  @Override
  public Scorer getNetworkProvider() {
    return scorer;
  }

  @Override
  public PackageInfoSource getSensorProvider() {
    return packageInfoSource;
  }

  public static class Builder {
    public Context context;

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    public ServiceContainer2 build() {
      FeatureFlags.checkNotNull((Object) context);
      return new ServiceContainer2(this);
    }
  }
}
