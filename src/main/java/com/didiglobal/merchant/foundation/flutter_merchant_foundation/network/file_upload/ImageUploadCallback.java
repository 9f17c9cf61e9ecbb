/*
 * ImageUploader delivers all three methods on the main thread.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.file_upload;

public interface ImageUploadCallback<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);

    void onProgress(int progress);
}
