/*
 * Builds parameter maps and reports deferred deep link events through Omega.trackEvent: a device
 * fingerprint, a page link open, and the open's outcome. Each method wraps all its work in one
 * try, so any exception drops the whole event silently instead of reaching the caller.
 */
package velvivo;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.didi.globallink.StrategyExecuteListener;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Locale;

public class VelviVoTracker {

    public static void trackFingerprint(Context context, String lat, String lng) {
        try {
            HashMap<String, Object> params = new HashMap<>();

            // System.getProperty gives null when the property is unset, and the HashMap stores
            // that null as the value.
            String ua = System.getProperty("http.agent");
            params.put("user_agent", ua);

            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            // A null WifiInfo just leaves out cip; a null WifiManager throws and drops the whole
            // event.
            if (info != null) {
                int ipInt = info.getIpAddress();
                params.put("cip", intToIp(ipInt));
            }

            params.put("os_version", Build.VERSION.SDK_INT);

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Fills dm in place; screen_size is width*height in pixels, e.g. 1080*2340.
            display.getMetrics(dm);
            params.put("dpi", dm.densityDpi);
            params.put("screen_size", dm.widthPixels + "*" + dm.heightPixels);
            params.put("lang", Locale.getDefault().getLanguage());
            params.put("lat", lat);
            params.put("lng", lng);

            Omega.trackEvent("pub_ibt_growth_deferred_deeplink_fingerprint_collect_st", params);
        } catch (Exception ignore) {

        }
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "."
                + ((i >> 8) & 0xFF) + "."
                + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }


    public static void trackDeeplinkOpen(StrategyExecuteListener.PageLinkBean linkBean, String url) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            // TextUtils.isEmpty treats null as empty, so only fields with text are sent; a null
            // linkBean throws and the event is dropped.
            if (!TextUtils.isEmpty(linkBean.getCompainId())) {
                params.put("campaign_id", linkBean.getCompainId());
            }
            if (!TextUtils.isEmpty(linkBean.getDdlCode())) {
                params.put("ddlcode", linkBean.getDdlCode());
            }
            if (!TextUtils.isEmpty(linkBean.getUrl())) {
                params.put("url", linkBean.getUrl());
            }
            if (!TextUtils.isEmpty(linkBean.getDeviceId())) {
                params.put("device_id", linkBean.getDeviceId());
            }
            if (!TextUtils.isEmpty(url)) {
                params.put("pagelink", url);
            }
            Omega.trackEvent("pub_ibt_growth_deferred_deeplink_pagelinkpage_open_st", params);
        } catch (Exception ignore) {
        }
    }

    public static void trackDeeplinkOpenResult(StrategyExecuteListener.PageLinkBean linkBean, String reason) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(linkBean.getCompainId())) {
                params.put("campaign_id", linkBean.getCompainId());
            }
            if (!TextUtils.isEmpty(linkBean.getDdlCode())) {
                params.put("ddlcode", linkBean.getDdlCode());
            }
            if (!TextUtils.isEmpty(linkBean.getUrl())) {
                params.put("url", linkBean.getUrl());
            }
            if (!TextUtils.isEmpty(linkBean.getDeviceId())) {
                params.put("device_id", linkBean.getDeviceId());
            }
            if (!TextUtils.isEmpty(linkBean.getOpenFrom())) {
                params.put("openfrom", linkBean.getOpenFrom());
            }
            // status is 1 only for reason "0"; otherwise "3" gives status 0 and reason as the
            // original string "3", while "timeout", null or literally "-100" fall back to reason 0
            // with the raw text as error_message.
            params.put("status", "0".equals(reason) ? 1 : 0);
            if (!"0".equals(reason)) {
                int errorReason = -100;
                try {
                    errorReason = Integer.parseInt(reason);
                } catch (Exception ignore) {
                }
                if (errorReason == -100) {
                    params.put("reason", 0);
                    params.put("error_message", reason);
                } else {
                    params.put("reason", reason);
                }
            }
            // entry is always put, even when the source is null or empty.
            params.put("entry", linkBean.getSource());
            Omega.trackEvent("pub_ibt_growth_deferred_deeplink_open_st", params);
        } catch (Exception ignore) {
        }
    }

}
