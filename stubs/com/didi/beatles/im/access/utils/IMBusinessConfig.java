// Stand-in for the IM SDK's settings of one business's chat pages.
package com.didi.beatles.im.access.utils;

import android.app.Activity;
import android.view.View;

import com.didi.beatles.im.module.IMEmojiModule;
import com.didi.beatles.im.module.entity.IMSession;
import com.didi.beatles.im.utils.IMLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    /** The emoji sets of a business, as the IM server lists them. */
    public interface EmojiListCallback {
        void onEmojiList(List<IMEmojiModule> modules);
    }

    /** This app's chats send no emojis. */
    public boolean isShowEmoji() {
        return false;
    }

    public void getIMEmojiList(String key, int businessId, EmojiListCallback callback) {
        callback.onEmojiList(new ArrayList<>());
    }

    /** The quick replies of the business's config, those of all its scenes. */
    public ArrayList<String> getQuickMessages(String orderId, int businessId) {
        return configListener != null ? configListener.onQuickMessageLoaded(null) : null;
    }

    /** The "more" button of the bottom bar shows only with plugins registered. */
    public boolean isShowExtendIcon() {
        return !pluginList.isEmpty();
    }

    /** The chat page's own bottom bar is used. */
    public String getBottomBarClass() {
        return null;
    }

    public boolean isShowPeerAvatar() {
        return true;
    }

    public boolean interceptMessageUrl(Activity activity, IMSession session, String url) {
        return false;
    }

    public int getCommonWordType() {
        return 0;
    }

    public void onClickPhone(Activity activity, String phoneNum) {
        IMLog.d("[onClickPhone] no call from the chat page");
    }

    public void onChatTitleRightIconClick(Activity activity, View rightView) {
        if (configShowIcon != null) {
            configShowIcon.onRightIconClick(activity);
        }
    }

    public void onShowOrClickFeedback(int type, Map<String, Object> params) {
        IMLog.d("[onShowOrClickFeedback] " + type + " " + params);
    }
}
