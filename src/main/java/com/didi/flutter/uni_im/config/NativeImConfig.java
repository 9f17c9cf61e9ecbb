/*
 * Settings the host app supplies natively, read by the IM context, by engine setup and by
 * more-action building.
 */
package com.didi.flutter.uni_im.config;

import java.util.List;
import java.util.Map;

public class NativeImConfig {
    public int activityTheme;
    public Class<?> appMainClass;
    public boolean mainActivityAlive;
    public LinkHandler linkHandler;
    public Map<String, Integer> imResources;
    public Map<Integer, List<MoreActionConfig>> moreActions;
}
