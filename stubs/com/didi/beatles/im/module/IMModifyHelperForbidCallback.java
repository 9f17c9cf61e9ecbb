// Stand-in for the IM SDK's answer to a change of a helper session's notifications.
package com.didi.beatles.im.module;

public interface IMModifyHelperForbidCallback {
    void onSucceed();

    void onFailed(String errMsg);
}
