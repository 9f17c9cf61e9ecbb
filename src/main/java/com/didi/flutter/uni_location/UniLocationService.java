/*
 * Defines the contract the channel handlers call for location work, plus the callback type that
 * streams listener events back to Dart. Implementations also act as dispose delegates for
 * callbacks registered under their names.
 */
package com.didi.flutter.uni_location;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public interface UniLocationService extends DisposeDelegate{

    public class OnAddLocationChangeListenerCallback extends DisposableCallback{
        private BinaryMessenger messenger;

        public OnAddLocationChangeListenerCallback(BinaryMessenger messenger, String callbackName, DisposeDelegate disposeDelegate){
            super(callbackName, disposeDelegate);
            this.messenger = messenger;
        }

        /**
         * Creates a channel on each event and sends the callbackName and the model map without
         * waiting for a reply; model must not be null because toMap is called on it.
         */
        public void onEvent(LocationModel model){
            Map<String, Object> reply = new HashMap<>();
            reply.put("callbackName", callbackName);
            reply.put("data", model.toMap());
            new BasicMessageChannel<Object>(messenger,
                                            "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.location",
                                            StandardMessageCodec.INSTANCE).send(reply);
        }
    }

    /**
     * Passed to requestLocation so the answer can arrive later from another callback.
     */
    public interface Result<T>{
        public void success(T model);
    }

    public void requestLocation(Result<LocationModel> result);

    public LocationModel getLocation();

    public void addLocationChangeListener(LocationIntervalModel model, OnAddLocationChangeListenerCallback callback);

    public void removeLocationChangeListener(String callbackName);

    public double getLatitude();

    public double getLongitude();
}
