/*
 * Static holders for the network config, log reporter and network monitor, filled by
 * LoginBaseFacade.applyConfig and read through the getters. Each getter returns null until its
 * setter runs, and any later set replaces the value for every reader.
 */
package com.didi.unifylogin.base.api;

import com.didi.unifylogin.base.log.LogReporter;
import com.didi.unifylogin.base.net.NetConfig;
import com.didi.unifylogin.base.net.NetMonitor;

public class ServiceLocator {

    public static NetConfig netConfig;
    public static LogReporter logReporter;
    public static NetMonitor netMonitor;

    /**
     * 获取日志上报器
     */
    public static LogReporter getLogReporter() {
        return logReporter;
    }

    public static NetMonitor getNetMonitor() {
        return netMonitor;
    }

    public static NetConfig getNetConfig() {
        return netConfig;
    }

    public static void setLogReporter(LogReporter logReporter) {
        ServiceLocator.logReporter = logReporter;
    }

    public static void setNetMonitor(NetMonitor netMonitor) {
        ServiceLocator.netMonitor = netMonitor;
    }

    public static void setNetConfig(NetConfig netConfig) {
        ServiceLocator.netConfig = netConfig;
    }
}
