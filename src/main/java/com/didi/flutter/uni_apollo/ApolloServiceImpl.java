/*
 * Implements UniApolloService on top of the Apollo SDK's ApolloToggles. For each listener kind it
 * keeps two maps keyed by the Dart callback name: one for the callback that sends events to Dart,
 * one for the SDK listener object. The SDK listener holds only the name and looks the callback up
 * on each event, so removing the callback stops events to Dart. getToggle converts the SDK toggle
 * into a UniApolloToggleModel and fills defaults when data is missing.
 */
package com.didi.flutter.uni_apollo;

import model.UniApolloExperimentModel;
import model.UniApolloToggleModel;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApolloServiceImpl implements UniApolloService {
    /**
     * An entry here marks the name as registered; registerToggleStateChangeListener checks it to
     * skip duplicates.
     */
    public Map<String, OnRegisterToggleStateChangeListenerCallback> toggleCallbacks = new HashMap<String, OnRegisterToggleStateChangeListenerCallback>();
    /**
     * The SDK listener per name is kept so the same object can be passed to removeStateListener.
     */
    public Map<String, RealOnToggleStateChangeListener> toggleListeners = new HashMap<String, RealOnToggleStateChangeListener>();
    public Map<String, OnAddAndroidCacheLoadedListenerCallback> cacheCallbacks = new HashMap<String, OnAddAndroidCacheLoadedListenerCallback>();
    public Map<String, RealOnCacheLoadedListener> cacheListeners = new HashMap<String, RealOnCacheLoadedListener>();

    // 注册Toggle状态回调时调用。此方法主要是为了，客户给我callback后，如果响应了数据。我要为客户建立管道，我要通过这条管道能直接触发客户给我的callback。以类似通知的方式
    @Override
    public void registerToggleStateChangeListener(OnRegisterToggleStateChangeListenerCallback toggleCbImp) {
        String callbackName = toggleCbImp.callbackName;
        // A second registration under the same name returns here, so the first callback keeps
        // receiving events and no second SDK listener is added.
        if (null != this.toggleCallbacks.get(callbackName)) {
            return;
        }
        this.toggleCallbacks.put(callbackName, toggleCbImp);

        RealOnToggleStateChangeListener listener = new RealOnToggleStateChangeListener(callbackName);
        this.toggleListeners.put(callbackName, listener);
        com.didichuxing.apollo.sdk.ApolloToggles.addStateListener(listener);
    }

    @Override
    public void immediatelyRePullTheLatestResult() {
        com.didichuxing.apollo.sdk.ApolloToggles.refresh();
    }

    @Override
    public void unRegisterToggleStateChangeListener(String callbackName) {
        // A null name returns early. Otherwise the SDK listener is removed only if one was stored,
        // and the callback entry is dropped either way.
        if (null == callbackName) {
            return;
        }
        RealOnToggleStateChangeListener listener = this.toggleListeners.get(callbackName);
        if (null != listener) {
            com.didichuxing.apollo.sdk.ApolloToggles.removeStateListener(listener);
            this.toggleListeners.remove(callbackName);
        }

        this.toggleCallbacks.remove(callbackName);
    }

    @Override
    public void removeAndroidCacheLoadedListener(String callbackName) {
        // Same order as unRegisterToggleStateChangeListener, applied to the cache-loaded maps and
        // removeCacheListener.
        if (null == callbackName) {
            return;
        }
        RealOnCacheLoadedListener listener = this.cacheListeners.get(callbackName);
        if (null != listener) {
            com.didichuxing.apollo.sdk.ApolloToggles.removeCacheListener(listener);
            this.cacheListeners.remove(callbackName);
        }

        this.cacheCallbacks.remove(callbackName);
    }

    @Override
    public void dispose(DisposableCallback callback) {

    }

    @Override
    public void addAndroidCacheLoadedListener(OnAddAndroidCacheLoadedListenerCallback cacheCbImp) {
        String callbackName = cacheCbImp.callbackName;
        // Duplicate names are skipped here too, so the first cache callback stays in place.
        if (null != this.cacheCallbacks.get(callbackName)) {
            return;
        }
        this.cacheCallbacks.put(callbackName, cacheCbImp);

        RealOnCacheLoadedListener cb = new RealOnCacheLoadedListener(callbackName);
        this.cacheListeners.put(callbackName, cb);
        com.didichuxing.apollo.sdk.ApolloToggles.addCacheListener(cb);
    }

    /**
     * Widens an Integer to long and maps null to 0: null gives 0, and 5 gives 5.
     */
    public final long toLong(Integer value) {
        if (null == value) {
            return 0;
        }
        long v = 0;
        try {
            v = value.intValue();
        } catch (Exception e) {
            return 0;
        }
        return v;
    }

    @Override
    public UniApolloToggleModel getToggle(String toggleId) {
        return toToggleModel(com.didichuxing.apollo.sdk.ApolloToggles.get(toggleId));
    }

    /**
     * Always returns a model. For a null toggle it is the freshly constructed default; otherwise
     * name, allow, logRate and cachePlan come from the toggle, and the experiment key and params
     * are filled in.
     */
    public final UniApolloToggleModel toToggleModel(IToggle toggle) {
        UniApolloToggleModel model = new UniApolloToggleModel();
        if (null == toggle) {
            return model;
        }
        model.setName(toggle.getName());
        model.setAllow(toggle.allow());
        model.setLogRate(toLong(toggle.getLogRate()));
        model.setCachePlan(toLong(toggle.getCachePlan()));

        IExperiment experiment = toggle.getExperiment();
        UniApolloExperimentModel expModel = new UniApolloExperimentModel();
        expModel.setKey(experiment.getTestKey());
        JSONObject experimentParams = experiment.toJson();
        Map<String, Object> expParamsMap = new HashMap<String, Object>();
        try {
            // Params are copied only when "params" holds a JSON object. If it is absent the map
            // stays empty; if it holds another type, getJSONObject throws JSONException and the
            // empty map is used. Values are stored as opt returns them, so nested objects or
            // arrays stay org.json types.
            if (experimentParams.opt("params") != null) {
                JSONObject reallyParams = experimentParams.getJSONObject("params");
                Iterator<String> iter = reallyParams.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    Object value = reallyParams.opt(key);
                    expParamsMap.put(key, value);
                }
                expModel.setParams(expParamsMap);
            } else {
                expModel.setParams(expParamsMap);
            }
        } catch (JSONException e) {
            expModel.setParams(expParamsMap);
        }

        model.setExperimentModel(expModel);

        return model;
    }


    /**
     * SDK state listener bound to a callback name; it resolves the callback at event time, so it
     * does nothing once the name is gone from toggleCallbacks.
     */
    public class RealOnToggleStateChangeListener implements listener.StateChangeListener {
        String callbackName;
        public RealOnToggleStateChangeListener(String callbackName) {
            this.callbackName = callbackName;
        }

        @Override
        public void onStateChanged() {
            OnRegisterToggleStateChangeListenerCallback cb = toggleCallbacks.get(this.callbackName);
            if (null != cb) {
                cb.onEvent();
            }
        }
    }

    /**
     * Cache-loaded counterpart of RealOnToggleStateChangeListener; it resolves its callback from
     * cacheCallbacks by name.
     */
    public class RealOnCacheLoadedListener implements listener.CacheLoadedListener {
        String callbackName;

        public RealOnCacheLoadedListener(String callbackName) {
            this.callbackName = callbackName;
        }

        @Override
        public void onCacheAlreadyLoaded() {
            OnAddAndroidCacheLoadedListenerCallback cb = cacheCallbacks.get(this.callbackName);
            if (null != cb) {
                cb.onEvent();
            }
        }
    }
}
