// Stand-in for the IM SDK's global settings fetched from the IM server (a host).
package com.didi.beatles.im.module;

import com.didi.beatles.im.api.entity.IMConfigResponse;
import com.didi.beatles.im.protocol.model.IMBottomGuideConfig;

import java.util.List;

public interface IIMGlobalModule {
    void loadGlobalConfig(boolean force);

    List<IMBottomGuideConfig> getBtmGuideConfigList(int businessId);

    /** What helper chats say when their notices are switched off or on; null until loaded. */
    IMConfigResponse.ForbidConfig getForbidConfig();
}
