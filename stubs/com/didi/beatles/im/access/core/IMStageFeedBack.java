// Stand-in for the IM SDK's hook on the stages of a chat page.
package com.didi.beatles.im.access.core;

import androidx.fragment.app.FragmentActivity;

public interface IMStageFeedBack {
    enum IMStage {
        IM_CLEAR_UN_READ_COUNT_AFTER
    }

    void onStage(FragmentActivity activity, IMStage stage, Object data);
}
