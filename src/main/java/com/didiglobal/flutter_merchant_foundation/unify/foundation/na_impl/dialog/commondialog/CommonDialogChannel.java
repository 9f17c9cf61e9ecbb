/*
 * Connects three Flutter message channels to a native CommonDialogService. registerChannels binds
 * each channel name to a handler. Each handler casts the message to a map, rebuilds its argument
 * with fromMap and calls the service. The common dialog and the picker are answered only when the
 * service calls Result.success, while the upgrade dialog is answered as soon as its call returns.
 * An Error or RuntimeException thrown before the service call returns is sent back under "error",
 * and the toPlain and restore helpers convert nested lists and maps to and from the model types.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.dialog.commondialog;

import uimodel.DialogModel;
import uimodel.PickerModel;
import app.update.AppUpdateInfo;

import omega.bridge.ServiceRegistry;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonDialogChannel {

  /**
   * Builds the error payload. "message" is the throwable's toString and "code" is its simple class
   * name, for example "ClassCastException" when the message is not a map. "details" is always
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
   * Completes a common dialog call. The "result" key is always written and holds null when the
   * service passes null. If sending throws, an "error" entry is added to the same map and the map
   * is sent again.
   */
  public static void replyWithText(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, String output) {
    try {
      if (output == null) {
        wrapped.put("result", null);
      } else {
        wrapped.put("result", output);
      }
      reply.reply(wrapped);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      reply.reply(wrapped);
      new StringBuilder().append("error: ").append(exception);
    }
  }

  /**
   * 通用弹窗
   */
  public static void handleShowCommonDialog(CommonDialogService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    // Captured by the Result lambda below, so both the delayed success reply and the error reply
    // send this one map.
    final Map<String, Object> wrapped = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;
      // A message without "model" gives the service a null model. A null message fails at
      // containsKey and is answered through the catch block.
      DialogModel minput = args.containsKey("model") ? DialogModel.fromMap((Map<String, Object>)args.get("model")) : null;
      // Nothing is sent here: the reply goes out only when the service calls success on this
      // callback, which may be after this method returns.
      CommonDialogService.Result<String> result = output -> replyWithText(wrapped, reply, output);
      api.showCommonDialog(minput, result);

    } catch (Error | RuntimeException exception) {
      // Reached only by failures thrown before showCommonDialog returns, such as a bad cast, a
      // fromMap failure or a synchronous throw from the service; these are answered at once.
      wrapped.put("error", errorToMap(exception));
      reply.reply(wrapped);
      new StringBuilder().append("error: ").append(exception);
    }
  }

  /**
   * Installed when no service is given. It answers every call with null rather than a wrapped map,
   * so the Flutter caller still gets a reply.
   */
  public static void ignoreShowCommonDialog(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  public static void replyWithResult(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, String output) {
    try {
      if (output == null) {
        wrapped.put("result", null);
      } else {
        wrapped.put("result", output);
      }
      reply.reply(wrapped);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      reply.reply(wrapped);
      new StringBuilder().append("error: ").append(exception);
    }
  }

  public static void handleShowDialogLoopSingle(CommonDialogService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    final Map<String, Object> wrapped = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;
      PickerModel minput = args.containsKey("model") ? PickerModel.fromMap((Map<String, Object>)args.get("model")) : null;
      // The picker's string is sent under "result" when the service calls success, not when
      // showDialogLoopSingle returns.
      CommonDialogService.Result<String> result = output -> replyWithResult(wrapped, reply, output);
      api.showDialogLoopSingle(minput, result);

    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      reply.reply(wrapped);
      new StringBuilder().append("error: ").append(exception);
    }
  }

  public static void ignoreShowDialogLoopSingle(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  public static void handleShowUpgradeDialog(CommonDialogService api, Object message, BasicMessageChannel.Reply<Object> reply) {
    final Map<String, Object> wrapped = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;
      // This operation reads the key "entity", not "model", and passes null to the service when
      // the key is missing.
      AppUpdateInfo minput = args.containsKey("entity") ? AppUpdateInfo.fromMap((Map<String, Object>)args.get("entity")) : null;
      api.showUpgradeDialog(minput);
      // showUpgradeDialog returns nothing, so a successful call answers with a null "result".
      wrapped.put("result", null);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      // The finally block sends exactly one reply per call, holding either the null result or the
      // error map.
      reply.reply(wrapped);
    }
  }

  public static void ignoreShowUpgradeDialog(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

  /**
   * Makes a list the codec can carry. Nested maps and lists are converted recursively,
   * DialogModel, PickerModel and AppUpdateInfo items become their toMap form, and other items are
   * copied unchanged into a new list.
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
      } else if (item instanceof uimodel.DialogModel) {
        plainItem = ((uimodel.DialogModel) item).toMap();
      } else if (item instanceof uimodel.PickerModel) {
        plainItem = ((uimodel.PickerModel) item).toMap();
      } else if (item instanceof app.update.AppUpdateInfo) {
        plainItem = ((app.update.AppUpdateInfo) item).toMap();
      }
      plainList.add(plainItem);
    }
    return plainList;
  }

  /**
   * Reverses toPlainList with one class name per nesting depth: itemClassNameList[nestedLevel]
   * applies to every item at that depth, and each List or Map step moves one depth deeper. With
   * {"List", "CommonDialogModel"} at level 0, each item becomes a list of DialogModel objects. The
   * array needs a name for every depth reached, and an unmatched name leaves items unchanged.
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
      else if (itemClass == "CommonDialogModel")
      {
        // The restore names differ from the Java types: "CommonDialogModel" rebuilds a
        // DialogModel, "DialogLoopModel" a PickerModel and "UpgradeEntity" an AppUpdateInfo.
        resultItem = uimodel.DialogModel.fromMap((Map<String, Object>) item);
      }
      else if (itemClass == "DialogLoopModel")
      {
        resultItem = uimodel.PickerModel.fromMap((Map<String, Object>) item);
      }
      else if (itemClass == "UpgradeEntity")
      {
        resultItem = app.update.AppUpdateInfo.fromMap((Map<String, Object>) item);
      }
      result.add(resultItem);
    }
    return result;
  }



  /**
   * Map counterpart of toPlainList. Keys are kept and only values are converted, into a new
   * HashMap, so the input map is not modified.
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
      } else if (entry.getValue() instanceof uimodel.DialogModel) {
        plainValue = ((uimodel.DialogModel) entry.getValue()).toMap();
      } else if (entry.getValue() instanceof uimodel.PickerModel) {
        plainValue = ((uimodel.PickerModel) entry.getValue()).toMap();
      } else if (entry.getValue() instanceof app.update.AppUpdateInfo) {
        plainValue = ((app.update.AppUpdateInfo) entry.getValue()).toMap();
      }
      plainMap.put(key, plainValue);
    }
    return plainMap;
  }

  /**
   * Map counterpart of restoreList: valueClassNameList[nestedLevel] names the type of every value
   * at this depth, and keys are left as they are.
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
      else if (valueClassName == "CommonDialogModel")
      {
        resultValue = uimodel.DialogModel.fromMap((Map<String, Object>) entry.getValue());
      }
      else if (valueClassName == "DialogLoopModel")
      {
        resultValue = uimodel.PickerModel.fromMap((Map<String, Object>) entry.getValue());
      }
      else if (valueClassName == "UpgradeEntity")
      {
        resultValue = app.update.AppUpdateInfo.fromMap((Map<String, Object>) entry.getValue());
      }
      result.put(key, resultValue);
    }
    return result;
  }

  /** Sets up an instance of `CommonDialogService` to handle messages from the `messageChannel`. */
  public static void registerChannels(BinaryMessenger binaryMessenger, CommonDialogService api) {
    ServiceRegistry.initChannels(binaryMessenger);
    // Each operation has its own channel using StandardMessageCodec, so payloads must be plain
    // maps, lists and scalar values rather than model objects.
    BasicMessageChannel<Object> messageChannel =
        new BasicMessageChannel<Object>(binaryMessenger, "com.didi.flutter.uni_api.CommonDialogService.showCommonDialog", new StandardMessageCodec());
    // With a service, it is also registered in ServiceRegistry, once per channel. With null, each
    // channel still answers calls, with null.
    if (api != null) {
      ServiceRegistry.register(api);
      messageChannel.setMessageHandler((message, reply) -> handleShowCommonDialog(api, message, reply));
    } else {
      messageChannel.setMessageHandler((message, reply) -> ignoreShowCommonDialog(message, reply));
    }
    BasicMessageChannel<Object> messageChannel1 =
        new BasicMessageChannel<Object>(binaryMessenger, "com.didi.flutter.uni_api.CommonDialogService.showDialogLoopSingle", new StandardMessageCodec());
    if (api != null) {
      ServiceRegistry.register(api);
      messageChannel1.setMessageHandler((message, reply) -> handleShowDialogLoopSingle(api, message, reply));
    } else {
      messageChannel1.setMessageHandler((message, reply) -> ignoreShowDialogLoopSingle(message, reply));
    }
    BasicMessageChannel<Object> messageChannel2 =
        new BasicMessageChannel<Object>(binaryMessenger, "com.didi.flutter.uni_api.CommonDialogService.showUpgradeDialog", new StandardMessageCodec());
    if (api != null) {
      ServiceRegistry.register(api);
      messageChannel2.setMessageHandler((message, reply) -> handleShowUpgradeDialog(api, message, reply));
    } else {
      messageChannel2.setMessageHandler((message, reply) -> ignoreShowUpgradeDialog(message, reply));
    }
  }
}
