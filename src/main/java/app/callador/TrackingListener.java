/*
 * Callback interface whose implementers receive lifecycle signals (start, stop, pause, resume,
 * flush, reset, destroy), page and event notifications, identifier updates and error messages as
 * strings.
 */
package app.callador;

public interface TrackingListener {

    void onStart();

    void onStop();

    void onPageName(String name);

    void onPageEnter(String message);

    void onPageExit(String message);

    void onEvent(String name);

    void onEventWithParams(String name, String key, String val);

    void onFlush();

    void onUserId(String userId);

    void onDriverId(String driverId);

    void onOrderId(String orderId);

    void onPause();

    void onResume();

    void onDestroy();

    void onError(String msg);

    void onReset();
}
