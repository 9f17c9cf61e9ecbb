package com.didi.onekeyshare.callback;

import com.didi.onekeyshare.entity.SharePlatform;

public interface ICallback {

    interface IPlatformShareCallback {
        void onComplete(SharePlatform sharePlatform);

        void onError(SharePlatform sharePlatform);

        void onCancel(SharePlatform sharePlatform);
    }

    interface IPlatformShareCallback2 extends IPlatformShareCallback {
        void onError(SharePlatform sharePlatform, int errorCode);
    }
}
