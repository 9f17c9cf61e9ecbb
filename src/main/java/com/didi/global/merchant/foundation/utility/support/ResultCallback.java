package com.didi.global.merchant.foundation.utility.support;

/**
 * Receives the result content as a string.
 */
public interface ResultCallback {
    /**
     * 处理结果回调
     *
     * @param content 内容
     */
    void onResult(String content);
}
