package com.didichuxing.upgrade;

import com.didichuxing.bean.UpdateResponse;

/**
 * Result of one update check request.
 */
public interface RequestCallback {
    void onRequestFailed(int errorCode);

    void onRequestSuccess(UpdateResponse response);
}
