/*
 * Collects error details from a WebView and reports them as analytics events. reportHttpError,
 * reportJsError and reportWebViewError read the page URL and network type from the view and pass
 * them to reportTrackedError or reportErrorWithMsg. Those two build a parameter map holding both
 * the simplified and the full URLs, and send it to the given EventTracker or, when it is null, to
 * the LamboReporterHolder instance. Every upload goes through uploadIf, so nothing is sent when
 * the uploaded flag is false. The deprecated methods have empty bodies and report nothing.
 */
package com.didi.onehybrid.log.apollo;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.didi.onehybrid.container.FusionWebView;
import com.didichuxing.foundation.util.NetworkUtil;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.lambo.LamboReporterHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import tracking.EventTracker;

/**
 * 统计webview中的一些错误和日志
 *
 */
public class ApolloLog {

    /**
     * Returned by buildBaseUrl for a null or empty URL.
     */
    private static final String NOT_MATCHED = "unknown";

    @Deprecated
    @TargetApi(23)
    public static void reportResponseError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    @TargetApi(23)
    public static void reportHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse, int useOffline, boolean uploaded,
                                       EventTracker tracker) {
        // Without a view or a request nothing is reported.
        if (view == null || request == null) {
            return;
        }
        String sourceUrl = view.getUrl();
        Uri reqUrlUri = request.getUrl();
        // A request without a URL is reported with the resource URL "Unknown".
        String reqUrlStr = reqUrlUri == null ? "Unknown" : reqUrlUri.toString();
        // Stays 0 when there is no error response, so the event then carries "0" as its error.
        int errorCode = 0;
        if (errorResponse != null) {
            errorCode = errorResponse.getStatusCode();
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }
        String network = "Unknown";
        // Any failure while reading the network type is swallowed and "Unknown" is kept.
        try {
            network = NetworkUtil.getNetworkType(context);
        } catch (Exception e) {
        }
        reportTrackedError("http", "ibt_fusion_http_error_bt", sourceUrl, reqUrlStr, String.valueOf(errorCode),
                network, useOffline, uploaded, tracker);
    }

    /**
     * 统计WebView请求资源使用的HTTP错误
     *
     * @param url
     * @param throwable 错误
     */
    public static void reportWebViewHttpError(final String url, final Throwable throwable, boolean uploaded) {
        // Sends straight to Omega.trackEvent rather than through an EventTracker; the stack trace
        // is sent as text, and the key is left out when there is no throwable.
        uploadIf(new UploadCallback() {
            @Override
            public void upload() {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("source_url", url);
                if (throwable != null && throwable.getStackTrace() != null) {
                    paramMap.put("src_throwable", Arrays.toString(throwable.getStackTrace()));
                }
                Omega.trackEvent("webview_http_error_monitor", null, paramMap);
            }
        }, uploaded);
    }

    @Deprecated
    public static void reportException(Context context, String url, Throwable throwable) {
    }

    @Deprecated
    public static void reportError(Context context, String sourceUrl, String eventId, String resourceUrl, String network) {
    }

    /**
     * 简化资源url，去除掉query，只保留scheme、host和path
     */
    public static String simplifyUrl(String url) {
        return buildBaseUrl(url);
    }

    /**
     * Runs the callback only when uploaded is true; a null callback is ignored.
     */
    public static void uploadIf(UploadCallback callback, boolean uploaded) {
        if (callback == null) {
            return;
        }
        if (uploaded) {
            callback.upload();
        }
    }

    /**
     * Keeps the scheme, "://", host and path and drops the query and fragment. A part that Uri
     * cannot find is appended by StringBuilder as the text "null". Null or empty input yields
     * "unknown".
     */
    public static String buildBaseUrl(String url) {
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            result.append(uri.getScheme()).append("://").append(uri.getHost()).append(uri.getPath());
        } else {
            result.append(NOT_MATCHED);
        }
        return result.toString();

    }

    public static void reportTrackedError(String type, String eventName, String sourceUrl, String resourceUrl, String errorCode,
                                          String network, int useOffline, boolean uploaded, EventTracker tracker) {
        // The map keeps each URL twice: the simplified form under error_url and source_url, and
        // the raw one under the *_with_query keys.
        uploadIf(new UploadCallback() {
                     @Override
                     public void upload() {
                         String simpleSourceUrl = simplifyUrl(sourceUrl);
                         String simpleResUrl = simplifyUrl(resourceUrl);
                         Map<String, Object> paramMap = new HashMap<>();
                         paramMap.put("type", type);
                         paramMap.put("error", errorCode);
                         paramMap.put("error_url", simpleResUrl);
                         paramMap.put("error_url_with_query", resourceUrl);
                         paramMap.put("source_url", simpleSourceUrl);
                         paramMap.put("source_url_with_query", sourceUrl);
                         paramMap.put("network", network);
                         paramMap.put("use_offline_package", useOffline);
                         if (tracker != null) {
                             tracker.trackEvent(eventName, null, paramMap);
                         } else {
                             // On this path the simplified source URL is the key, and eventName is
                             // not sent.
                             LamboReporterHolder.getInstance().track(simpleSourceUrl, paramMap);
                         }
                     }
                 },
                uploaded
        );
    }

    /**
     * Same map and routing as reportTrackedError, with errorMsg added under error_msg.
     */
    public static void reportErrorWithMsg(String type, String eventName, String sourceUrl, String resourceUrl, String errorCode, String errorMsg,
                                          String network, int useOffline, boolean uploaded, EventTracker tracker) {
        uploadIf(new UploadCallback() {
                     @Override
                     public void upload() {
                         String simpleSourceUrl = simplifyUrl(sourceUrl);
                         String simpleResUrl = simplifyUrl(resourceUrl);
                         Map<String, Object> paramMap = new HashMap<>();
                         paramMap.put("type", type);
                         paramMap.put("error", errorCode);
                         paramMap.put("error_msg", errorMsg);
                         paramMap.put("error_url", simpleResUrl);
                         paramMap.put("error_url_with_query", resourceUrl);
                         paramMap.put("source_url", simpleSourceUrl);
                         paramMap.put("source_url_with_query", sourceUrl);
                         paramMap.put("network", network);
                         paramMap.put("use_offline_package", useOffline);
                         if (tracker != null) {
                             tracker.trackEvent(eventName, null, paramMap);
                         } else {
                             LamboReporterHolder.getInstance().track(simpleSourceUrl, paramMap);
                         }
                     }
                 },
                uploaded
        );
    }

    public static void reportJsError(WebView webView, int column, String message,
                                     String line, int useOffline, boolean uploaded, EventTracker tracker) {
        // Returns early when either the view or its context is missing, so no event is sent.
        if (webView == null) {
            return;
        }
        String sourceUrl = webView.getUrl();
        Context context = webView.getContext();
        if (context == null) {
            return;
        }
        String network = "Unknown";
        try {
            network = NetworkUtil.getNetworkType(context);
        } catch (Exception e) {
        }
        // The line argument is sent as the resource URL and the column, as text, as the error
        // code.
        reportErrorWithMsg("js", "ibt_fusion_js_error_bt", sourceUrl, line, String.valueOf(column), message,
                network, useOffline, uploaded, tracker);
    }

    /**
     * Same steps as reportJsError, but reported with type "webView" and its own event name.
     */
    public static void reportWebViewError(WebView webView, int column, String message,
                                          String line, int useOffline, boolean uploaded, EventTracker tracker) {
        if (webView == null) {
            return;
        }
        String sourceUrl = webView.getUrl();
        Context context = webView.getContext();
        if (context == null) {
            return;
        }
        String network = "Unknown";
        try {
            network = NetworkUtil.getNetworkType(context);
        } catch (Exception e) {
        }
        reportErrorWithMsg("webView", "ibt_fusion_webview_error_bt", sourceUrl, line, String.valueOf(column), message,
                network, useOffline, uploaded, tracker);
    }

    @Deprecated
    public static void reportConsoleMessage(FusionWebView webView, ConsoleMessage consoleMessage) {
    }


    /**
     * Deferred send action, run by uploadIf only when uploading is on.
     */
    public interface UploadCallback {
        void upload();
    }
}
