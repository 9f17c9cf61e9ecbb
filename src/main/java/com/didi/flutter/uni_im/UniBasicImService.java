package com.didi.flutter.uni_im;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM operations Dart calls through UniBasicImChannels. The listener callbacks send their events
 * back on the shared IM callback channel, told apart by "callbackName".
 */
public interface UniBasicImService extends DisposeDelegate {

    /**
     * Unread count of the one session the listener was registered for.
     */
    public class OnRegisterChatMessageListenerCallback extends DisposableCallback {
        private BinaryMessenger messenger;

        public OnRegisterChatMessageListenerCallback(BinaryMessenger messenger, String callbackName, DisposeDelegate disposeDelegate) {
            super(callbackName, disposeDelegate);
            this.messenger = messenger;
        }

        public void onEvent(UniChatMessageModel model) {
            Map<String, Object> reply = new HashMap<>();
            reply.put("callbackName", callbackName);
            reply.put("data", model.toMap());
            new BasicMessageChannel<Object>(messenger,
                                            "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.im",
                                            StandardMessageCodec.INSTANCE).send(reply);
        }
    }

    /**
     * Unread count of the message center (the session list).
     */
    public class OnRegisterSessionMessageListenerCallback extends DisposableCallback {
        private BinaryMessenger messenger;

        public OnRegisterSessionMessageListenerCallback(BinaryMessenger messenger, String callbackName, DisposeDelegate disposeDelegate) {
            super(callbackName, disposeDelegate);
            this.messenger = messenger;
        }

        public void onEvent(UnreadCountModel2 model) {
            Map<String, Object> reply = new HashMap<>();
            reply.put("callbackName", callbackName);
            reply.put("data", model.toMap());
            new BasicMessageChannel<Object>(messenger,
                                            "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.im",
                                            StandardMessageCodec.INSTANCE).send(reply);
        }
    }

    /**
     * Unread count over all chats.
     */
    public class OnRegisterAllChatMessageListenerCallback extends DisposableCallback {
        private BinaryMessenger messenger;

        public OnRegisterAllChatMessageListenerCallback(BinaryMessenger messenger, String callbackName, DisposeDelegate disposeDelegate) {
            super(callbackName, disposeDelegate);
            this.messenger = messenger;
        }

        public void onEvent(UnreadCountModel model) {
            Map<String, Object> reply = new HashMap<>();
            reply.put("callbackName", callbackName);
            reply.put("data", model.toMap());
            new BasicMessageChannel<Object>(messenger,
                                            "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.im",
                                            StandardMessageCodec.INSTANCE).send(reply);
        }
    }

    /**
     * Each newly arrived message.
     */
    public class OnRegisterNewMessageListenerCallback extends DisposableCallback {
        private BinaryMessenger messenger;

        public OnRegisterNewMessageListenerCallback(BinaryMessenger messenger, String callbackName, DisposeDelegate disposeDelegate) {
            super(callbackName, disposeDelegate);
            this.messenger = messenger;
        }

        public void onEvent(MessageModel model) {
            Map<String, Object> reply = new HashMap<>();
            reply.put("callbackName", callbackName);
            reply.put("data", model.toMap());
            new BasicMessageChannel<Object>(messenger,
                                            "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.im",
                                            StandardMessageCodec.INSTANCE).send(reply);
        }
    }

    public void registerChatMessageListener(String sessionId, OnRegisterChatMessageListenerCallback callback);

    public void unregisterChatMessageListener(String sessionId);

    public void notifyChatMessageArrive(String sessionId);

    public void registerSessionMessageListener(OnRegisterSessionMessageListenerCallback callback);

    public void unregisterSessionMessageListener();

    public void notifySessionMessageArrive();

    public void registerAllChatMessageListener(OnRegisterAllChatMessageListenerCallback callback);

    public void unregisterAllChatMessageListener();

    public void notifyAllChatMessageArrive();

    public void registerNewMessageListener(OnRegisterNewMessageListenerCallback callback);

    public void unregisterNewMessageListener();

    public void startChatDetail(ChatSessionModel model);

    public void startChatList(PageConfigModel model);

    public String generateSessionId(UserInfoModel model);

    public void saveBusinessConfig(String type, PoiMessageModel model);
}
