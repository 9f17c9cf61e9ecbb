/*
 * Receives an upload's result of type T, an error code with its message, or progress as a percent.
 */
package com.garmetro.didi.global.merchant.common.net.upload;

public interface UploadCallback<T> {
    void onSuccess(T t);

    void onFailure(int errno, String errmsg);

    void onProgress(int progress);
}
