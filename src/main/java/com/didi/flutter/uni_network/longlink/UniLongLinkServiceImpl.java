/*
 * Bridges the PushClient singleton to Flutter callbacks. SDK connection and receive events arrive
 * on SDK threads, are turned into model objects and posted to the main looper, then fanned out to
 * each callback registered for that event or push key. Requests from Dart go the other way, with
 * PushRequestModel fields converted into a PushRequest. Register and unregister calls are paired
 * by name, and a key's SDK listener exists only while that key has at least one callback.
 */
package com.didi.flutter.uni_network.longlink;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import manageruniapi.UniCallback;

import com.didi.flutter.uni_network.longlink.config.PushResponseConverter;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushConnResult;
import com.didi.sdk.push.PushConnectionListener;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushReceiveListener;
import com.didi.sdk.push.PushRequest;
import com.didi.sdk.push.PushResponse;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One SDK connection listener is shared by all connect callbacks, and one receive listener per
 * push key is shared by that key's callbacks. SDK registrations are made on first use and dropped
 * when the last callback leaves. The per-key message callback map is concurrent because SDK threads
 * read it. The other maps are plain HashMaps with no locking.
 */
@SuppressWarnings("PMD.AvoidReassigningParameters")
public class UniLongLinkServiceImpl implements UniLongLinkService {

    /**
     * Connect callbacks keyed by callbackName; a second registration under an existing name is
     * ignored.
     */
    public Map<String, UniLongLinkService.OnRegisterAndroidConnectListenerCallback> androidConnectCallbacks = new HashMap<>();
    /**
     * The outer key is the push key; each inner map holds that key's message callbacks by name.
     */
    public Map<Long, Map<String, UniLongLinkService.OnRegisterMessageListenerCallback>> messageCallbacks = new ConcurrentHashMap<>();
    /**
     * The SDK listener object for each push key, kept so the same instance can be passed to
     * unregisterMessageListener.
     */
    public Map<Long, RealPushReceiveListener> pushReceiveListeners = new HashMap<>();

    /**
     * Null until the first connect registration, and null again after the last connect callback is
     * removed.
     */
    public RealPushConnectionListener connectionListener;

    /**
     * Bound to the main looper so that every callback runs on the Android main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return UniLongLinkServiceImpl.mainHandler;
    }


    public class RealPushConnectionListener implements PushConnectionListener {
        @Override
        public void onConnection(final PushConnResult pushConnResult) {
            // The SDK thread only posts; the map is read and the callbacks run on the main thread.
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (androidConnectCallbacks != null && !androidConnectCallbacks.isEmpty()) {
                        // With a null SDK result, the model keeps codes of 0 and a null extraMsg.
                        ConnectionResultModel result = new ConnectionResultModel();
                        if (pushConnResult != null) {
                            result.setReturnCode(pushConnResult.getRetCode());
                            result.setSubCode(pushConnResult.getSubCode());
                            result.setExtraMsg(pushConnResult.getExtraMsg());
                        }
                        for (String key : androidConnectCallbacks.keySet()) {
                            UniLongLinkService.OnRegisterAndroidConnectListenerCallback callback = androidConnectCallbacks.get(key);
                            if (callback != null) {
                                callback.onEvent(result);
                            }
                        }
                    }
                }
            });
        }
    }

    public class RealPushReceiveListener implements PushReceiveListener {
        /**
         * The app push key this listener was registered for, used to find its callbacks.
         */
        long pushKey;

        public RealPushReceiveListener(long pushKey) {
            this.pushKey = pushKey;
        }

