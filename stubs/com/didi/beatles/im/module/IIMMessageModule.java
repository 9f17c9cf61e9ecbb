// Stand-in for the IM SDK's message store of the chats synced from the IM server (a host).
package com.didi.beatles.im.module;

import com.didi.beatles.im.plugin.IMPluginDBSearchCallBack;
import com.didi.beatles.im.plugin.IMPluginDbCallBack;

public interface IIMMessageModule {
    void loadHistoryMessageByMid(long sid, long mid, int count, IMPluginDBSearchCallBack.SEARCHMODE mode,
                                 IMPluginDBSearchCallBack callback);

    void updateDataByPluginId(long sid, long mid, int pluginId, String data, IMPluginDbCallBack callback);

    void insertOrReplacePlugin(long sid, long mid, String plugin, IMPluginDbCallBack callback);
}
