/*
 * Binds five Flutter BasicMessageChannels with fixed names to a ThirdAppService. register
 * initializes ServiceRegistry, then for each channel installs either a handler that calls the api
 * or, when api is null, one that replies null. Each handler casts the message to a map, reads
 * named string arguments that default to "" when the key is absent, calls the api and replies with
 * a map holding "result", or "error" built by toErrorMap. A non-null api is registered with
 * ServiceRegistry once per channel, five times in all.
 */
package thirdapp;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import omega.bridge.ServiceRegistry;

public class ThirdAppChannel {
  /** Sets up an instance of `ThirdAppService` to handle messages from the `messageChannel`. */
  public static void register(BinaryMessenger messenger, final ThirdAppService api) {
    // Runs before any channel is created, even when api is null.
    ServiceRegistry.initChannels(messenger);
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              messenger,
              "com.didi.flutter.uni_api.ThirdAppService.callPhone",
              new StandardMessageCodec());
      if (api != null) {
        // The same api is registered again in each of the following blocks.
        ServiceRegistry.register(api);
        channel.setMessageHandler(
            (message, reply) -> {
              handleCallPhone(api, message, reply);
            });
      } else {
        // Without an api, the handler ignores the message and replies null.
        channel.setMessageHandler((message, reply) -> ignoreCallPhone(message, reply));
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              messenger,
              "com.didi.flutter.uni_api.ThirdAppService.sendEmail",
              new StandardMessageCodec());
      if (api != null) {
        ServiceRegistry.register(api);
        channel.setMessageHandler(
            (message, reply) -> {
              handleSendEmail(api, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> ignoreSendEmail(message, reply));
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              messenger,
              "com.didi.flutter.uni_api.ThirdAppService" + ".sendMessageToWhatsApp",
              new StandardMessageCodec());
      if (api != null) {
        ServiceRegistry.register(api);
        channel.setMessageHandler(
            (message, reply) -> {
              handleSendWhatsApp(api, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> ignoreSendWhatsApp(message, reply));
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              messenger,
              "com.didi.flutter.uni_api.ThirdAppService.isAppInstalled",
              new StandardMessageCodec());
      if (api != null) {
        ServiceRegistry.register(api);
        channel.setMessageHandler(
            (message, reply) -> {
              handleIsAppInstalled(api, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> ignoreIsAppInstalled(message, reply));
      }
    }
    {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(
              messenger,
              "com.didi.flutter.uni_api.ThirdAppService.openOuterBrowser",
              new StandardMessageCodec());
      if (api != null) {
        ServiceRegistry.register(api);
        channel.setMessageHandler(
            (message, reply) -> {
              handleOpenBrowser(api, message, reply);
            });
      } else {
        channel.setMessageHandler((message, reply) -> ignoreOpenBrowser(message, reply));
      }
    }
  }

  /**
   * message is the Throwable's toString, code its simple class name, details always null; e.g.
   * IllegalStateException("x") gives message "java.lang.IllegalStateException: x" and code
   * "IllegalStateException".
   */
  public static Map<String, Object> toErrorMap(Throwable error) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", error.toString());
    errorMap.put("code", error.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }

  public static void handleCallPhone(
      ThirdAppService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      // An unchecked cast: a message that is not a map throws ClassCastException, and a null
      // message fails at containsKey; both are caught below and sent back as an error.
      Map<String, Object> inputMap = (Map<String, Object>) message;

      // Only a missing key defaults to ""; a key mapped to null yields null, and a non-String
      // value throws ClassCastException.
      String phoneNum = inputMap.containsKey("phoneNum") ? (String) inputMap.get("phoneNum") : "";
      api.callPhone(phoneNum);
      // The "result" key is present with a null value even though callPhone returns nothing.
      wrapped.put("result", null);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", toErrorMap(exception));
      String errorLog = "error: " + exception;
    } finally {
      // Replying in finally means each message gets one reply, with or without an error.
      reply.reply(wrapped);
    }
  }

  /**
   * Replies null instead of a map, so the caller gets neither "result" nor "error".
   */
  public static void ignoreCallPhone(Object message, BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }

  public static void handleSendEmail(
      ThirdAppService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      Map<String, Object> inputMap = (Map<String, Object>) message;

      // email and content each default to "" on their own.
      String email = inputMap.containsKey("email") ? (String) inputMap.get("email") : "";
      String content = inputMap.containsKey("content") ? (String) inputMap.get("content") : "";

      api.sendEmail(email, content);
      wrapped.put("result", null);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", toErrorMap(exception));
      String errorLog = "error: " + exception;
    } finally {
      reply.reply(wrapped);
    }
  }

  public static void ignoreSendEmail(Object message, BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }

  public static void handleSendWhatsApp(
      ThirdAppService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      Map<String, Object> inputMap = (Map<String, Object>) message;

      String phoneNumber = inputMap.containsKey("phoneNumber") ? (String) inputMap.get("phoneNumber") : "";
      String content = inputMap.containsKey("content") ? (String) inputMap.get("content") : "";
      // The boolean is boxed into the reply map.
      wrapped.put("result", api.sendWhatsAppMessage(phoneNumber, content));
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", toErrorMap(exception));
      String errorLog = "error: " + exception;
    } finally {
      reply.reply(wrapped);
    }
  }

  public static void ignoreSendWhatsApp(Object message, BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }

  public static void handleIsAppInstalled(
      ThirdAppService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      Map<String, Object> inputMap = (Map<String, Object>) message;

      String packageName = inputMap.containsKey("packageName") ? (String) inputMap.get("packageName") : "";
      // The boolean installed check is returned as "result".
      wrapped.put("result", api.isAppInstalled(packageName));
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", toErrorMap(exception));
      String errorLog = "error: " + exception;
    } finally {
      reply.reply(wrapped);
    }
  }

  public static void ignoreIsAppInstalled(Object message, BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }

  public static void handleOpenBrowser(
      ThirdAppService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      Map<String, Object> inputMap = (Map<String, Object>) message;

      String url = inputMap.containsKey("url") ? (String) inputMap.get("url") : "";
      // An empty url is still passed to the service when the key is missing.
      wrapped.put("result", api.openBrowser(url));
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", toErrorMap(exception));
      String errorLog = "error: " + exception;
    } finally {
      reply.reply(wrapped);
    }
  }

  /**
   * Same null reply as the other ignore handlers.
   */
  public static void ignoreOpenBrowser(Object message, BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }
}
