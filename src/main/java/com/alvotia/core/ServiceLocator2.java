package com.alvotia.core;

public interface ServiceLocator2 extends Marker3 {

  Startable getStartable();

  Task2 getTask();

  RequestHandler getRequestHandler();

  ProcessInfoReader getProcessInfoReader();

  Callback4 getCallback();

  Provider getProvider();

  CryptoOps getCryptoOps();

  CryptoOps getBackupCryptoOps();

  KeyValueStore getKeyValueStore();

  ConsentStore getConsentStore();

  EventBus2 getEventBus();

  CertificateStore getDeviceProvider();

  ScheduledTaskSet getScheduledTaskSet();

  AddressResolver3 getAddressResolver();

  Tracker2 getTracker();

  RuntimeInfoProvider getRuntimeInfoProvider();

  Lifecycle3 getLifecycle();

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

  Action getAction();

  PermissionGate getPermissionGate();

  ResultListener2 getResultListener();

  ServiceOptions getServiceOptions();

  EventTracker3 getEventTracker();

  FeatureFlags getFeatureFlags();

  RemoteConfig getRemoteConfig();

  CrashHandler getCrashHandler();
}
