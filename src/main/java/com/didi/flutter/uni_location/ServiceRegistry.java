/*
 * Static registry used by the channel setup: it stores services by class or interface name for
 * getService and sets up the dispose channel once under its flag.
 */
package com.didi.flutter.uni_location;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry{
    public static Map<String, Object> services = new HashMap<>();
    public static boolean initialized;
    public static <T> T getService(Class<T> clazz){
        return (T)services.get(clazz.getName());
    }

    public static void initChannels(BinaryMessenger messenger){
        if(!initialized){
            DisposeChannelHandler.initDisposeChannel(messenger);
            initialized = true;
        }
    }

    /**
     * Keys by the first interface the class itself declares, such as UniLocationService for
     * UniLocationServiceImpl.
     */
    public static void register(Object object){
        if(object.getClass().getInterfaces().length == 0){
            services.put(object.getClass().getName(), object);
        }else{
            services.put(object.getClass().getInterfaces()[0].getName(), object);
        }
    }
}
