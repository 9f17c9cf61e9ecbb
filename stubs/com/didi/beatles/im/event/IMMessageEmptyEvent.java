// Stand-in for an IM SDK chat-page event, posted on EventBus.
package com.didi.beatles.im.event;

import java.util.List;

import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.module.entity.IMSession;

public class IMMessageEmptyEvent {

}
