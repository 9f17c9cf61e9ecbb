// Stand-in for the hybrid web container SDK's web view: a WebView that hands its page's JS modules their container.
package com.didi.onehybrid.container;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.jsbridge.JavascriptBridge;

import java.util.HashMap;
import java.util.Map;

public class FusionWebView extends WebView implements HybridableContainer {

    private final Map<Class<?>, Object> bridges = new HashMap<>();
    private UpdateUIHandler updateUIHandler;
    private final JavascriptBridge javascriptBridge = new JavascriptBridge(this);
    private final FusionRuntimeInfo fusionRuntimeInfo = new FusionRuntimeInfo();

    public FusionWebView(Context context) {
        super(context);
        addJavascriptInterface(javascriptBridge, JavascriptBridge.JS_INTERFACE_NAME);
    }

    public FusionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(javascriptBridge, JavascriptBridge.JS_INTERFACE_NAME);
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public FusionWebView getWebView() {
        return this;
    }

    @Override
    public UpdateUIHandler getUpdateUIHandler() {
        return updateUIHandler;
    }

    public void setUpdateUIHandler(UpdateUIHandler handler) {
        this.updateUIHandler = handler;
    }

    /** The page's module of the given class, made once with this view as its container. */
    public synchronized Object getJsBridge(Class<?> moduleClass) {
        Object bridge = bridges.get(moduleClass);
        if (bridge == null && moduleClass != null) {
            try {
                bridge = moduleClass.getConstructor(HybridableContainer.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                return null;
            }
            bridges.put(moduleClass, bridge);
        }
        return bridge;
    }

    public FusionRuntimeInfo getFusionRuntimeInfo() {
        return fusionRuntimeInfo;
    }

    public JavascriptBridge getJavascriptBridge() {
        return javascriptBridge;
    }

    public void appendUserAgent(String tag) {
        getSettings().setUserAgentString(getSettings().getUserAgentString() + " " + tag);
    }

    /** Goes back in the page's history when it can. */
    public boolean tryGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void pause() {
        onPause();
    }
}
