// Stand-in for the IM SDK's empty session listener, for callers that want one event only.
package com.didi.beatles.im.module;

import com.didi.beatles.im.module.entity.IMSession;

import java.util.List;

public abstract class IMSessionCallbackAdapter implements IMSessionCallback {
    @Override
    public void onSessionLoad(List<IMSession> sessions) {
    }

    @Override
    public void onSessionOptionResult(List<IMSession> sessions, int status) {
    }

    @Override
    public void onSessionStatusUpdate(List<IMSession> sessions) {
    }
}
