// Stand-in for the IM SDK's settings of one business's chat pages.
package com.didi.beatles.im.access.utils;

import java.util.ArrayList;
import java.util.List;

public class IMBusinessConfig {
    private boolean needSceneCommonWord;
    private boolean showUsefulExpression;
    private String locationTopScheme;
    private ConfigLoadListener configListener;
    private ConfigLoadListener.IMConfigIMChatPageRightIconCallBack configShowIcon;
    private final List<Integer> pluginList = new ArrayList<>();

    public boolean isNeedSceneCommonWord() {
        return needSceneCommonWord;
    }

    public void setNeedSceneCommonWord(boolean needSceneCommonWord) {
        this.needSceneCommonWord = needSceneCommonWord;
    }

    public boolean isShowUsefulExpression() {
        return showUsefulExpression;
    }

    public void setShowUsefulExpression(boolean showUsefulExpression) {
        this.showUsefulExpression = showUsefulExpression;
    }

    public String getLocationTopScheme() {
        return locationTopScheme;
    }

    public void setLocationTopScheme(String locationTopScheme) {
        this.locationTopScheme = locationTopScheme;
    }

    public ConfigLoadListener getConfigListener() {
        return configListener;
    }

    public void setConfigListener(ConfigLoadListener configListener) {
        this.configListener = configListener;
    }

    public ConfigLoadListener.IMConfigIMChatPageRightIconCallBack getConfigShowIcon() {
        return configShowIcon;
    }

    public void setConfigShowIcon(ConfigLoadListener.IMConfigIMChatPageRightIconCallBack configShowIcon) {
        this.configShowIcon = configShowIcon;
    }

    public List<Integer> getPluginList() {
        return pluginList;
    }

    public void registerPlugin(int pluginId) {
        if (!pluginList.contains(pluginId)) {
            pluginList.add(pluginId);
        }
    }
}
