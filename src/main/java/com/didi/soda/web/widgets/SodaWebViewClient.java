/*
 * Extends the hybrid container's WebView client to pass page lifecycle and error events to
 * stateListener and errorListener, and to let native code claim URLs. Every resource request goes
 * through handleNativeUrl, which asks stateListener whether the URL belongs to native code and, if
 * so, answers it with an empty response. URL loads first go through the urlInterceptors set and
 * fall back to the superclass when none claims them. Listeners and interceptors are attached after
 * construction and may each be absent.
 */
package com.didi.soda.web.widgets;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.container.FusionWebViewClient;
import com.didi.soda.web.tools.LogUtil;

import interceptor.UrlInterceptor;

import java.util.LinkedHashSet;

public class SodaWebViewClient extends FusionWebViewClient {

    public final Activity activity;
    /**
     * Keeps insertion order with no duplicates: adding the same interceptor twice leaves one entry
     * at its first position, and shouldOverrideUrlLoading asks the interceptors in that order.
     */
    public final LinkedHashSet<UrlInterceptor> urlInterceptors = new LinkedHashSet<>();

    public SodaWebView.WebPageStateListener stateListener;
    public SodaWebView.WebPageErrorListener errorListener;

    public SodaWebViewClient(HybridableContainer baseContainer) {
        super(baseContainer);
        activity = baseContainer.getActivity();
    }

    public void addUrlInterceptor(UrlInterceptor interceptor) {
        urlInterceptors.add(interceptor);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Re-enables network image loading after every finished page, whatever the setting was
        // during loading.
        view.getSettings().setBlockNetworkImage(false);
        if (stateListener != null) {
            stateListener.onWebPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (stateListener != null) {
            stateListener.onWebPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Loading is stopped before the listener hears of the error.
        view.stopLoading();
        if (stateListener != null) {
            stateListener.onWebPageReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (errorListener != null) {
            errorListener.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The listener can take over an SSL error by returning true; otherwise, or when no
        // listener is set, the superclass decides.
        if (errorListener == null || !errorListener.onInterceptSslError(view, handler, error)) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * 处理需要在Native中处理的地址
     *
     * @return true表示该URL已经在本函数中处理，WebView不必处理这个地址了，否则WebView须根据url
     * 判断是否由WebView自行处理
     */
    public final boolean handleNativeUrl(String url) {
        // A null or empty URL and a missing stateListener both give false, so the request goes on
        // normally.
        if (!TextUtils.isEmpty(url)) {
            if (stateListener != null) {
                return stateListener.onInterceptedToNative(url);
            }
        }
        return false;
    }

    public void setErrorListener(SodaWebView.WebPageErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setStateListener(SodaWebView.WebPageStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * API >= 21 使用WebResourceRequest 参数
     */
    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        LogUtil.log("shouldInterceptRequest21");
        // A claimed URL gets a response with a null MIME type, encoding and data, so the WebView
        // loads nothing for it.
        return handleNativeUrl(request.getUrl().toString()) ? new WebResourceResponse(null, null, null) : super.shouldInterceptRequest(view, request);
    }

    /**
     * API < 21 使用String 参数
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        LogUtil.log("shouldInterceptRequest");
        // Runs the same check as the API 21 overload, using the raw URL string.
        return handleNativeUrl(url) ? new WebResourceResponse(null, null, null) : super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The first interceptor that returns true ends the loop and claims the URL; null entries
        // are skipped.
        for (UrlInterceptor interceptor : urlInterceptors) {
            if (interceptor != null && interceptor.intercept(view, url)) {
                // 已经处理了这个URL
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
