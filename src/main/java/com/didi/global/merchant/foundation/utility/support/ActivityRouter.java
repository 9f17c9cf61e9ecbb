/*
 * Declares how callers start an activity from an intent, either plainly or for a result.
 */
package com.didi.global.merchant.foundation.utility.support;

import android.content.Intent;

public interface ActivityRouter {
    /**
     *
     * @param intent 事件
     */
    void start(Intent intent);

    /**
     *
     * @param intent 事件
     */
    void startForResult(Intent intent, int requestCode);

    int DEFAULT_REQUEST_CODE = 100;
}
