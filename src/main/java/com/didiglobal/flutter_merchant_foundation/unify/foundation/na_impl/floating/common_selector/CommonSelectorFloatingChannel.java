/*
 * Bridges the Flutter showFloating channel to a native CommonSelectorFloatingService. The handler
 * decodes the "data" entry of the incoming map into a SelectorFloatingModel and calls showFloating
 * with a callback. It replies with a map holding the SelectorAction's toMap() form under "result",
 * or a wrapError map under "error". The encode and decode helpers turn nested
 * SelectorFloatingModel and SelectorAction values into maps and back, with a types array guiding
 * decoding. With a null service, setUp installs a handler that answers null.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.floating.common_selector;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selector.SelectorAction;
import selector.SelectorFloatingModel;
import omega.bridge.ServiceRegistry;

public class CommonSelectorFloatingChannel {
  /**
   * output.toMap() is the only conversion of the result, and a null output is sent as {"result":
   * null}. If toMap() throws, the reply carries only the "error" entry.
   */
  public static void replyWithResult(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, SelectorAction output) {
    try {
      if (output == null) {
        wrapped.put("result", null);
      }
      else {
        wrapped.put("result", output.toMap());
      }
      reply.reply(wrapped);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", wrapError(exception));
      reply.reply(wrapped);
      new StringBuilder().append("error: ").append(exception);
    }
  }
  public static void handleShowFloating(CommonSelectorFloatingService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();

    try {
      // The payload key is "data", not the "model" key read by the input and dialog channels.
      // Without it, the service receives a null model, and a null or non-map message throws into
      // the catch below.
      Map<String, Object> encodedList = (Map<String, Object>) message;
      SelectorFloatingModel input = null;
      if (encodedList.containsKey("data")) {
        input = SelectorFloatingModel.fromMap((Map<String, Object>)encodedList.get("data"));
      }

      // The service may call this after showFloating has returned, so wrapped and reply are
      // captured for that later answer.
      CommonSelectorFloatingService.Result<SelectorAction> resultCallback =
          new CommonSelectorFloatingService.Result<SelectorAction>() {
            public void success(SelectorAction result) {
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
   * Installed for a null api, and it replies null.
   */
  public static void noOpHandler(Object message, BasicMessageChannel.Reply<Object> reply) { reply.reply(null); }

  /**
   * Example: [selectorModel, [action], 3] becomes [selectorModel.toMap(), [action.toMap()], 3].
   * Other values, including null, pass through in order.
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
      else if (temp instanceof SelectorFloatingModel) {
        temp = ((SelectorFloatingModel)temp).toMap();
      }
      else if (temp instanceof SelectorAction) {
        temp = ((SelectorAction)temp).toMap();
      }
      bucket.add(temp);
    }

    return bucket;
  }

  /**
   * With types {"List", "CommonSelectorFloatingResultModel"} and index 0, each inner list is
   * decoded by a call at index 1 that turns every map into a SelectorAction. An index past the end
   * of types throws ArrayIndexOutOfBoundsException.
   */
  public static List fromEncodableList(List source, String []types, int index) {
    List bucket = new ArrayList();

    for (Object sou : source) {
      Object temp = types[index] == "List" ? fromEncodableList((List)sou, types, index+1)
      : types[index] == "Map" ? fromEncodableMap((Map<String, Object>)sou, types, index + 1) : sou;
      // For the two model tags the step above left sou unchanged, so this line and the next
      // replace it with the decoded object.
      temp = types[index] == "CommonSelectorFloatingModel" ? SelectorFloatingModel.fromMap((Map<String, Object>)sou) : temp;
      temp = types[index] == "CommonSelectorFloatingResultModel" ? SelectorAction.fromMap((Map<String, Object>)sou) : temp;
      bucket.add(temp);
    }

    return bucket;
  }

  /**
   * Applies the same conversions as toEncodableList to each value, copying keys into a new
   * HashMap.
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
      else if (temp instanceof SelectorFloatingModel) {
        temp = ((SelectorFloatingModel)temp).toMap();
      }
      else if (temp instanceof SelectorAction) {
        temp = ((SelectorAction)temp).toMap();
      }
      bucket.put(key, temp);
    }

    return bucket;
  }

  /**
   * Decodes each value by the tag at types[index], as fromEncodableList does, and copies the keys
   * unchanged.
   */
  public static Map<String, Object> fromEncodableMap(Map<String, Object> source, String []types, int index) {
    Map<String, Object> bucket = new HashMap<>();

    for (Map.Entry<String, Object> entry : source.entrySet()) {
      Object temp = entry.getValue();
      String key = entry.getKey();

      temp = types[index] == "List" ? fromEncodableList((List)temp, types, index+1)
      : types[index] == "Map" ? fromEncodableMap((Map<String, Object>)temp, types, index + 1) : temp;
      temp = types[index] == "CommonSelectorFloatingModel" ? SelectorFloatingModel.fromMap((Map<String, Object>)temp) : temp;
      temp = types[index] == "CommonSelectorFloatingResultModel" ? SelectorAction.fromMap((Map<String, Object>)temp) : temp;
      bucket.put(key, temp);
    }

    return bucket;
  }

  /**
   * A null api leaves the channel with a handler that replies null, and registerService is
   * skipped.
   */
  public static void setUp(BinaryMessenger binaryMessenger, CommonSelectorFloatingService api) {
    {
      // Runs on each setUp call, before the channel is built.
      ServiceRegistry.initChannels(binaryMessenger);
      final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.CommonSelectorFloatingService.showFloating", new StandardMessageCodec());
      if (api != null) {
        ServiceRegistry.register(api);
        // The lambda keeps a reference to api, so this instance handles every later message on the
        // channel.
        channel.setMessageHandler((message, reply) -> handleShowFloating(api, message, reply));
      }
      else {
        channel.setMessageHandler(CommonSelectorFloatingChannel::noOpHandler);
      }
    }
  }

  /**
   * Builds the value of the "error" entry: message from toString(), code from the simple class
   * name, and details always null.
   */
  public static Map<String, Object> wrapError(Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", exception.toString());
    errorMap.put("code", exception.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }
}
