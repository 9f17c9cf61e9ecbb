/*
 * Single interface, extending Marker3, through which the SDK's collaborators are obtained, one
 * getter per component. It only declares access and says nothing about how or when the instances
 * are created.
 */
package com.alvotia.core;

public interface ServiceLocator3 extends Marker3 {
   TimeSource getTimeSource();

   SessionProvider2 getSessionProvider();

   EventReporter getEventReporter();

   StateProvider2 getStateProvider2();

   Lifecycle6 getLifecycle6();

   ValueProvider getValueProvider();

   StateProvider getStateProvider();

   EventListener getEventListener();

   Lifecycle5 getLifecycle5();

   LocationManagerWrapper getLocationManager();

   NetworkSnapshot getNetworkSnapshot();

   Lifecycle2 getLifecycle2();

   Lifecycle4 getLifecycle4();

   /**
    * The getter name and return type differ here: getDispatcher3 returns an EventSink2.
    */
   EventSink2 getDispatcher3();

   Scheduler2 getScheduler2();

   EventSink getEventSink();

   SdkComponents getSdkComponents();

   CollectionStore getCollectionStore();

   Callback4 getCallback4();

   Callback3 getCallback3();

   ResultHolder getResultHolder();

   GeoSink getGeoSink();

   Closeable2 getCloseable2();

   ResultCallback getResultCallback();

   Flushable getFlushable();

   Task4 getTask4();

   ReadingProvider getReadingProvider();

   LocalSwitch getToggle();

   LocationChecks getLocationChecks();
}
