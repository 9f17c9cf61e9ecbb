/*
 * Connects one Flutter message channel to a native DatePickerRangeDialogService. The handler
 * rebuilds a DateRangeModel from the message's "model" map and calls showDialog. The reply waits
 * until the service passes an ActionDateModel to Result.success, which is sent in its toMap form
 * under "result". An Error or RuntimeException thrown before showDialog returns is answered at
 * once under "error", and the toPlain and restore helpers convert nested lists and maps to and
 * from the two model types.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.dialog.datepicker;

import calendar.model.DateRangeModel;
import calendar.model.ActionDateModel;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatePickerRangeDialogChannel {

  /**
   * "message" is the throwable's toString, "code" is its simple class name and "details" is always
   * null.
   */
  public static Map<String, Object> errorToMap(Throwable error) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", error.toString());
    errorMap.put("code", error.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }

  /**
   * A null range gives a null "result"; otherwise the model is flattened with toMap, since the
   * codec carries only plain values. If toMap or sending throws, the error is added to the same
   * map and the map is sent again.
   */
  public static void replyWithPickedRange(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, ActionDateModel output) {
    try {
      if (output == null) {
        wrapped.put("result", null);
      } else {
        wrapped.put("result", output.toMap());
      }
      reply.reply(wrapped);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      reply.reply(wrapped);
      new StringBuilder().append("error: ").append(exception);
    }
  }

  public static void handleShowDialog(DatePickerRangeDialogService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    // Captured by the callback below, so the delayed reply and the error reply use the same map.
    final Map<String, Object> wrapped = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;
      // A missing "model" gives the service a null model. A null or non-map message fails here and
      // is answered by the catch block.
      DateRangeModel minput = args.containsKey("model") ? DateRangeModel.fromMap((Map<String, Object>)args.get("model")) : null;
      // Nothing is sent here: the picked range is replied only when the service calls success.
      DatePickerRangeDialogService.Result<ActionDateModel> result = output -> replyWithPickedRange(wrapped, reply, output);
      api.showDialog(minput, result);

    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      reply.reply(wrapped);
      new StringBuilder().append("error: ").append(exception);
    }
  }

  /**
   * With no service registered, every call gets a null reply instead of a wrapped map.
   */
  public static void ignoreShowDialog(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Converts a list for the codec. Nested lists and maps are converted recursively, DateRangeModel
   * and ActionDateModel items become their toMap form, and anything else is copied unchanged.
   */
  @SuppressWarnings("unchecked")

  public static List<Object> toPlainList(List retList)
  {
    List<Object> plainList = new ArrayList<Object>();
    for (Object item : retList) {
      Object plainItem = item;
      if (item instanceof Map) {
        plainItem = toPlainMap((Map<String, Object>) item);
      } else if (item instanceof List) {
        plainItem = toPlainList((List) item);
      } else if (item instanceof calendar.model.DateRangeModel) {
        plainItem = ((calendar.model.DateRangeModel) item).toMap();
      } else if (item instanceof calendar.model.ActionDateModel) {
        plainItem = ((calendar.model.ActionDateModel) item).toMap();
      }
      plainList.add(plainItem);
    }
    return plainList;
  }

  /**
   * Reverses toPlainList with one class name per depth: itemClassNameList[nestedLevel] applies to
   * all items at that depth. With {"Map", "DatePickerRangeResponseModel"} at level 0, each item
   * becomes a map whose values are ActionDateModel objects. "DatePickerRangeModel" rebuilds a
   * DateRangeModel. The array must cover each depth reached.
   */
  @SuppressWarnings("unchecked")
  public static List restoreList(List retList, String[] itemClassNameList, int nestedLevel)
  {
    List result = new ArrayList();
    for (Object item : retList) {
      Object resultItem = item;
      String itemClass = itemClassNameList[nestedLevel];
      if (itemClass == "List") {
        resultItem = restoreList((List) item, itemClassNameList, nestedLevel + 1);
      } else if (itemClass == "Map") {
        resultItem = restoreMap((Map<String, Object>) item, itemClassNameList, nestedLevel + 1);
      }
      else if (itemClass == "DatePickerRangeModel")
      {
        resultItem = calendar.model.DateRangeModel.fromMap((Map<String, Object>) item);
      }
      else if (itemClass == "DatePickerRangeResponseModel")
      {
        resultItem = calendar.model.ActionDateModel.fromMap((Map<String, Object>) item);
      }
      result.add(resultItem);
    }
    return result;
  }



  /**
   * Keys are kept and values are converted into a new HashMap, leaving the input map unmodified.
   */
  public static Map<String, Object> toPlainMap(Map<String, Object> retMap)
  {
    Map<String, Object> plainMap = new HashMap<String, Object>();
    for (Map.Entry<String, Object> entry : retMap.entrySet())
    {
      Object plainValue = entry.getValue();
      String key = entry.getKey();
      if (entry.getValue() instanceof Map) {
        plainValue = toPlainMap((Map<String, Object>) entry.getValue());
      } else if (entry.getValue() instanceof List) {
        plainValue = toPlainList((List) entry.getValue());
      } else if (entry.getValue() instanceof calendar.model.DateRangeModel) {
        plainValue = ((calendar.model.DateRangeModel) entry.getValue()).toMap();
      } else if (entry.getValue() instanceof calendar.model.ActionDateModel) {
        plainValue = ((calendar.model.ActionDateModel) entry.getValue()).toMap();
      }
      plainMap.put(key, plainValue);
    }
    return plainMap;
  }

  /**
   * valueClassNameList[nestedLevel] gives the type for every value at this depth, and keys are not
   * converted.
   */
  @SuppressWarnings("unchecked")
  public static Map<String, Object> restoreMap(Map<String, Object> retMap, String[] valueClassNameList, int nestedLevel)
  {
    Map<String, Object> result = new HashMap<String, Object>();
    for (Map.Entry<String, Object> entry : retMap.entrySet()) {
      Object resultValue = entry.getValue();
      String key = entry.getKey();
      String valueClassName = valueClassNameList[nestedLevel];
      if (valueClassName == "List") {
          resultValue = restoreList((List) entry.getValue(), valueClassNameList, nestedLevel + 1);
      } else if (valueClassName == "Map") {
        resultValue = restoreMap((Map<String, Object>) entry.getValue(), valueClassNameList, nestedLevel + 1);
      }
      else if (valueClassName == "DatePickerRangeModel")
      {
        resultValue = calendar.model.DateRangeModel.fromMap((Map<String, Object>) entry.getValue());
      }
      else if (valueClassName == "DatePickerRangeResponseModel")
      {
        resultValue = calendar.model.ActionDateModel.fromMap((Map<String, Object>) entry.getValue());
      }
      result.put(key, resultValue);
    }
    return result;
  }

  /** Sets up an instance of `DatePickerRangeDialogService` to handle messages from the `messageChannel`. */
  public static void registerChannels(BinaryMessenger binaryMessenger, DatePickerRangeDialogService api) {
    ServiceRegistry.initChannels(binaryMessenger);
    BasicMessageChannel<Object> messageChannel =
        new BasicMessageChannel<Object>(binaryMessenger, "com.didi.flutter.uni_api.DatePickerRangeDialogService.showDialog", new StandardMessageCodec());
    // With a service, it is registered in ServiceRegistry before its handler is set. With null,
    // the channel still answers each call, with null.
    if (api != null) {
      ServiceRegistry.register(api);
      messageChannel.setMessageHandler((message, reply) -> handleShowDialog(api, message, reply));
    } else {
      messageChannel.setMessageHandler((message, reply) -> ignoreShowDialog(message, reply));
    }
  }
}
