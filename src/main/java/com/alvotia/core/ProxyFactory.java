/*
 * Builds java.lang.reflect proxies for an interface. The proxy's methods do no work, ignore their
 * arguments and hand back a fixed default result chosen by return type.
 */
package com.alvotia.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyFactory {

    public static final String NOT_INITIALIZED_MESSAGE = "The SDK must be initiated before calling this method.";

    public static <T> T createProxy(Class<T> interfaceToProxy, String notInitializedMessage, String returnType) {
        return createProxy(interfaceToProxy, createHandler(notInitializedMessage, returnType));
    }

    /**
     * Proxy.newProxyInstance throws IllegalArgumentException when the class is not an interface.
     * The proxy is defined in the interface's own class loader.
     */
    public static <T> T createProxy(Class<T> interfaceToProxy, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(interfaceToProxy.getClassLoader(),
                new Class[]{interfaceToProxy}, handler);
    }

    public static InvocationHandler createHandler(String notInitializedMessage,
                                                   final String returnType) {
        // Every proxied call returns the default value of its primitive return type, or null.
        return new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Class.toString gives bare names such as "int" for primitives, but "class
                // java.lang.Integer" or "interface ..." for other types. Boxed, object and void
                // returns therefore all reach the default branch.
                String methodReturnType = method.getReturnType().toString();

                switch (methodReturnType) {
                    case "boolean":
                        return false;
                    case "double":
                        return 0d;
                    case "float":
                        return 0f;
                    case "int":
                        return 0;
                    case "short":
                        return (short) 0;
                    case "byte":
                        return (byte) 0;
                    case "long":
                        return 0L;
                    default:
                        return null;
                }
            }
        };
    }
}
