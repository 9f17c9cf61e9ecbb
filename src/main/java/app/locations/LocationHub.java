/*
 * Keeps process-wide static state: a list of LoginProvider objects and an optional LogWriter.
 * Callers add and remove providers, look one up by module name, or drop those whose
 * isLoginAvailable() is false. The list is created only on the first successful add, so every
 * reader here treats a null list as empty.
 */
package app.locations;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationHub {
    public static List<LoginProvider> interceptors;
    public static LogWriter logger;

    /**
     * 设置日志输出
     * @param w 日志输出器
     */
    public static void setLogger(LogWriter w) {
        // A null writer is ignored, so any previously set logger stays in place.
        if (w != null)  LocationHub.logger = w;
    }

    /**
     * 添加拦截器
     * @param it 拦截器
     */
    public static void addInterceptor(LoginProvider it) {
        if (it == null) return;
        if (interceptors == null) interceptors = new ArrayList<>();
        interceptors.add(it);
    }

    /**
     * 获取已添加的拦截器
     * @return 内部的拦截器列表，未添加过时为 null
     */
    public static List<LoginProvider> getInterceptors() {
        // Returns the live list, not a copy, so changes made through it change the registry.
        return interceptors;
    }

    /**
     * 移除拦截器
     * @param it 待移除的拦截器
     */
    public static void removeInterceptor(LoginProvider it) {
        if (interceptors == null) return;
        interceptors.remove(it);
    }

    /**
     * Returns the first provider, in insertion order, whose module name matches exactly and whose
     * login is available. A matching provider with login unavailable is passed over, and an empty
     * name or no list gives null.
     */
    public static LoginProvider findInterceptor(String name) {
        if (TextUtils.isEmpty(name) || interceptors == null) return null;
        for (LoginProvider it : interceptors) {
            if (name.equals(it.getModuleName()) && it.isLoginAvailable())
                return it;
        }
        return null;
    }

    /**
     * True as soon as any registered provider reports login available; false for a null or empty
     * list.
     */
    public static boolean hasActiveInterceptor() {
        if (interceptors == null) return false;
        for (LoginProvider it : interceptors) {
            if (it.isLoginAvailable()) return true;
        }
        return false;
    }

    /**
     * Builds a new list and swaps the field instead of removing while iterating. A list obtained
     * earlier from getInterceptors() keeps its old contents.
     */
    public static void removeInactive() {
        if (interceptors == null || interceptors.size() <= 0) return;
        List<LoginProvider> ls = new ArrayList<>();
        for (LoginProvider it : getInterceptors()) {
            if (it.isLoginAvailable()) ls.add(it);
        }
        interceptors = ls;
    }

    public static void log(String msg) {
        // Messages are dropped silently when no logger is set or the text is null or empty.
        if (logger == null || TextUtils.isEmpty(msg)) return;
        logger.addLogWithTab(msg);
    }
}
