/*
 * Mutable settings read field by field by LoginBaseFacade.applyConfig. The flags default to false,
 * hostUrl to an empty string, and the three service references to null.
 */
package com.didi.unifylogin.base.api;

import com.didi.unifylogin.base.log.LogReporter;
import com.didi.unifylogin.base.net.NetConfig;
import com.didi.unifylogin.base.net.NetMonitor;

public class LoginConfig2 {

    /** 是否是调试模式 */
    public boolean isDebugMode = false;

    /** 是否是测试环境 */
    public boolean isTestEnv = false;

    /** 是否是海外环境 */
    public boolean isOverseas = false;

    public String hostUrl = "";

    public LogReporter logReporter;

    public NetMonitor netMonitor;

    public NetConfig netConfig;

}
