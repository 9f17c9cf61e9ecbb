/*
 * Posts a JSON body to a URL on a shared cached thread pool and reports the outcome to a listener.
 * postAsync queues the first attempt, and post makes one blocking request and turns its status and
 * body into a PreheatingResponse. post then reports success, queues a delayed retry on the same
 * pool or, after the last retry, reports failure with an empty response.
 */
package com.didi.security.external;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpPoster {
    // 线程池，当线程空闲 1 分钟时会终止线程
    public static ExecutorService executor = Executors.newCachedThreadPool();

    public static void postAsync(String endpoint, String reqContent, IPreheatingListener listener) {
        SecurityHelper.submitSafely(executor, () -> post(endpoint, reqContent, 0, listener));
    }

    /**
     * 发送 HTTP POST 请求，结果通过 listener 回调，失败时最多重试 3 次。
     */
    public static void post(String endpoint, String reqContent, int retryCount, IPreheatingListener listener) {
        PreheatingResponse response = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(endpoint);
            // 不走系统代理
            conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            url.toString();
            // 写入请求内容
            OutputStream os = conn.getOutputStream();
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            os.write(reqContent.getBytes());
            os.close();

            // 发送请求并获取响应码
            conn.connect();
            int statusCode = conn.getResponseCode();
            String respContent = null;
            // A body is read only on HTTP 200; any other status is passed to fromJson with a null
            // body.
            if (statusCode == 200) {
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                InputStream is = conn.getInputStream();
                int count = 0;
                while ((count = is.read(b)) > 0) {
                    content.write(b, 0, count);
                }
                is.close();
                respContent = content.toString();
            }

            response = PreheatingResponse.fromJson(statusCode, respContent);
        } catch (Exception e) {
            // Any network or parse error counts as status 0 and goes through the same apiCode
            // check and retry path.
            response = PreheatingResponse.fromJson(0, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        response.toString();

        // Success depends on the apiCode in the parsed body, not on the HTTP status alone.
        if (response.apiCode == 100000) {
            if (listener != null) {
                listener.onResult(true, response);
            }
        } else {
            // Delays grow as 3, 5 and 10 seconds. A failure at retryCount 0 waits 3 s and retries
            // as 1, the next failure waits 5 s and retries as 2, then 10 s as 3. A failure at 3
            // reports false, so there are at most four attempts.
            if (retryCount < 3) {
                final int sleepTime;
                if (retryCount == 0) {
                    sleepTime = 3;
                } else if (retryCount == 1) {
                    sleepTime = 5;
                } else {
                    sleepTime = 10;
                }
                // The sleep runs on a pool thread, so the caller of post is not blocked, but each
                // waiting retry holds one thread.
                SecurityHelper.submitSafely(executor, () -> {
                    SystemClock.sleep(sleepTime * 1000);
                    post(endpoint, reqContent, retryCount + 1, listener);
                });
            } else {
                if (listener != null) {
                    listener.onResult(false, new PreheatingResponse());
                }
            }
        }
    }
}
