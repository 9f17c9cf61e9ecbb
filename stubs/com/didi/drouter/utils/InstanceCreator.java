// Stands in for the router library's reflection helper that makes an instance.
package com.didi.drouter.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class InstanceCreator {

    /**
     * A new instance through the first public constructor that takes the given arguments.
     */
    public static Object newInstance(Class<?> type, Object... args)
            throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Object[] params = args == null ? new Object[0] : args;
        for (Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == params.length && accepts(types, params)) {
                return constructor.newInstance(params);
            }
        }
        throw new NoSuchMethodException(type.getName() + " has no constructor for " + params.length + " arguments");
    }

    private static boolean accepts(Class<?>[] types, Object[] params) {
        for (int i = 0; i < types.length; i++) {
            if (params[i] != null && !wrap(types[i]).isInstance(params[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
