package com.didi.soda.router;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.SkeletonActivity;
import com.didi.drouter.meta.MetaDetail;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import app.router.RouterStore;

/**
 * Opens routes: a path or url is resolved to a class through the route table (ClassResolver), the
 * interceptors that the class's PageRoute annotation names may take it over, and otherwise the
 * handler registered for the url's scheme and host opens it.
 */
public final class Router2 {

    public static final String TAG = "Router2";
    public static final String WEB_ROUTE = "diRouter#webview";
    public static final String RESOLVER_CLASS = "com.didi.soda.router.ClassResolver";
    public static final String ROUTER_MODULE = "app";

    public static String defaultScheme = "";
    public static RouteListener routeListener;
    public static final Map<String, RouteHandler> handlers = new LinkedHashMap<>();

    /**
     * Looks a route key up in the route table.
     */
    public static Function<String, Class<?>> resolver = Router2::resolveFromTable;

    private Router2() {
    }

    public static void init(String scheme, RouteListener listener) {
        defaultScheme = scheme != null ? scheme : "";
        routeListener = listener;
    }

    public static void register(String scheme, RouteHandler handler) {
        synchronized (handlers) {
            handlers.remove(scheme);
            handlers.put(scheme, handler);
        }
    }

    public static Request.Builder getInstance() {
        return new Request.Builder();
    }

    public static Request.Builder request() {
        return new Request.Builder();
    }

    public static Request.Builder build() {
        return new Request.Builder();
    }

    public static Request.Builder newRequest() {
        return new Request.Builder();
    }

    public static Request.Builder builder() {
        return new Request.Builder();
    }

    public static Request.Builder newBuilder() {
        return new Request.Builder();
    }

    public static Request.Builder newRequestBuilder() {
        return new Request.Builder();
    }

    public static Request.Builder create() {
        return new Request.Builder();
    }

    static void open(@NonNull final Request.Builder builder, @Nullable final RouterCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> open(builder, callback));
            return;
        }
        RouterChain chain = route(builder);
        if (routeListener != null) {
            routeListener.onRoute(chain);
        }
        if (callback != null) {
            callback.onResponse(chain);
        }
    }

    @NonNull
    static RouterChain route(@NonNull Request.Builder builder) {
        String path = builder.path != null ? builder.path.trim() : "";
        String url = path.contains("://") ? path : defaultScheme + "/" + UriUtils.trimSlashes(path);
        Uri uri = Uri.parse(url);
        boolean web = "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
        String key = web ? WEB_ROUTE : UriUtils.trimSlashes(uri.getPath() != null ? uri.getPath() : "");

        Bundle extras = new Bundle();
        if (!web) {
            String query = UriUtils.extractQuery(url);
            if (query != null) {
                UriUtils.parseQueryInto(query, extras);
            }
        }
        extras.putAll(builder.extras);

        Class<?> target = resolver.apply(key);
        Request request = new Request(url, key, target, extras, builder.caller);
        RouterChain chain = new RouterChain(request);
        if (target == null) {
            chain.fail(RouterChain.CODE_NOT_FOUND, "no route for " + url);
            return chain;
        }
        for (RouterInterceptor interceptor : interceptorsOf(target)) {
            if (interceptor.intercept(request, chain)) {
                chain.intercepted = true;
                chain.success = true;
                return chain;
            }
        }
        RouteHandler handler = handlerFor(url);
        if (handler == null) {
            chain.fail(RouterChain.CODE_NO_HANDLER, "no handler for " + url);
            return chain;
        }
        chain.success = true;
        if (handler instanceof SkeletonActivity && ((SkeletonActivity) handler).state == null) {
            // an activity still in its onCreate takes the request once its creation is over
            new Handler(Looper.getMainLooper()).post(() -> handler.handle(request, chain));
            return chain;
        }
        handler.handle(request, chain);
        return chain;
    }

    /**
     * The class the route table holds for the key; the table is compiled with the app's pages. A
     * build without it reads the route table that RouterStore loads.
     */
    @Nullable
    static Class<?> resolveFromTable(String key) {
        try {
            Class<?> resolverClass;
            try {
                resolverClass = Class.forName(RESOLVER_CLASS);
            } catch (ClassNotFoundException e) {
                RouterStore.loadRouters(ROUTER_MODULE);
                MetaDetail detail = RouterStore.getPathMeta(key);
                return detail != null ? detail.getTargetClass() : null;
            }
            Method method = resolverClass.getMethod("resolveClass", String.class);
            return (Class<?>) method.invoke(null, key);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "route table unavailable", e);
            return null;
        }
    }

    /**
     * New instances of the interceptors named by the target's PageRoute (or Route) annotation, in order.
     */
    @NonNull
    static List<RouterInterceptor> interceptorsOf(@NonNull Class<?> target) {
        List<RouterInterceptor> interceptors = new ArrayList<>();
        for (Annotation annotation : target.getAnnotations()) {
            String name = annotation.annotationType().getSimpleName();
            if (!"PageRoute".equals(name) && !"Route".equals(name)) {
                continue;
            }
            try {
                Class<?>[] classes = (Class<?>[]) annotation.annotationType().getMethod("interceptors").invoke(annotation);
                for (Class<?> cls : classes) {
                    interceptors.add((RouterInterceptor) cls.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "cannot make the interceptors of " + target.getName(), e);
            }
        }
        return interceptors;
    }

    /**
     * The handler registered for the start of the url; for a url of no registered scheme, the last
     * one registered.
     */
    @Nullable
    static RouteHandler handlerFor(String url) {
        synchronized (handlers) {
            RouteHandler last = null;
            for (Map.Entry<String, RouteHandler> entry : handlers.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && url.startsWith(entry.getKey())) {
                    return entry.getValue();
                }
                last = entry.getValue();
            }
            return last;
        }
    }
}
