// Stand-in for the IM SDK's message store of the chats synced from the IM server (a host).
package com.didi.beatles.im.module;

import com.didi.beatles.im.api.entity.IMBaseResponse;
import com.didi.beatles.im.api.entity.IMComplainMsgInfo;
import com.didi.beatles.im.api.entity.IMComplainSubmitData;
import com.didi.beatles.im.api.entity.IMComplainTypeResponse;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.net.IMNetCallback;
import com.didi.beatles.im.plugin.IMPluginDBSearchCallBack;
import com.didi.beatles.im.plugin.IMPluginDbCallBack;

import java.util.List;

public interface IIMMessageModule {
    void loadHistoryMessageByMid(long sid, long mid, int count, IMPluginDBSearchCallBack.SEARCHMODE mode,
                                 IMPluginDBSearchCallBack callback);

    void updateDataByPluginId(long sid, long mid, int pluginId, String data, IMPluginDbCallBack callback);

    void insertOrReplacePlugin(long sid, long mid, String plugin, IMPluginDbCallBack callback);

    void getComplainTypeAndContent(IMBusinessParam param, IMNetCallback<IMComplainTypeResponse> callback);

    void submitComplain(IMComplainSubmitData data, String remark, List<Integer> typeIds,
                        List<IMComplainMsgInfo> messages, IMNetCallback<IMBaseResponse> callback);
}
