/*
 * Implements the location service on top of the location SDK manager, using the context stored by
 * the plugin. One-shot requests and last-known reads convert SDK locations into LocationModel.
 * Listeners are wrapped in RealDIDILocationListener, tracked by callback name in two maps and
 * removed by that name. Errors from the SDK become models with invalid coordinates and the SDK's
 * code.
 */
package com.didi.flutter.uni_location;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.flutter.uni_location.config.UniLocationInitHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationError;

import java.util.HashMap;
import java.util.Map;

public class UniLocationServiceImpl implements UniLocationService{

    /**
     * These values are written to gpsSource by getLocationSource, chosen by the SDK provider
     * string.
     */
    public static final int UNKNOWN_SOURCE    = -1;
    public static final int GPS_SOURCE        = 1;
    public static final int DIDI_WIFI_SOURCE  = 2;
    public static final int DIDI_CELL_SOURCE  = 3;
    public static final int NLP_NETWORK_SOURCE = 4;

    /**
     * Used as latitude and longitude in error models.
     */
    public static final double INVALID_VALUE = -999.0;

    //map key is callbackName, value is OnAddLocationChangeListenerCallback
    public Map<String,OnAddLocationChangeListenerCallback> callbacks = new HashMap<>();
    /**
     * Keyed by the same name as callbacks; keeping the wrapper lets removal pass the very instance
     * the manager was given.
     */
    public Map<String,RealDIDILocationListener> realListeners = new HashMap<>();

    public static LocationModel toErrorLocation(int code, DIDILocationError error){
        return createErrorLocation(code, error);
    }

    public static LocationModel toLocationModel(DIDILocation location){
        return convertLocation(location);
    }

    /**
     * Heading and accuracy stay 0, and errorMessage stays null when error is null. For code 2 with
     * an error whose message is m, the model has code 2, coordinates -999.0 and errorMessage m.
     */
    public static LocationModel createErrorLocation(int code, DIDILocationError error){
        LocationModel ret = new LocationModel();
        ret.setLatitude(INVALID_VALUE);
        ret.setLongitude(INVALID_VALUE);
        ret.setCode(code);

        if (error != null) {
            ret.setErrorMessage(error.getMessage());
        }

        return ret;
    }

    /**
     * A null location gives a model with every number 0, code 0 and a null errorMessage; code is
     * never set here, so successful fixes report 0.
     */
    public static LocationModel convertLocation(DIDILocation location){
        LocationModel ret = new LocationModel();
        if (location != null) {
            ret.setLatitude(location.getLatitude());
            ret.setLongitude(location.getLongitude());
            ret.setHeading(location.getBearing());
            ret.setAccuracy(location.getAccuracy());
            ret.setGpsSource(getLocationSource(location));
        }
        return ret;
    }


    @NonNull
    public static DIDILocationUpdateOption buildUpdateOption(LocationIntervalModel model){

        if (model == null && UniLocationInitHelper.locationUpdateOption != null) {
            return UniLocationInitHelper.locationUpdateOption;
        }
        DIDILocationUpdateOption option = DIDILocationManager.getInstance(UniLocationPlugin.appContext).getDefaultUpdateOption();

        option.setModuleKey(UniLocationPlugin.appContext.getPackageName());
        if(model == null){
            //使用普通间隔模式
            option.setIntervalMode(DIDILocationUpdateOption.IntervalMode.NORMAL);
        }else{
            //使用预定义间隔模式
            option.setIntervalMode(UniLocationInitHelper.toIntervalMode((int)model.getAndroidIntervalType()));
        }

        return option;
    }

    /**
     * Maps provider names to the constants above: for example, gps gives 1 and didi_cell gives 3,
     * and any other name gives -1. A null provider would make the string switch throw
     * NullPointerException.
     */
    public static int getLocationSource(DIDILocation location) {
        if (location == null) {
            return UNKNOWN_SOURCE;
        }

        switch (location.getProvider()) {
            case "didi_cell": {
                return DIDI_CELL_SOURCE;
            }

            case "didi_wifi": {
                return DIDI_WIFI_SOURCE;
            }

            case "nlp_network": {
                return NLP_NETWORK_SOURCE;
            }

            case "gps": {
                return GPS_SOURCE;
            }
        }
        return UNKNOWN_SOURCE;
    }

