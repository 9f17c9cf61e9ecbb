package com.didi.flutter.uni_im;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * Native-side proxy for the Dart handlers of the IM plugin channels.
 */
public class UniBasicImPlugin {
    public BinaryMessenger messenger;

    /**
     * Tells Dart that a more-menu entry without its own invoker was tapped in a chat.
     */
    public void moreActionClick(String methodName, OrderSessionModel model) {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        messenger, "com.didi.flutter.uni_api.UniBasicImPlugin.moreActionClick", new StandardMessageCodec());
        Map<String, Object> input = new HashMap<String, Object>();
        input.put("methodName", methodName);
        input.put("model", model.toMap());
        channel.send(input);
    }

    public void attach(BinaryMessenger binaryMessenger) {
        this.messenger = binaryMessenger;
        ServiceRegistry.register(this);
    }
}
