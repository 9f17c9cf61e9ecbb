/*
 * Binds each UniTtsService operation to its own Flutter BasicMessageChannel with the standard
 * codec, one channel per method name. Every handler casts the message to a map, reads named
 * arguments with defaults, calls the service and answers with a map holding "result" or "error",
 * the latter built by errorToMap. Play calls reply later, when the service invokes its Result
 * callback, while the other calls reply at once from a finally block. setUp first makes sure the
 * shared dispose channel exists and registers the service in ServiceRegistry.
 */
package com.didi.flutter.uni_tts;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class UniTtsMessageChannels {

    /** Sets up an instance of `UniTtsService` to handle messages through the `binaryMessenger`. */
    public static void setUp(BinaryMessenger binaryMessenger, UniTtsService api) {
        // Runs before any binding, so the dispose channel is set up even when api is null; later
        // setUp calls skip it.
        ServiceRegistry.ensureChannels(binaryMessenger);
        {
            // Each block creates its own channel named after the service method, and Dart must
            // send to that exact name.
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.didi.flutter.uni_api.UniTtsService.playText", new StandardMessageCodec());
            // With a null api the handler is removed, so each call gets an empty reply.
            if (api != null) {
                // Every block registers the same object under the same key, so repeating it just
                // overwrites one entry.
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                        (message, reply) -> {
                            // Shared with the Result lambda below, which fills it and sends it
                            // when the service reports back.
                            Map<String, Object> wrapped = new HashMap<>();
                            try {
                                @SuppressWarnings("ConstantConditions")
                                Map<String, Object> args = (Map<String, Object>) message;
                                // Absent keys fall back to an empty string or 0. A value of the
                                // wrong type throws ClassCastException, and a null message throws
                                // NullPointerException; the outer catch answers both as errors.
                                String textArg = (String) (args.containsKey("text") ? args.get("text") : "");
                                // Numbers are read through Number because the standard codec
                                // decodes small integers as Integer and larger ones as Long.
                                long timeArg = args.containsKey("time") ? ((Number) args.get("time")).longValue() : 0;
                                // priority is passed on as a raw code, and the service decides
                                // what each code means.
                                long priorityArg = args.containsKey("priority") ? ((Number) args.get("priority")).longValue() : 0;
                                // The reply is deferred until the service calls success, so a
                                // service that never calls it leaves the Dart call unanswered.
                                UniTtsService.Result<Long> resultCallback =
                                        result -> {
                                            try {
                                                // Both branches store the value, so a null result
                                                // still sends a "result" key holding null.
                                                if (result == null) {
                                                    wrapped.put("result", null);
                                                } else {
                                                    wrapped.put("result", result);
                                                }
                                                reply.reply(wrapped);
                                            } catch (Error | RuntimeException exception) {
                                                wrapped.put("error", errorToMap(exception));
                                                reply.reply(wrapped);
                                                new StringBuilder().append("error: ").append(exception);
                                            }
                                        };

                                // Only exceptions thrown before playText returns reach the catch
                                // below; later outcomes come back as the Long result code.
                                api.playText(textArg, timeArg, priorityArg, resultCallback);
                            } catch (Error | RuntimeException exception) {
                                // With nothing put into wrapped yet, this error reply carries only
                                // the "error" key.
                                Map<String, Object> wrappedError = errorToMap(exception);
                                wrapped.put("error", wrappedError);
                                reply.reply(wrapped);
                                new StringBuilder().append("error: ").append(exception);
                            }
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.didi.flutter.uni_api.UniTtsService.playFile", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                        (message, reply) -> {
                            Map<String, Object> wrapped = new HashMap<>();
                            try {
                                @SuppressWarnings("ConstantConditions")
                                Map<String, Object> args = (Map<String, Object>) message;
                                // file and backUpText default to an empty string, and both are
                                // cast from the raw map, so they fail like text on a wrong type.
                                String fileArg = (String) (args.containsKey("file") ? args.get("file") : "");
                                // With UniTtsServiceImpl, time is the number of times the file is
                                // queued and awaited.
                                long timeArg = args.containsKey("time") ? ((Number) args.get("time")).longValue() : 0;
                                String backUpTextArg = (String) (args.containsKey("backUpText") ? args.get("backUpText") : "");
                                long priorityArg = args.containsKey("priority") ? ((Number) args.get("priority")).longValue() : 0;
                                // With UniTtsServiceImpl this may run before playFile returns,
                                // sending the error value when the built data is null.
                                UniTtsService.Result<Long> resultCallback =
                                        result -> {
                                            try {
                                                if (result == null) {
                                                    wrapped.put("result", null);
                                                } else {
                                                    wrapped.put("result", result);
                                                }
                                                reply.reply(wrapped);
                                            } catch (Error | RuntimeException exception) {
                                                wrapped.put("error", errorToMap(exception));
                                                reply.reply(wrapped);
                                                new StringBuilder().append("error: ").append(exception);
                                            }
                                        };

                                // Arguments go in interface order: file, time, backUpText, then
                                // priority.
                                api.playFile(fileArg, timeArg, backUpTextArg, priorityArg, resultCallback);
                            } catch (Error | RuntimeException exception) {
                                Map<String, Object> wrappedError = errorToMap(exception);
                                wrapped.put("error", wrappedError);
                                reply.reply(wrapped);
                                new StringBuilder().append("error: ").append(exception);
                            }
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.didi.flutter.uni_api.UniTtsService.stopPlayingAudio", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                        (message, reply) -> {
                            Map<String, Object> wrapped = new HashMap<>();
                            try {
                                @SuppressWarnings("ConstantConditions")
                                Map<String, Object> args = (Map<String, Object>) message;
                                // The cast map carries no arguments here; with UniTtsServiceImpl
                                // an uninitialised player throws IllegalStateException, which
                                // becomes an error reply.
                                api.stopPlayingAudio();
                                // Void calls still send a "result" key set to null, which marks
                                // success.
                                wrapped.put("result", null);
                            } catch (Error | RuntimeException exception) {
                                Map<String, Object> wrappedError = errorToMap(exception);
                                wrapped.put("error", wrappedError);
                                new StringBuilder().append("error: ").append(exception);
                            } finally {
                                // Replying from finally answers once, on success and on any caught
                                // failure.
                                reply.reply(wrapped);
                            }
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.didi.flutter.uni_api.UniTtsService.playVibrate", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                        (message, reply) -> {
                            Map<String, Object> wrapped = new HashMap<>();
                            try {
                                @SuppressWarnings("ConstantConditions")
                                Map<String, Object> args = (Map<String, Object>) message;
                                // With UniTtsServiceImpl this vibrates through the context stored
                                // by init2; before that, the NullPointerException is returned as
                                // an error.
                                api.playVibrate();
                                wrapped.put("result", null);
                            } catch (Error | RuntimeException exception) {
                                Map<String, Object> wrappedError = errorToMap(exception);
                                wrapped.put("error", wrappedError);
                                new StringBuilder().append("error: ").append(exception);
                            } finally {
                                reply.reply(wrapped);
                            }
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.didi.flutter.uni_api.UniTtsService.clear", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                        (message, reply) -> {
                            Map<String, Object> wrapped = new HashMap<>();
                            try {
                                @SuppressWarnings("ConstantConditions")
                                Map<String, Object> args = (Map<String, Object>) message;
                                // With UniTtsServiceImpl this calls the audio service's clearData
                                // without the readiness check that stopping performs.
                                api.clear();
                                wrapped.put("result", null);
                            } catch (Error | RuntimeException exception) {
                                Map<String, Object> wrappedError = errorToMap(exception);
                                wrapped.put("error", wrappedError);
                                new StringBuilder().append("error: ").append(exception);
                            } finally {
                                reply.reply(wrapped);
                            }
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.didi.flutter.uni_api.UniTtsService.isPlaying", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                        (message, reply) -> {
                            Map<String, Object> wrapped = new HashMap<>();
                            try {
                                @SuppressWarnings("ConstantConditions")
                                Map<String, Object> args = (Map<String, Object>) message;
                                // Sent as a Boolean; if the service throws, the map holds only
                                // "error".
                                Boolean output = api.isPlaying();
                                wrapped.put("result", output);
                            } catch (Error | RuntimeException exception) {
                                Map<String, Object> wrappedError = errorToMap(exception);
                                wrapped.put("error", wrappedError);
                                new StringBuilder().append("error: ").append(exception);
                            } finally {
                                reply.reply(wrapped);
                            }
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.didi.flutter.uni_api.UniTtsService.setVolume", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler(
                        (message, reply) -> {
                            Map<String, Object> wrapped = new HashMap<>();
                            try {
                                @SuppressWarnings("ConstantConditions")
                                Map<String, Object> args = (Map<String, Object>) message;
                                // A missing volume means 0. With UniTtsServiceImpl it is only
                                // stored, then applied at the next playback start: 50 on a max of
                                // 15 becomes ceil(7.5) = 8.
                                long volumeArg = args.containsKey("volume") ? ((Number) args.get("volume")).longValue() : 0;
                                api.setVolume(volumeArg);
                                wrapped.put("result", null);
                            } catch (Error | RuntimeException exception) {
                                Map<String, Object> wrappedError = errorToMap(exception);
                                wrapped.put("error", wrappedError);
                                new StringBuilder().append("error: ").append(exception);
                            } finally {
                                reply.reply(wrapped);
                            }
                        });
            } else {
                channel.setMessageHandler(null);
            }
        }
    }

    /**
     * Shapes a throwable as message, code and details. Example: an IllegalStateException with text
     * Tts is not init gives code IllegalStateException, message java.lang.IllegalStateException:
     * Tts is not init, and null details.
     */
    public static Map<String, Object> errorToMap(Throwable t) {
        Map<String, Object> error = new HashMap<>();
        error.put("message", t.toString());
        error.put("code", t.getClass().getSimpleName());
        error.put("details", null);
        return error;
    }
}
