/*
 * Bridges a Flutter message channel to a native StartEndDialogService. setUp installs a handler
 * that decodes the "model" entry of the incoming map into a PickerRangeModel and calls showDialog.
 * The reply is a map holding either the SingleRangeModel result under "result" or a wrapError map
 * under "error". The encode and decode helpers walk nested lists and maps, turning the two model
 * types into maps and back, with a types array naming the expected element type at each nesting
 * level. Without a service, the channel answers every message with null.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.dialog.startenddialog;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.timepicker.PickerRangeModel;
import app.timepicker.SingleRangeModel;
import omega.bridge.ServiceRegistry;

public class StartEndDialogChannel {
  /**
   * Called from the success callback. The reply map gets a "result" key even when output is null,
   * so it is sent as {"result": null} rather than as an empty map. If output.toMap() throws, no
   * result is stored and the reply carries only the "error" entry.
   */
  public static void replyWithResult(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, SingleRangeModel output) {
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
  public static void handleShowDialog(StartEndDialogService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();

    try {
      // A message that is null or not a map throws here, and the catch block answers it as an
      // error reply. A map without "model" passes a null input to the service.
      Map<String, Object> encodedList = (Map<String, Object>) message;
      PickerRangeModel input = null;
      if (encodedList.containsKey("model")) {
        input = PickerRangeModel.fromMap((Map<String, Object>)encodedList.get("model"));
      }

      // The callback captures wrapped and reply, so the answer is sent whenever the service calls
      // success, which may be after showDialog has returned.
      StartEndDialogService.Result<SingleRangeModel> resultCallback =
          new StartEndDialogService.Result<SingleRangeModel>() {
            public void success(SingleRangeModel result) {
              replyWithResult(wrapped, reply, result);
            }
          };

      api.showDialog(input, resultCallback);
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
   * Example: [picker, [single], 5] becomes [picker.toMap(), [single.toMap()], 5]. Nulls and other
   * values are copied as they are, and element order is kept.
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
      else if (temp instanceof PickerRangeModel) {
        temp = ((PickerRangeModel)temp).toMap();
      }
      else if (temp instanceof SingleRangeModel) {
        temp = ((SingleRangeModel)temp).toMap();
      }
      bucket.add(temp);
    }

    return bucket;
  }

  /**
   * types holds one tag per nesting depth, and index picks the current one. With types {"List",
   * "StartEndDialogModel"} and index 0, each outer element is decoded by a recursive call at index
   * 1, which turns every inner map into a PickerRangeModel. An index past the end of types throws
   * ArrayIndexOutOfBoundsException.
   */
  public static List fromEncodableList(List source, String []types, int index) {
    List bucket = new ArrayList();

    for (Object sou : source) {
      Object temp = types[index] == "List" ? fromEncodableList((List)sou, types, index+1)
      : types[index] == "Map" ? fromEncodableMap((Map<String, Object>)sou, types, index + 1) : sou;
      // For a model tag the step above left sou unchanged, so this line and the next replace it
      // with the decoded object.
      temp = types[index] == "StartEndDialogModel" ? PickerRangeModel.fromMap((Map<String, Object>)sou) : temp;
      temp = types[index] == "StartEndDialogResultModel" ? SingleRangeModel.fromMap((Map<String, Object>)sou) : temp;
      bucket.add(temp);
    }

    return bucket;
  }

  /**
   * Keys are kept, but the result is a new HashMap, so the source's iteration order is not
   * preserved.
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
      else if (temp instanceof PickerRangeModel) {
        temp = ((PickerRangeModel)temp).toMap();
      }
      else if (temp instanceof SingleRangeModel) {
        temp = ((SingleRangeModel)temp).toMap();
      }
      bucket.put(key, temp);
    }

    return bucket;
  }

  public static Map<String, Object> fromEncodableMap(Map<String, Object> source, String []types, int index) {
    Map<String, Object> bucket = new HashMap<>();

    for (Map.Entry<String, Object> entry : source.entrySet()) {
      Object temp = entry.getValue();
      String key = entry.getKey();

      temp = types[index] == "List" ? fromEncodableList((List)temp, types, index+1)
      : types[index] == "Map" ? fromEncodableMap((Map<String, Object>)temp, types, index + 1) : temp;
      temp = types[index] == "StartEndDialogModel" ? PickerRangeModel.fromMap((Map<String, Object>)temp) : temp;
      temp = types[index] == "StartEndDialogResultModel" ? SingleRangeModel.fromMap((Map<String, Object>)temp) : temp;
      bucket.put(key, temp);
    }

    return bucket;
  }

  public static void setUp(BinaryMessenger binaryMessenger, StartEndDialogService api) {
    {
      // Runs before the channel is built and before the service is registered.
      ServiceRegistry.initChannels(binaryMessenger);
      final BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.StartEndDialogService.showDialog", new StandardMessageCodec());
      if (api != null) {
        ServiceRegistry.register(api);
        channel.setMessageHandler((message, reply) -> handleShowDialog(api, message, reply));
      }
      else {
        channel.setMessageHandler(StartEndDialogChannel::noOpHandler);
      }
    }
  }

  /**
   * Example: new IllegalStateException("busy") yields code "IllegalStateException", message
   * "java.lang.IllegalStateException: busy" and details null.
   */
  public static Map<String, Object> wrapError(Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", exception.toString());
    errorMap.put("code", exception.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }
}
