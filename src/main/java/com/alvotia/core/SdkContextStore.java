/*
 * Configures a RequestConfig for the given base URL, using HttpUtils.acceptJsonHeaders as its
 * headers.
 */
package com.alvotia.core;

import android.content.Context;

public class SdkContextStore extends RequestConfig {

    public SdkContextStore(Context context, String baseURL) {
        super(context, baseURL);
        this.setHeaders(HttpUtils.acceptJsonHeaders());
    }

}