    /**
     * Does nothing, so disposing a callback leaves its entries in both maps; only
     * removeLocationChangeListener detaches a listener.
     */
    @Override
    public void dispose(DisposableCallback callback) {

    }

    /**
     * result.success is called once per SDK callback; with no context or manager it receives null
     * at once, which the channel layer answers as an error.
     */
    @Override
    public void requestLocation(Result<LocationModel> result) {

        Context context = UniLocationPlugin.appContext;
        if(context == null){
            result.success(null);
            return;
        }

        DIDILocationManager manager = DIDILocationManager.getInstance(context);
        if(manager == null){
            result.success(null);
            return;
        }

        manager.requestSingleLocation(new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                LocationModel model = UniLocationServiceImpl.toLocationModel(location);
                result.success(model);
            }

            @Override
            public void onLocationError(int i, DIDILocationError locationError) {
                LocationModel model = UniLocationServiceImpl.toErrorLocation(i, locationError);
                result.success(model);
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        }, context.getPackageName());
    }

    /**
     * Copies only latitude and longitude; without a context or a last known fix every field keeps
     * its default, so the coordinates read 0.
     */
    @Override
    public LocationModel getLocation() {

        LocationModel ret = new LocationModel();
        Context context = UniLocationPlugin.appContext;
        if(context == null){
            return ret;
        }

        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (location != null) {
            ret.setLatitude(location.getLatitude());
            ret.setLongitude(location.getLongitude());
        }
        return ret;
    }

    /**
     * Without a context it returns silently and nothing is registered. Adding the same name twice
     * replaces both map entries, while the earlier wrapper stays added to the manager.
     */
    @Override
    public void addLocationChangeListener(LocationIntervalModel model, OnAddLocationChangeListenerCallback callback) {
        Context context = UniLocationPlugin.appContext;
        if(context == null){
            return;
        }

        DIDILocationManager manager = DIDILocationManager.getInstance(context);
        DIDILocationUpdateOption option = buildUpdateOption(model);
        RealDIDILocationListener didiLocationListener = new RealDIDILocationListener(callback);
        callbacks.put(callback.callbackName,callback);
        realListeners.put(callback.callbackName,didiLocationListener);
        manager.addLocationListener(didiLocationListener, option);
    }

    /**
     * An unknown name removes nothing from either map or from the manager.
     */
    @Override
    public void removeLocationChangeListener(String callbackName) {

        DIDILocationManager manager = DIDILocationManager.getInstance(UniLocationPlugin.appContext);
        OnAddLocationChangeListenerCallback callback = callbacks.get(callbackName);

        callbacks.remove(callbackName);
        RealDIDILocationListener listener = realListeners.remove(callbackName);
        if(listener != null){
            manager.removeLocationListener(listener);
        }
    }

    /**
     * Returns 0 when there is no context or no last known fix; 0f widens to 0.0.
     */
    @Override
    public double getLatitude() {
        Context context = UniLocationPlugin.appContext;
        if(context == null){
            return 0f;
        }

        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (location != null) {
            return location.getLatitude();
        }

        return 0f;
    }

    @Override
    public double getLongitude() {
        Context context = UniLocationPlugin.appContext;
        if(context == null){
            return 0f;
        }

        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (location != null) {
            return location.getLongitude();
        }

        return 0f;
    }

    /**
     * Forwards each SDK fix and each SDK error to the callback's onEvent as a LocationModel, so
     * Dart receives both through the same event channel; status updates are dropped.
     */
    public static class RealDIDILocationListener implements DIDILocationListener {
        OnAddLocationChangeListenerCallback callback ;

        public RealDIDILocationListener(OnAddLocationChangeListenerCallback callback)
        {
            this.callback = callback;
        }

        /**
         * 定位成功回调
         *
         * @param location 定位信息
         */
        @Override
        public void onLocationChanged(DIDILocation location)
        {
            LocationModel model = UniLocationServiceImpl.toLocationModel(location);
            if(this.callback != null){
                this.callback.onEvent(model);
            }
        }

        /**
         * 定位失败回调
         *
         * @param errCode 错误码
         * @param error   错误原因
         */
        @Override
        public void onLocationError(int errCode, DIDILocationError error)
        {
            LocationModel model = UniLocationServiceImpl.toErrorLocation(errCode, error);
            if(this.callback != null){
                this.callback.onEvent(model);
            }
        }

        @Override
        public void onStatusUpdate(String s, int i, String s1)
        {

        }

    }
}
