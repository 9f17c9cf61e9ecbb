/*
 * Wraps an upload's OkHttp Call so callers can cancel it; with a null call cancel does nothing.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.file_upload;

import okhttp3.Call;

/**
 *  @功能描述 取消请求图片上传的包装类
 */
public class ImageRequestCall {

    private Call mCall;

    public ImageRequestCall(Call call) {
        this.mCall = call;
    }

    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
