/*
 * Keeps one process-wide object that repeatedly collects a session identifier through the native
 * security library, posts it to a host the native layer supplies, and writes the server's session
 * id back into the native layer. init stores the context once and calls enable, which sets running
 * and schedules checks on a main-looper Handler: one check two seconds later, and a background
 * callback that checks again once a day has passed since lastUpdateTime. Each check goes through
 * triggerCollectOnce, whose requesting flag lets only one collect-and-upload cycle run at a time.
 * The flag is cleared when a cycle succeeds, gives up after its retries, or is skipped in the
 * background. Failures and slow collections are reported as tracking events.
 */
package com.didi.security.uuid.newtoken;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.security.uuid.UuidCallback;
import com.didi.security.wireless.SecurityController;
import com.didi.security.wireless.SecurityLib;
import com.didichuxing.dfbasesdk.logupload2.AppMonitor;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.security.safecollector.WsgSecInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class DeviceTokenManager2 {
    public UuidCallback callback;

    public Handler handler = null;
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final String API_VERSION = "1.0.0";
    /**
     * 86,400,000 ms, which fits in an int, so the multiplication cannot overflow before it is
     * widened to long.
     */
    private static final long ONE_DAY_MS = 24 * 3600 * 1000;
    //运行中时触发一次sessionId上传
    public Runnable checkRunnable=new Runnable() {
        @Override
        public void run() {
            // Runnables queued before disable still run later, and this check makes them exit
            // without collecting.
            if(!running) {
                return;
            }
            triggerCollectOnce();
        }
    };
    /**
     * -1 means no check has run yet, and the background callback ignores it. The first delayed
     * check sets it to 0, and each upload attempt sets it to the current time unless it fails with
     * code 0 while the network is unavailable.
     */
    public long lastUpdateTime = -1;
    public Context context;

    public void setCallback(UuidCallback callback) {
        this.callback = callback;
    }

    /**
     * Set by triggerCollectOnce and cleared only by the collect/upload path, so a second trigger
     * during a cycle is dropped rather than queued.
     */
    public AtomicBoolean requesting = new AtomicBoolean(false);
    public volatile boolean running = false;
    public volatile boolean initialized = false;


    public static class SingletonClassInstance {
        private static final DeviceTokenManager2 INSTANCE = new DeviceTokenManager2();

        private SingletonClassInstance() {}

        public static DeviceTokenManager2 get() {
            return INSTANCE;
        }
    }

    public static DeviceTokenManager2 getInstance() {
        return DeviceTokenManager2.SingletonClassInstance.get();
    }

    /**
     * Each byte is split into its high and low nibble, and each nibble becomes one uppercase hex
     * digit, so the result is always 32 characters. For example, byte -1 gives (-1 >> 4) & 0xf =
     * 15 and -1 & 0xf = 15, so "FF", while byte 0x0A gives "0A". Returns null only if MD5 is
     * unavailable.
     */
    public static String md5Upper(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                hexString.append(Integer.toHexString((aMessageDigest >> 4) & 0xf).toUpperCase());
                hexString.append(Integer.toHexString(aMessageDigest & 0xf).toUpperCase());
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }



    public void init(Context context){
        // Only the first call while no context is stored has any effect, and later calls are
        // ignored even if they pass a different context.
        if(SingletonClassInstance.get().context == null){
            SingletonClassInstance.get().context = context;
            initialized = true;
            enable();
        }
    }
    public void enable() {
        synchronized (this) {
            // Before init stores a context this does nothing, so calling enable early has no
            // effect.
            if (context == null) {
                return;
            }
            running = true;
            // Because scheduleChecks returns once a handler exists, enabling again after disable
            // sets running but schedules nothing new.
            start();
        }
    }

    public void disable() {
        synchronized (this) {
            if (context == null) {
                return;
            }
            running = false;
            AppMonitor.getInstance().removeForegroundCallback("DeviceToken");
            trackFailure("-300000");

        }
    }

    public String getSessionId(){
        return SecurityLib.nativeGetSessionId();
    }
    //收集并上传sessionid
    public final void collectSessionId() {
        // An init time of 0 with the app in the background skips the whole cycle, and the flag is
        // released so a later trigger can start over.
        if(SecurityLib.getInitTime()==0){
            if (AppMonitor.getInstance().isBackground()) {
                requesting.set(false);
                return;
            }

        }
        int retriedCount=0;
        String collected;
        // Tries up to three collections and stops at the first non-null result. Each call is
        // timed: over 5 s reports "-500", and over 2 s up to 5 s reports "-200". If all three
        // return null, null is still uploaded.
        do{
            long s = System.currentTimeMillis();
            collected = com.didi.security.wireless.SecurityManager.collect("dmui_sessionid");
            long e = System.currentTimeMillis();
            if ((e - s) > 5 * 1000) {
                trackFailure("-500");
            } else if ((e - s) > 2 * 1000) {
                trackFailure("-200");
            }

            if (collected != null) {
                break;
            }
            retriedCount += 1;
        }while(retriedCount<3);
        uploadCollectedData(collected,0);

    }
    public final void uploadCollectedData(final String collectData,final int retriedCount) {
        //发送请求到服务器
        DeviceTokenResponse response = postCollectData(collectData);
        // Failures with code 0 while offline leave lastUpdateTime unchanged, so they do not push
        // back the next daily check.
        if(response.code != 0 || WsgSecInfo.isNetworkAvailable(context)){
            lastUpdateTime = System.currentTimeMillis();
        }
        // Success needs both code 100000 and a non-empty session id. Anything else goes to the
        // retry branch.
        if(response.code == 100000 && !TextUtils.isEmpty(response.sessionId)){
            SecurityLib.nativeSetServerSessionId(response.sessionId);
            SecurityLib.nativeUpdate2(null,null,null,SecurityLib.nativeGetSessionId());
            requesting.set(false);
        } else {
            // Allows three uploads in all. After attempt 0 fails it waits 3 s, after attempt 1 it
            // waits 5 s, and when attempt 2 fails it reports the response code and releases the
            // flag.
            if(retriedCount < 2) {
                final Runnable requestRunnable = new Runnable() {
                    @Override
                    public void run() {
                        uploadCollectedData(collectData, retriedCount + 1);
                    }
                };

                // The delay runs on the main looper, and the upload itself is handed back to the
                // SecurityController executor.
                Runnable delayedRunnable = new Runnable() {
                    @Override
                    public void run() {
                        SecurityController.getInstance().execute(requestRunnable);
                    }
                };


                int delay = retriedCount == 0 ? 3 : (retriedCount == 1 ? 5 : 10);
                handler.postDelayed(delayedRunnable,delay * 1000);

            } else {
                trackFailure(response.code + "");
                requesting.set(false);
            }
        }
    }
    /**
     * Posts {"data": data} as JSON. The sign query parameter is the uppercase MD5 of "data" + data
     * + "&" + SECRET_KEY.
     */
    public final DeviceTokenResponse postCollectData(String data) {
        HttpURLConnection connection = null;
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put("data", data);

            String requestParam = requestJson.toString();
            String signString = "data" + data + "&" + SECRET_KEY;
            String sign = md5Upper(signString);

            StringBuilder urlBuilder = new StringBuilder();
            // If the native host lookup throws, the library is marked as not initialized and the
            // URL starts with the path alone. new URL then throws for the missing protocol, and
            // the catch below returns parse(0, null).
            try {
                urlBuilder.append(SecurityLib.nativeGetHost());
            } catch (Throwable t) {
                SecurityLib.changNoInitState();
            }
            urlBuilder.append("dd_dfp_conf?")
                    .append("apiVersion=").append(API_VERSION)
                    .append("&appKey=").append(APP_KEY)
                    .append("&sign=").append(sign);
            URL url = new URL(urlBuilder.toString());
            // NO_PROXY makes the connection ignore any proxy configured on the device.
            connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(20 * 1000);
            connection.setReadTimeout(60 * 1000);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            os.write(requestParam.getBytes());
            os.close();
            connection.connect();

            int response = connection.getResponseCode();
            String result = null;
            // The body is read only for HTTP 200. Other statuses reach parse with a null result.
            if (response == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = null;
                ByteArrayOutputStream resultBuilder = new ByteArrayOutputStream();
                byte data2[] = new byte[1024];
                int len = 0;
                inputStream = connection.getInputStream();
                while ((len = inputStream.read(data2)) > 0) {
                    resultBuilder.write(data2, 0, len);
                }
                inputStream.close();
                result = new String(resultBuilder.toByteArray());
            }
            return DeviceTokenResponse.parse(response, result);
        } catch (Exception e) {
            return DeviceTokenResponse.parse(0, null);
        }finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    //触发一次sessionId上传
    public final void triggerCollectOnce(){
        // Only the caller that flips the flag from false to true starts a cycle, and concurrent
        // triggers return without doing anything.
        if(requesting.compareAndSet(false, true)){
            SecurityController.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    collectSessionId();
                }
            });
        }
    }

    public final void start() {
        scheduleChecks();
    }

    public final void scheduleChecks() {
        // The handler doubles as a once-only marker, so callbacks and the first check are
        // registered at most once per process.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        } else {
            return;
        }

        AppMonitor.getInstance().addBackgroundCallback("DeviceToken", new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }

                if (lastUpdateTime < 0) {
                    return;
                }
                long time = System.currentTimeMillis();
                long delta = time - lastUpdateTime;

                // Any background event less than a day after the last update is ignored.
                if (delta < ONE_DAY_MS) {
                    return;
                }

                SecurityController.getInstance().execute(checkRunnable);
            }
        });

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                // Setting 0 lets the background callback run later checks. Until an upload attempt
                // stores a real time, the delta from 0 is far above one day, so the next
                // background event triggers again.
                lastUpdateTime = 0;
                SecurityController.getInstance().execute(checkRunnable);
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    /**
     * Sends a failure event with the fixed SDK version string and the code. The rid is added only
     * if the native call succeeds, and otherwise the event is sent without it.
     */
    public void trackFailure(String code){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("sdkversion", "5.81.0");
        params.put("code", code);
        try {
            params.put("rid", SecurityLib.nativeGetRid());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        Omega.trackEvent("tech_wsg_did_generate_failed2", params);
    }
}
