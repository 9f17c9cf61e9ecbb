/*
 * Same registry as ApolloServiceRegistry but with its own map and flag. Both call
 * CallbackDisposeManager, whose own flag keeps the dispose channel to one handler.
 */
package com.didi.flutter.uni_apollo;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry {

    public static Map<String, Object> instances = new HashMap<>();
    public static boolean initialized = false;

    public static <T> T getInstance(Class<T> clazz) {
        return (T) instances.get(clazz.getName());
    }

    public static void initChannels(BinaryMessenger messenger) {
        if(!initialized)
        {
            CallbackDisposeManager.registerDisposeChannel(messenger);
            initialized = true;
        }
    }

    /**
     * getInterfaces lists only interfaces the concrete class declares directly; those of
     * superclasses are not considered.
     */
    public static void registerInstance(Object value) {
        Class<?>[] présentInterfaces = value.getClass().getInterfaces();
        if(présentInterfaces.length == 0)
        {
            instances.put(value.getClass().getName(), value);
        }
        else
        {
            instances.put(value.getClass().getInterfaces()[0].getName(), value);
        }
    }

}
