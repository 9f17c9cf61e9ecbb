package com.alvotia.core;

public interface ServiceLocator2 extends Marker3 {

  Startable getStartable();

  SdkTask getTask();

  RequestHandler getRequestHandler();

  ProcessInfoReader getProcessInfoReader();

  SdkCallback getCallback();

  ComponentProvider getProvider();

  CryptoOps getCryptoOps();

  CryptoOps getBackupCryptoOps();

  KeyValueStore getKeyValueStore();

  ConsentStore getConsentStore();

  EventBus2 getEventBus();

  DeviceProvider getDeviceProvider();

  ScheduledTaskSet getScheduledTaskSet();

  AddressResolver getAddressResolver();

  Tracker getTracker();

  RuntimeInfoProvider getRuntimeInfoProvider();

  SdkLifecycle getLifecycle();

  ErrorLogger getErrorLogger();

  SdkComponents getSdkComponents();

  StateProvider getStateProvider();

  Updatable getUpdatable();

  AppActionMonitor getAppActionMonitor();

  Releasable getReleasable();

  SourceProvider getSourceProvider();

  ValueSource getValueSource();

  StateStore getClockSource();

  ConsentListener getConsentListener();

  Releasable2 getReleasable2();

  SessionProvider getSessionProvider();

  SdkAction getAction();

  PermissionGate getPermissionGate();

  ResultListener getResultListener();

  ServiceOptions getServiceOptions();

  EventTracker getEventTracker();

  FeatureFlags getFeatureFlags();

  RemoteConfig getRemoteConfig();

  CrashHandler getCrashHandler();
}
