// Stand-in for the Flutter engine's Dart executor and messenger: with no Dart isolate, messages from Dart are handed in by dispatchMessageFromDart, and messages to Dart reach the listener set by setDartMessageListener, and wait for it, as in the engine's channel buffers, while none is set.
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartListeners = new HashMap<>();
    private final Map<String, List<Object[]>> waiting = new HashMap<>();
    private DartEntrypoint entrypoint;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint != null) {
            return;
        }
        entrypoint = dartEntrypoint;
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler listener;
        synchronized (dartListeners) {
            listener = dartListeners.get(channel);
            if (listener == null) {
                waiting.computeIfAbsent(channel, key -> new ArrayList<>()).add(new Object[]{message, callback});
                return;
            }
        }
        deliver(listener, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        synchronized (handlers) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }

    public void dispatchMessageFromDart(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler;
        synchronized (handlers) {
            handler = handlers.get(channel);
        }
        deliver(handler, message, callback);
    }

    public void setDartMessageListener(String channel, BinaryMessageHandler listener) {
        List<Object[]> held;
        synchronized (dartListeners) {
            if (listener == null) {
                dartListeners.remove(channel);
                return;
            }
            dartListeners.put(channel, listener);
            held = waiting.remove(channel);
        }
        if (held != null) {
            for (Object[] message : held) {
                deliver(listener, (ByteBuffer) message[0], (BinaryReply) message[1]);
            }
        }
    }

    private static void deliver(BinaryMessageHandler handler, ByteBuffer message, final BinaryReply callback) {
        BinaryReply reply = new BinaryReply() {
            @Override
            public void reply(ByteBuffer value) {
                if (callback != null) {
                    callback.reply(value);
                }
            }
        };
        if (handler == null) {
            reply.reply(null);
            return;
        }
        handler.onMessage(message, reply);
    }

    public static class DartEntrypoint {

        public final String pathToBundle;
        public final String dartEntrypointLibrary;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this(pathToBundle, null, dartEntrypointFunctionName);
        }

        public DartEntrypoint(String pathToBundle, String dartEntrypointLibrary, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointLibrary = dartEntrypointLibrary;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
