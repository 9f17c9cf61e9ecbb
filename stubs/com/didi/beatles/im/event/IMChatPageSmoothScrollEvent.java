// Stand-in for an IM SDK chat-page event, posted on EventBus.
package com.didi.beatles.im.event;

import java.util.List;

import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.module.entity.IMSession;

public class IMChatPageSmoothScrollEvent {
    private final int scrollHeight;

    public IMChatPageSmoothScrollEvent(int scrollHeight) {
        this.scrollHeight = scrollHeight;
    }

    public int getScrollHeight() {
        return scrollHeight;
    }
}
