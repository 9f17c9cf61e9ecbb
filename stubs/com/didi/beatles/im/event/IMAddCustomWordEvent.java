// Stand-in for an IM SDK chat-page event, posted on EventBus: a common word the user added.
package com.didi.beatles.im.event;

import com.didi.beatles.im.views.dialog.IMAddCommonWordDialog;

public class IMAddCustomWordEvent {
    public final IMAddCommonWordDialog.CustomWord customWord;

    public IMAddCustomWordEvent(IMAddCommonWordDialog.CustomWord customWord) {
        this.customWord = customWord;
    }
}
