package com.didi.beatles.im.plugin;

import com.didi.beatles.im.protocol.other.IMFloatBarTopService;

import spi.ServiceLoaderUtil;

/**
 * Finds the float bar a chat names among the float-bar services the app provides.
 */
public final class IMFloatBarTopFactory {

    private IMFloatBarTopFactory() {
    }

    public static IMFloatBarTopService getIMFloatBarTopService(String pluginId) {
        for (IMFloatBarTopService service : ServiceLoaderUtil.getAllServices(IMFloatBarTopService.class)) {
            if (service != null && service.getPluginId() != null && service.getPluginId().equals(pluginId)) {
                return service;
            }
        }
        return null;
    }
}
