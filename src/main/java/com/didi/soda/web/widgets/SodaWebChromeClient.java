/*
 * Extends the hybrid container's chrome client to forward page events to listeners and to run a
 * full-screen mode for custom views. When fullscreen is enabled, onShowCustomView hides the
 * WebView, moves the custom view into customViewContainer, turns the Activity to landscape and
 * sets immersive system UI flags; exitCustomView undoes each of these steps. customViewShowing and
 * customViewCallback hold that state between the two calls. setFullscreenEnabled(true) must be
 * called before a custom view is shown, and setCustomViewContainer must also be called for the
 * view to appear. File chooser calls, console messages and JS alerts are passed to listeners or to
 * SodaWebView, and geolocation is granted per request from a whitelist.
 */
package com.didi.soda.web.widgets;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.didi.onehybrid.BusinessAgent;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.soda.web.SodaFusionEngine;
import com.didi.soda.web.ToggleListener;

public class SodaWebChromeClient extends com.didi.onehybrid.container.FusionWebChromeClient {

    /**
     * Receives every file chooser request; while it is null, all openFileChooser overloads and
     * onShowFileChooser do nothing with the request.
     */
    public SodaWebView.FileChooserListener fileChooserListener;

    /**
     * Gates the whole full-screen path: while false, onShowCustomView only calls super and
     * exitCustomView returns at once.
     */
    public boolean fullscreenEnabled = false;

    public final FusionWebView webView;
    /**
     * True from a full-screen onShowCustomView until exitCustomView runs; customViewCallback is
     * set and cleared together with it.
     */
    public boolean customViewShowing = false;
    public WebChromeClient.CustomViewCallback customViewCallback;
    // 显示自定义View的容器
    public ViewGroup customViewContainer;
    // 全屏状态改变时的回调
    public ToggleListener fullScreenListener;
    // 错误事件监听器
    public SodaWebView.WebPageErrorListener errorListener;

    public SodaWebChromeClient(FusionWebView view) {
        super(view);
        webView = view;

    }

    /**
     * Locks the Activity to landscape when enable is true and to portrait otherwise, then sets or
     * clears the full-screen flags on the container. If the WebView has no Activity, the method
     * returns before the flags are touched, so the container keeps its current flags.
     */
    public final void setFullscreen(boolean enable) {
        if (webView != null) {
            // 为Activity选择方向
            Activity activity = this.webView.getActivity();
            if (activity == null) {
                return;
            }
            int orientation = (!enable ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.setRequestedOrientation(orientation);
        }

        if (customViewContainer != null) {
            // Only the two flags change and all other bits are kept; for example, a value that
            // already holds LAYOUT_STABLE still holds it after entering and leaving full screen.
            int currentUiVisibility = customViewContainer.getSystemUiVisibility();
            int newUiVisibility = currentUiVisibility;
            if (enable) {
                // 进入全屏时隐藏statusbar，并使用沉浸式粘性模式
                newUiVisibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                newUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            } else {
                // 退出全屏时恢复显示statusbar
                newUiVisibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                newUiVisibility &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            customViewContainer.setSystemUiVisibility(newUiVisibility);
        }
    }

    /**
     * Undoes each step of onShowCustomView: portrait orientation and a visible status bar, the
     * WebView shown again, the container emptied and hidden, and the listener told false.
     * needCallback decides whether the WebView's callback hears that the view was hidden;
     * onHideCustomView passes false.
     */
    public void exitCustomView(boolean needCallback) {
        if (!fullscreenEnabled) {
            return;
        }
        setFullscreen(false);
        if (webView != null) {
            this.webView.setVisibility(View.VISIBLE);
        }
        if (customViewContainer != null) {
            customViewContainer.removeAllViews();
            customViewContainer.setVisibility(View.GONE);
        }
        if (fullScreenListener != null) {
            fullScreenListener.onToggle(false);
        }
        if (customViewCallback != null && needCallback) {
            customViewCallback.onCustomViewHidden();
        }
        // The flag and the callback are reset even when needCallback is false, so a later exit
        // cannot fire a stale callback.
        customViewShowing = false;
        customViewCallback = null;
    }

    public boolean isCustomViewShowing() {
        return customViewShowing;
    }

    public void setFileChooserListener(SodaWebView.FileChooserListener listener) {
        this.fileChooserListener = listener;
    }

    public void setFullscreenEnabled(boolean fullscreenEnabled) {
        this.fullscreenEnabled = fullscreenEnabled;
    }

    public void setCustomViewContainer(@NonNull ViewGroup customViewContainer) {
        this.customViewContainer = customViewContainer;
    }

    public void setFullScreenListener(ToggleListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setErrorListener(SodaWebView.WebPageErrorListener mErrorListener) {
        this.errorListener = mErrorListener;
    }

    @Keep
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooser(valueCallback);
        }
    }

    @Keep
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooser(valueCallback);
        }
    }

    @Override
    @Keep
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooser(uploadFile);
        }
    }

    /**
     * Returns true whether or not a listener is set, so the WebView never falls back to its own
     * chooser.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (fileChooserListener != null) {
            fileChooserListener.onShowFileChooser(filePathCallback, fileChooserParams);
        }
        return true;
    }

    /**
     * 隐藏自定义视图.<br/>
     */
    @Override
    public void onHideCustomView() {
        // The exit runs before super and does not invoke the stored callback.
        exitCustomView(false);
        super.onHideCustomView();
    }

    /**
     * 显示自定义视图.<br/>
     *
     * @param view       自定义视图
     * @param callback   隐藏自定义视图时使用的回调
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // When fullscreen is disabled, no field or view changes and only super runs.
        if (fullscreenEnabled) {
            setFullscreen(true);
            if (this.webView != null) {
                this.webView.setVisibility(View.GONE);
            }
            if (customViewContainer != null) {
                customViewContainer.setVisibility(View.VISIBLE);
                customViewContainer.addView(view);
            }
            if (fullScreenListener != null) {
                fullScreenListener.onToggle(true);
            }
            customViewCallback = callback;
            customViewShowing = true;
        }
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // 仅白名单域名允许本次定位请求，不保存授权
        BusinessAgent agent = SodaFusionEngine.getBusinessAgent();
        // An origin is allowed only when a BusinessAgent exists and reports it as whitelisted;
        // with no WebView, a null context is passed to the check.
        boolean allow = agent != null && agent.isWhiteUrl(webView != null ? webView.getContext() : null, origin);
        callback.invoke(origin, allow, false);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (errorListener != null) {
            errorListener.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        if (view instanceof SodaWebView) {
            // 只有在竖屏状态才默认显示alert,横屏状态下由使用端处理
            if (view.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                ((SodaWebView) view).showAlert(message);
            }
        }
        // The alert is confirmed at once, so the page script continues without waiting for the
        // user; in landscape nothing is shown, but the alert is still confirmed.
        result.confirm();
        return super.onJsAlert(view, url, message, result);
    }
}
