package com.didi.soda.web.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.soda.web.config.WebConfig;

import interceptor.UrlInterceptor;

/**
 * The web view of a web page: its own clients, the page's settings, and the listeners of the page's
 * states and errors.
 */
public class SodaWebView extends FusionWebView {

    public interface WebPageStateListener {
        void onWebViewInit();

        void onWebPageStarted(WebView webView, String url, Bitmap favicon);

        void onWebPageFinished(WebView webView, String url);

        void onWebPageReceivedError(WebView webView, int errorCode, String description, String failingUrl);

        boolean onInterceptedToNative(String url);

        void onOpenUrl(WebView webView, String url);
    }

    public interface WebPageErrorListener {
        void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

        boolean onInterceptSslError(WebView view, SslErrorHandler handler, SslError error);

        void onConsoleMessage(ConsoleMessage consoleMessage);
    }

    public interface FileChooserListener {
        void openFileChooser(ValueCallback<Uri> valueCallback);

        void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    private final SodaWebViewClient webViewClient;
    private final SodaWebChromeClient webChromeClient;

    public SodaWebView(Context context) {
        this(context, null);
    }

    public SodaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webViewClient = new SodaWebViewClient(this);
        webChromeClient = new SodaWebChromeClient(this);
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
    }

    public void setWebViewSetting(WebConfig config) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (config != null) {
            settings.setSupportZoom(config.supportZoom);
            settings.setBuiltInZoomControls(config.supportZoom);
        }
    }

    public void addUrlInterceptor(UrlInterceptor interceptor) {
        webViewClient.addUrlInterceptor(interceptor);
    }

    public void setWebPageStateListener(WebPageStateListener listener) {
        webViewClient.setStateListener(listener);
    }

    public void setWebPageErrorListener(WebPageErrorListener listener) {
        webViewClient.setErrorListener(listener);
        webChromeClient.setErrorListener(listener);
    }

    public void setFileChooserListener(FileChooserListener listener) {
        webChromeClient.setFileChooserListener(listener);
    }

    /** Shows a page's alert over it. */
    public void showAlert(String message) {
        new AlertDialog.Builder(getContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public SodaWebChromeClient getSodaWebChromeClient() {
        return webChromeClient;
    }
}
