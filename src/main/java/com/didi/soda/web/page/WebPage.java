package com.didi.soda.web.page;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.title.TitleBarDelegate;
import com.didi.onehybrid.container.UpdateUIHandler;
import com.didi.onehybrid.jsbridge.CallbackUtils;
import com.didi.onehybrid.jsbridge.JsReply;
import com.didi.soda.web.R;
import com.didi.soda.web.WebBridgeHandler;
import com.didi.soda.web.config.WebConfig;
import com.didi.soda.web.proxy.WebProxy;
import com.didi.soda.web.widgets.SodaWebView;
import com.didi.soda.web.widgets.WebPageTitleBar;

import java.util.List;

import org.json.JSONObject;

import bridge.ShareInfo;
import hybrid.SodaHybridRequest;

/**
 * A page that shows a web page: its config comes with the page or in its args, and its web view,
 * title bar and error states are run by a WebProxy.
 */
public class WebPage extends Page implements UpdateUIHandler, SodaWebView.WebPageStateListener,
        SodaWebView.WebPageErrorListener, SodaWebView.FileChooserListener, WebBridgeHandler {

    public static final String KEY_WEB_CONFIG = "WebPage.Key.WebConfig";

    protected WebConfig webConfig;
    protected WebProxy webProxy;

    public WebPage() {
    }

    public WebPage(WebConfig webConfig) {
        this.webConfig = webConfig;
    }

    public WebConfig getWebConfig() {
        if (webConfig == null) {
            Bundle args = getArgs();
            webConfig = args == null ? null : args.getParcelable(KEY_WEB_CONFIG);
        }
        return webConfig;
    }

    @NonNull
    @Override
    public View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View root = inflater.inflate(R.layout.soda_web_page, container, false);
        webProxy = new WebProxy(this, null, null, root, null, null, getWebConfig());
        webProxy.getWebView().setWebPageErrorListener(this);
        webProxy.getWebView().setFileChooserListener(this);
        return root;
    }

    public SodaWebView getWebView() {
        return webProxy == null ? null : webProxy.getWebView();
    }

    public TitleBarDelegate getTitleBar() {
        return webProxy == null ? null : webProxy.getTitleBar2();
    }

    public WebPageTitleBar getWebPageTitleBar() {
        return webProxy == null ? null : webProxy.getTitleBar2();
    }

    /** Whether the page's content comes with the web title bar. */
    public boolean isTitleBarEnabled() {
        return true;
    }

    /** Back goes back in the page's history; with none left, the proxy closes the page. */
    @Override
    public boolean onHandleBack() {
        if (webProxy != null) {
            webProxy.onBackPressed();
            return true;
        }
        return super.onHandleBack();
    }

    /** Closes the page, and its activity when no other page lies under it there. */
    @Override
    public void close() {
        if (pageInstrument != null && pageInstrument.getPageCount() > 1) {
            finish();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // The title bar's entrances and the page's modules: a page of its own offers none.
    @Override
    public void handleJsonCall(JSONObject json, JsReply sodaCallback) {
    }

    @Override
    public void handleModuleCall(SodaHybridRequest request, JsReply sodaCallback) {
    }

    @Override
    public void onPageReset() {
    }

    @Override
    public void sendBatch(List<SodaHybridRequest> sodaHybridRequests, JsReply sodaCallback) {
    }

    @Override
    public void sendBatchAsync(List<SodaHybridRequest> sodaHybridRequests, JsReply sodaCallback) {
    }

    @Override
    public void fetchState(JsReply sodaCallback) {
    }

    @Override
    public void evaluateScript(JsReply sodaCallback, String method) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webProxy != null) {
            webProxy.pauseWebView();
        }
    }

    @Override
    public void onDestroy() {
        if (webProxy != null) {
            webProxy.destroyWebView();
        }
        super.onDestroy();
    }

    @Override
    public void updateUI(String event, Object... args) {
        if (webProxy != null) {
            webProxy.updateUi(event, args);
        }
    }

    /** A share that the page asks the app to show. */
    public void showSystemEntrance(ShareInfo model, CallbackUtils call) {
    }

    @Override
    public void onWebViewInit() {
    }

    @Override
    public void onWebPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    @Override
    public void onWebPageFinished(WebView webView, String url) {
        webProxy.updateNavigation(webView, url);
    }

    @Override
    public void onWebPageReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        webProxy.showLoadError(errorCode, failingUrl);
    }

    @Override
    public boolean onInterceptedToNative(String url) {
        return false;
    }

    @Override
    public void onOpenUrl(WebView webView, String url) {
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    @Override
    public boolean onInterceptSslError(WebView view, SslErrorHandler handler, SslError error) {
        return false;
    }

    @Override
    public void onConsoleMessage(ConsoleMessage consoleMessage) {
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        valueCallback.onReceiveValue(null);
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        filePathCallback.onReceiveValue(null);
    }
}
