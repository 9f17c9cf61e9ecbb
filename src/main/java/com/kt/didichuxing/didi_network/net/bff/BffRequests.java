/*
 * Sends a BFF call through Bff.call and passes its result to an AudioPlayer listener: a success
 * arrives as a JSON string, a failure as the fixed text "Connect error". getInstance lazily
 * creates one shared instance. Each request builds its own callback object with a counter. For an
 * id that BffWhitelist reports as whitelisted, only the first callback of that request reaches the
 * listener; for any other id, every callback passes on.
 */
package com.kt.didichuxing.didi_network.net.bff;

import android.content.Context;

import com.android.didi.bfflib.Bff;
import com.android.didi.bfflib.IBffProxy;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kt.didichuxing.didi_network.net.AudioPlayer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * BffRequests
 * bff请求处理
 */
public class
BffRequests {

    public static BffRequests instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static BffRequests getInstance() {
        if (instance == null) {
            instance = new BffRequests();
        }
        return instance;
    }

    /**
     * The body map is handed to the builder as the call parameters. The exception on failure is
     * not passed on, so the listener only ever sees the text "Connect error".
     */
    public void sendBffRequest(Context context, String bffId, Map<String, Object> body, final AudioPlayer listener) {
        Bff.call(new IBffProxy.Ability.Builder(context, bffId)
                .setParams(body)
                .setCallback(new RpcService.Callback<JsonObject>() {
                    // Counts callbacks for this single request only, because a new callback object
                    // is built on every sendBffRequest call.
                    private AtomicInteger callbackTimes = new AtomicInteger(0);

                    // 白名单内的 bffId 只回调一次
                    private boolean notAllowCallback(String bffId) {
                        // Both handlers raise the count before this check, so the first callback
                        // sees 1 and always passes. A second callback sees 2 and is dropped only
                        // if the id is still whitelisted, which is checked again each time.
                        return callbackTimes.get() > 1 && BffWhitelist.isWhitelisted(bffId);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        callbackTimes.incrementAndGet();
                        new StringBuilder().append("NetWorkUniNativeImpl sendBffRequest error bffId = ").append(bffId)
                                .append(" times = ").append(callbackTimes.get());
                        if (!notAllowCallback(bffId)) {
                            listener.onReceiveError("Connect error");
                        }
                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        callbackTimes.incrementAndGet();
                        new StringBuilder().append("NetWorkUniNativeImpl sendBffRequest success bffId = ").append(bffId)
                                .append(" times = ").append(callbackTimes.get());
                        if (!notAllowCallback(bffId)) {
                            // The JsonObject is turned back into a string with Gson before it is
                            // delivered.
                            String responseStr = new Gson().toJson(jsonObject);
                            listener.onReceiveResponse(responseStr);
                        }
                    }
                }).build());
    }
}