        @Override
        public void onReceive(final PushResponse pushResponse) {
            if (pushResponse == null) {
                return;
            }
            // Read on the SDK thread before posting; a key with no callbacks skips both the post
            // and the conversion.
            final Map<String, UniLongLinkService.OnRegisterMessageListenerCallback> callbackMap = messageCallbacks.get(pushKey);
            if (callbackMap != null && !callbackMap.isEmpty()) {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Converted once per message, and the same model is handed to every
                        // callback of this key.
                        PushResponseModel model = PushResponseConverter.toMessageModel(pushResponse);
                        // Iterates the inner map captured when the task was posted.
                        Iterator iterator = callbackMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, UniLongLinkService.OnRegisterMessageListenerCallback> entry = (Map.Entry<String, UniLongLinkService.OnRegisterMessageListenerCallback>) iterator.next();
                            UniLongLinkService.OnRegisterMessageListenerCallback callbackItem = entry.getValue();
                            if (callbackItem != null) {
                                callbackItem.onEvent(model);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setUniCallback(UniCallback callback) {

    }


    @Override
    public boolean isConnected() {
        return PushClient.getClient().isConnected();
    }

    @Override
    public void sendRequest2(PushRequestModel request) {
        // A null request sends nothing.
        if (request == null) {
            return;
        }
        PushRequest.Builder builder = new PushRequest.Builder();
        // msgType is narrowed from long to int.
        builder.msgType((int) request.getMsgType());
        // ISO_8859_1 turns each char into one byte, so "ab" gives 2 bytes, and chars above U+00FF
        // become '?'. An empty or null payload leaves data unset.
        if (!TextUtils.isEmpty(request.getData())) {
            builder.data(request.getData().getBytes(StandardCharsets.ISO_8859_1));
        }
        // When present, the sequence id string is encoded the same way.
        if (!TextUtils.isEmpty(request.getAndroidSeqIdOut())) {
            builder.seqIdOut(request.getAndroidSeqIdOut().getBytes(StandardCharsets.ISO_8859_1));
        } else {
            // no sequence id given: send an all-zero 8-byte one
            builder.seqIdOut(new byte[8]);
        }
        PushRequest pushRequest = builder.build();
        PushClient.getClient().sendRequest(pushRequest);
    }

    @Override
    public void startPush2() {
        PushClient.getClient().startPush();
    }

    @Override
    public void stopPush2() {
        PushClient.getClient().stopPush();
    }

    @Override
    public void registerAndroidConnectListener(UniLongLinkService.OnRegisterAndroidConnectListenerCallback callback) {
        if (callback == null) {
            return;
        }
        // The name inherited from UniCallback serves as the map key.
        String callbackName = callback.callbackName;
        if (androidConnectCallbacks.get(callbackName) == null) {
            androidConnectCallbacks.put(callbackName, callback);
            // Only the first registration creates and registers the shared listener; later ones
            // just join the map.
            if (connectionListener == null) {
                connectionListener = new RealPushConnectionListener();
                PushClient.getClient().registerConnectionListener(connectionListener);
            }
        }
    }

    @Override
    public void unregisterAndroidConnectListener(String callbackName) {
        // Removing an unknown name changes nothing in the map.
        UniLongLinkService.OnRegisterAndroidConnectListenerCallback callback = androidConnectCallbacks.get(callbackName);
        if (callback != null) {
            androidConnectCallbacks.remove(callbackName);
        }
        // Once no callbacks remain, the shared listener is unregistered and cleared, so the next
        // registration creates a fresh one.
        if (androidConnectCallbacks.isEmpty()) {
            PushClient.getClient().unregisterConnectionListener(connectionListener);
            connectionListener = null;
        }
    }

    @Override
    public void registerMessageListener2(long pushKey, UniLongLinkService.OnRegisterMessageListenerCallback callback) {
        if (callback == null) {
            return;
        }

        // For the first callback under a key, one receive listener is created and registered with
        // the SDK. It uses the app push key made from the key narrowed to int and is remembered
        // for later unregistration.
        if (messageCallbacks.get(pushKey) == null) {
            RealPushReceiveListener listener = new RealPushReceiveListener(pushKey);
            PushClient.getClient().registerMessageListener(PushKey.Creator.createAppPushMsgKey((int) pushKey), listener);
            pushReceiveListeners.put(pushKey, listener);
        }
        Map<String, UniLongLinkService.OnRegisterMessageListenerCallback> callbackMap = messageCallbacks.get(pushKey);
        // A new key gets a plain HashMap, and putting it into the outer map afterwards makes it
        // visible to the receive listener.
        if (callbackMap == null) {
            callbackMap = new HashMap<>();
        }
        // A callback whose name is already used for this key replaces the previous one, unlike
        // connect callbacks.
        callbackMap.put(callback.callbackName, callback);
        messageCallbacks.put(pushKey, callbackMap);
    }

    @Override
    public void unregisterMessageListener2(long pushKey, String callbackName) {
        // An unknown push key is ignored.
        Map<String, UniLongLinkService.OnRegisterMessageListenerCallback> callbackMap = messageCallbacks.get(pushKey);
        if (callbackMap != null) {
            UniLongLinkService.OnRegisterMessageListenerCallback callback = callbackMap.get(callbackName);
            if (callback != null) {
                callbackMap.remove(callbackName);
            }
            // When the key's last callback leaves, the key is removed first, so a message arriving
            // in between finds no map. The SDK listener is then unregistered with the same
            // int-narrowed key it was registered with.
            if (callbackMap.isEmpty()) {
                messageCallbacks.remove(pushKey);
                RealPushReceiveListener listener = pushReceiveListeners.get(pushKey);
                if (listener != null) {
                    PushClient.getClient().unregisterMessageListener(PushKey.Creator.createAppPushMsgKey((int) pushKey), listener);
                    pushReceiveListeners.remove(pushKey);
                }
            }
        }
    }
}
