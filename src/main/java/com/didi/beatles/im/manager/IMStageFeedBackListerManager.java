package com.didi.beatles.im.manager;

import androidx.fragment.app.FragmentActivity;

import com.didi.beatles.im.access.core.IMStageFeedBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's listeners to the stages of a chat page.
 */
public final class IMStageFeedBackListerManager {
    private static final List<IMStageFeedBack> LISTENERS = new CopyOnWriteArrayList<>();

    private IMStageFeedBackListerManager() {
    }

    public static void notifyListeners(FragmentActivity activity, IMStageFeedBack.IMStage stage, Object data) {
        for (IMStageFeedBack listener : LISTENERS) {
            listener.onStage(activity, stage, data);
        }
    }
}
