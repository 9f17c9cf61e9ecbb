/*
 * Bridges two Flutter message channels, showFloating and showFloatingWithValidation, to a native
 * CommonInputFloatingService. Each handler decodes the "model" entry of the incoming map into an
 * InputFieldModel and hands it, with a callback, to the matching service method. It replies with a
 * map holding the returned String under "result", or a wrapError map under "error". setUp installs
 * both handlers on the given messenger, and with a null service both channels answer null. The
 * list and map helpers convert nested InputFieldModel values to maps and back.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.floating.common_input;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.form.InputFieldModel;
import omega.bridge.ServiceRegistry;

public class CommonInputFloatingChannel {
  /**
   * The String result is stored as it is, without conversion. A null output still produces a
   * "result" key holding null.
   */
  public static void replyWithResult(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, String output) {
    try {
      if (output == null) {
        wrapped.put("result", null);
      }
      else {
        wrapped.put("result", output);
      }
      reply.reply(wrapped);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError(exception));
      reply.reply(wrapped);
      new StringBuilder().append("error: ").append(exception);
    }
  }
  public static void handleShowFloating(CommonInputFloatingService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();

    try {
      // A null or non-map message throws a RuntimeException here, and the catch below turns it
      // into an error reply. A missing "model" key leaves input null for the service.
      Map<String, Object> encodedList = (Map<String, Object>) message;
      InputFieldModel input = null;
      if (encodedList.containsKey("model")) {
        input = InputFieldModel.fromMap((Map<String, Object>)encodedList.get("model"));
      }

      // The reply is sent only when the service calls success; if the service never calls it, no
      // reply is sent on this path.
      CommonInputFloatingService.Result<String> resultCallback =
          new CommonInputFloatingService.Result<String>() {
            public void success(String result) {
              replyWithResult(wrapped, reply, result);
            }
          };

      api.showFloating(input, resultCallback);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError(exception));
      reply.reply(wrapped);
      new StringBuilder().append("error: ").append(exception);
    }
  }
  /**
   * Installed when no service is given, and it replies null.
   */
  public static void noOpHandler(Object message, BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }

  /**
   * Builds the same reply shape as replyWithResult, for the validation channel.
   */
  public static void replyWithValidationResult(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, String output) {
    try {
      if (output == null) {
        wrapped.put("result", null);
      }
      else {
        wrapped.put("result", output);
      }
      reply.reply(wrapped);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError(exception));
      reply.reply(wrapped);
      new StringBuilder().append("error: ").append(exception);
    }
  }
  /**
   * Differs from handleShowFloating only in calling showFloatingWithValidation and replying
   * through replyWithValidationResult.
   */
  public static void handleShowFloatingWithValidation(CommonInputFloatingService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();

    try {
      Map<String, Object> encodedList = (Map<String, Object>) message;
      InputFieldModel input = null;
      if (encodedList.containsKey("model")) {
        input = InputFieldModel.fromMap((Map<String, Object>)encodedList.get("model"));
      }

      CommonInputFloatingService.Result<String> resultCallback =
          new CommonInputFloatingService.Result<String>() {
            public void success(String result) {
              replyWithValidationResult(wrapped, reply, result);
            }
          };

      api.showFloatingWithValidation(input, resultCallback);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError(exception));
      reply.reply(wrapped);
      new StringBuilder().append("error: ").append(exception);
    }
  }
  /**
   * Installed on the validation channel when setUp gets a null service.
   */
  public static void noOpHandlerWithValidation(Object message, BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }

  /**
   * Nested maps and lists are converted recursively, and InputFieldModel entries become their
   * toMap() form. Example: [model, "x", null] becomes [model.toMap(), "x", null].
   */
  public static List<Object> toEncodableList(List source) {
    List<Object> bucket = new ArrayList<>();

    for (Object temp : source) {
      if (temp instanceof Map) {
        temp = toEncodableMap((Map<String,Object>)temp);
      }
      else if (temp instanceof List) {
        temp = toEncodableList((List<Object>) temp);
      }
      else if (temp instanceof InputFieldModel) {
        temp = ((InputFieldModel)temp).toMap();
      }
      bucket.add(temp);
    }

    return bucket;
  }

  /**
   * types[index] names the expected type at this depth. "List" or "Map" recurse with index + 1,
   * "CommonInputFloatingModel" decodes each element with InputFieldModel.fromMap, and any other
   * tag keeps the element unchanged. An index past the end of types throws.
   */
  public static List fromEncodableList(List source, String []types, int index) {
    List bucket = new ArrayList();

    for (Object sou : source) {
      Object temp = types[index] == "List" ? fromEncodableList((List)sou, types, index+1)
      : types[index] == "Map" ? fromEncodableMap((Map<String, Object>)sou, types, index + 1) : sou;
      temp = types[index] == "CommonInputFloatingModel" ? InputFieldModel.fromMap((Map<String, Object>)sou) : temp;
      bucket.add(temp);
    }

    return bucket;
  }

  /**
   * Returns a new HashMap with the same keys, converting each value by the same rules as
   * toEncodableList.
   */
  public static Map<String, Object> toEncodableMap(Map<String, Object> source) {
    Map<String, Object> bucket = new HashMap<>();

    for (Map.Entry<String, Object> entry : source.entrySet()) {
      Object temp = entry.getValue();
      String key = entry.getKey();

      if (temp instanceof Map) {
        temp = toEncodableMap((Map<String,Object>)temp);
      }
      else if (temp instanceof List) {
        temp = toEncodableList((List<Object>) temp);
      }
      else if (temp instanceof InputFieldModel) {
        temp = ((InputFieldModel)temp).toMap();
      }
      bucket.put(key, temp);
    }

    return bucket;
  }

  /**
   * Each value is decoded by the tag at types[index], the same way as in fromEncodableList, and
   * the keys are copied unchanged.
   */
  public static Map<String, Object> fromEncodableMap(Map<String, Object> source, String []types, int index) {
    Map<String, Object> bucket = new HashMap<>();

    for (Map.Entry<String, Object> entry : source.entrySet()) {
      Object temp = entry.getValue();
      String key = entry.getKey();

      temp = types[index] == "List" ? fromEncodableList((List)temp, types, index+1)
      : types[index] == "Map" ? fromEncodableMap((Map<String, Object>)temp, types, index + 1) : temp;
      temp = types[index] == "CommonInputFloatingModel" ? InputFieldModel.fromMap((Map<String, Object>)temp) : temp;
      bucket.put(key, temp);
    }

    return bucket;
  }

  public static void setUp(BinaryMessenger binaryMessenger, CommonInputFloatingService api) {
    {
      // Runs once per setUp call, before either channel is created.
      ServiceRegistry.initChannels(binaryMessenger);
      final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.CommonInputFloatingService.showFloating", new StandardMessageCodec());
      if (api != null) {
        // Each of the two blocks calls register, so a non-null api is passed to it twice.
        ServiceRegistry.register(api);
        channel.setMessageHandler((message, reply) -> handleShowFloating(api, message, reply));
      }
      else {
        channel.setMessageHandler(CommonInputFloatingChannel::noOpHandler);
      }
    }
    {
      // A null api leaves both channels with handlers that reply null.
      final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.CommonInputFloatingService.showFloatingWithValidation", new StandardMessageCodec());
      if (api != null) {
        ServiceRegistry.register(api);
        channel.setMessageHandler((message, reply) -> handleShowFloatingWithValidation(api, message, reply));
      }
      else {
        channel.setMessageHandler(CommonInputFloatingChannel::noOpHandlerWithValidation);
      }
    }
  }

  /**
   * The error map always has the keys message, code and details. details is null, and code is the
   * exception's simple class name, such as "ClassCastException" for a message that is not a map.
   */
  public static Map<String, Object> wrapError(Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", exception.toString());
    errorMap.put("code", exception.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }
}
