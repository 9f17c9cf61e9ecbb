// Stand-in for the analytics SDK's bridge to the optional prism module: calls a static method when the class is present.
package com.didichuxing.omega.sdk.common.utils;

import java.lang.reflect.Method;

public class PrismUtil {

    public static final String PACKAGE = "com.xiaojuchefu.prism.monitor.";

    public static Object invoke(String className, String methodName, Object... args) {
        try {
            Class<?> type = Class.forName(PACKAGE + className);
            for (Method method : type.getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    return method.invoke(null, args);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
        return null;
    }
}
