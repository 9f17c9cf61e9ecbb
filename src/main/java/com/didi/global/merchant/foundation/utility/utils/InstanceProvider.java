package com.didi.global.merchant.foundation.utility.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 按类提供进程内的单个实例，首次取用时以无参构造创建
 */
public final class InstanceProvider {
    private static final ConcurrentHashMap<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private InstanceProvider() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        return (T) INSTANCES.computeIfAbsent(clazz, c -> {
            try {
                return c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + c.getName(), e);
            }
        });
    }
}
