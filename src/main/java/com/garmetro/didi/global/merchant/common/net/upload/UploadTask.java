/*
 * Holds an enqueued OkHttp call so the upload can be cancelled; if the call is null, cancel does
 * nothing.
 */
package com.garmetro.didi.global.merchant.common.net.upload;

import okhttp3.Call;

/**
 * 描述：上传任务控制器
 */
public class UploadTask {
    public Call call;

    public UploadTask(Call call) {
        this.call = call;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
