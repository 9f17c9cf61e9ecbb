package com.alvotia.core;

import androidx.annotation.Nullable;

public interface StringCallback {
    /*
     * 字符串回调接口。
     *
     * @param response 回调返回的字符串，可能为 {@code null}
     */
    void onResult(@Nullable String response);
}
