package com.didi.security.external;

import androidx.annotation.Keep;

/**
 * @Description: 预热结果回调
 */
@Keep
public interface IPreheatingListener {

    /**
     * onResult
     *
     * @param isSuccess 结果是否成功
     * @param response  返回结果
     */
    void onResult(boolean isSuccess, PreheatingResponse response);
}
