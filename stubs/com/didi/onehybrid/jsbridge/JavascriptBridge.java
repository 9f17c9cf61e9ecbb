// Stand-in for the hybrid web container SDK's JS bridge: the page's calls reach the exported modules' methods, and scripts go back into the page.
package com.didi.onehybrid.jsbridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.container.FusionWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;

public class JavascriptBridge {

    /** The name the page's JS reaches this bridge under: window.__fusion_bridge.invoke(...). */
    public static final String JS_INTERFACE_NAME = "__fusion_bridge";

    private static final String TAG = "JavascriptBridge";

    private final FusionWebView webView;

    public JavascriptBridge(FusionWebView webView) {
        this.webView = webView;
    }

    /**
     * A call from the page: the module and method by their exported names, the arguments as a JSON
     * array, and the id the reply goes back under. It runs on the main thread.
     */
    @JavascriptInterface
    public void invoke(String moduleName, String methodName, String args, String callbackId) {
        webView.post(() -> call(moduleName, methodName, args, callbackId));
    }

    /** Runs a script in the page; a "javascript:" prefix is dropped. */
    public void dispatch(String script) {
        final String js = script.startsWith("javascript:") ? script.substring("javascript:".length()) : script;
        webView.post(() -> webView.evaluateJavascript(js, null));
    }

    private void call(String moduleName, String methodName, String args, String callbackId) {
        JsCallback reply = new JsCallback(webView, callbackId);
        Class<?> moduleClass = FusionEngine.getExportModules().get(moduleName);
        Method method = moduleClass == null ? null : findMethod(moduleClass, methodName);
        Object module = method == null ? null : webView.getJsBridge(moduleClass);
        if (module == null) {
            reply.onCallback(error("no method " + moduleName + "." + methodName));
            return;
        }
        try {
            JSONArray array = args == null || args.isEmpty() ? new JSONArray() : new JSONArray(args);
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            boolean hasCallback = false;
            int next = 0;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == CallbackUtils.class) {
                    values[i] = new CallbackUtils(reply);
                    hasCallback = true;
                } else {
                    values[i] = convert(types[i], array.opt(next++));
                }
            }
            Object result = method.invoke(module, values);
            if (!hasCallback && method.getReturnType() != void.class) {
                reply.onCallback(result);
            }
        } catch (JSONException | ReflectiveOperationException | IllegalArgumentException e) {
            Log.w(TAG, "call " + moduleName + "." + methodName + " failed", e);
            reply.onCallback(error(String.valueOf(e)));
        }
    }

    /** The method exported under the name by @JsMethod or @JsBridgeMethod, else the public method of that name. */
    static Method findMethod(Class<?> moduleClass, String name) {
        Method byName = null;
        for (Method method : moduleClass.getMethods()) {
            JsMethod jsMethod = method.getAnnotation(JsMethod.class);
            JsBridgeMethod bridgeMethod = method.getAnnotation(JsBridgeMethod.class);
            if ((jsMethod != null && Arrays.asList(jsMethod.value()).contains(name))
                    || (bridgeMethod != null && Arrays.asList(bridgeMethod.value()).contains(name))) {
                return method;
            }
            if (byName == null && method.getName().equals(name) && method.getDeclaringClass() != Object.class) {
                byName = method;
            }
        }
        return byName;
    }

    private static Object convert(Class<?> type, Object value) {
        if (value == null || value == JSONObject.NULL) {
            return type == boolean.class ? Boolean.FALSE : type.isPrimitive() ? convert(type, 0) : null;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) value).intValue();
        }
        if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        }
        if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    private static JSONObject error(String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("errno", -1);
            json.put("msg", message);
        } catch (JSONException ignored) {
            // keys and a string can't fail
        }
        return json;
    }
}
