// Stand-in for the analytics host: events are kept in memory (the latest ones) and written to logcat, not sent.
package com.didichuxing.omega.sdk;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.record.Event;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

public class Omega {

    private static final String TAG = "Omega";

    private static final int KEPT = 500;

    private static final LinkedList<Event> EVENTS = new LinkedList<>();

    private static String uploadHost;

    private static boolean fullUIAutoTracker;

    private static Supplier<String> countryCode;

    private static Supplier<String> locale;

    private static Supplier<String> phone;

    private static Supplier<String> uid;

    private static IntSupplier cityId;

    public static void init(Context context) {
        OmegaConfig.IS_INIT = true;
    }

    public static void setUploadHost(String host) {
        uploadHost = host;
    }

    public static void switchFullUIAutoTracker(boolean on) {
        fullUIAutoTracker = on;
    }

    public static void setGetDailingCountryCode(Supplier<String> supplier) {
        countryCode = supplier;
    }

    public static void setCustomLocale(Supplier<String> supplier) {
        locale = supplier;
    }

    public static void setGetPhone(Supplier<String> supplier) {
        phone = supplier;
    }

    public static void setGetUid(Supplier<String> supplier) {
        uid = supplier;
    }

    public static void setGetCityId(IntSupplier supplier) {
        cityId = supplier;
    }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(Event event) {
        synchronized (EVENTS) {
            EVENTS.add(event);
            if (EVENTS.size() > KEPT) {
                EVENTS.removeFirst();
            }
        }
        Log.d(TAG, String.valueOf(event));
    }

    public static void trackEvent(String eventId) {
        trackEvent(newEvent(eventId));
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Event event = newEvent(eventId);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    /**
     * Lets the page of the web view track events: window.OmegaSDK.trackEvent(eventId, attrsJson).
     */
    public static void addJsOmegaSDK(WebView webView) {
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void trackEvent(String eventId, String attrsJson) {
                Map<String, Object> attrs = new HashMap<>();
                try {
                    JSONObject json = new JSONObject(attrsJson == null || attrsJson.isEmpty() ? "{}" : attrsJson);
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        attrs.put(key, json.get(key));
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "addJsOmegaSDK: bad attrs " + attrsJson);
                }
                Omega.trackEvent(eventId, attrs);
            }
        }, "OmegaSDK");
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Event event = newEvent(eventId);
        event.putAttr("label", label);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    public static void trackError(String module, String code, String message, String extra, Map<String, ?> attrs) {
        Event event = newEvent("omg_error");
        event.putAttr("module", module);
        event.putAttr("code", code);
        event.putAttr("message", message);
        event.putAttr("extra", extra);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    public static void firePageResumed(Object page) {
        trackPageState("omg_page_resumed", page);
    }

    public static void firePagePaused(Object page) {
        trackPageState("omg_page_paused", page);
    }

    private static void trackPageState(String eventId, Object page) {
        Event event = newEvent(eventId);
        event.putAttr("page", page == null ? null : page.getClass().getName());
        trackEvent(event);
    }

    /**
     * The attributes every event carries: the values of the suppliers set so far.
     */
    public static Map<String, Object> getGlobalAttrs() {
        Map<String, Object> attrs = new java.util.LinkedHashMap<>();
        if (uid != null) attrs.put("uid", uid.get());
        if (phone != null) attrs.put("phone", phone.get());
        if (locale != null) attrs.put("locale", locale.get());
        if (countryCode != null) attrs.put("country_code", countryCode.get());
        if (cityId != null) attrs.put("city_id", cityId.getAsInt());
        return attrs;
    }

    public static List<Event> getTrackedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
