// Stand-in for the IM SDK's listener of the session store (sessions load and change there).
package com.didi.beatles.im.module;

import com.didi.beatles.im.module.entity.IMSession;

import java.util.List;

public interface IMSessionCallback {
    void onSessionLoad(List<IMSession> sessions);

    void onSessionOptionResult(List<IMSession> sessions, int status);

    void onSessionStatusUpdate(List<IMSession> sessions);
}
