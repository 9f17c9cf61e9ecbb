/*
 * Connects a DateTimeApi implementation to six Flutter BasicMessageChannels that use
 * StandardMessageCodec. setUp builds each channel and installs a handler. Five handle methods read
 * one optional numeric argument from the incoming map and call one DateTimeApi method; the offset
 * handler takes no argument. Each handler replies with a map holding either a "result" or an
 * "error" entry. With a null api, every channel instead answers each message with a plain null.
 */
package app.currency;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import omega.bridge.ServiceRegistry;

public class DateTimeChannel {

  /**
   * Builds the error entry for a caught throwable. For example, new
   * IllegalArgumentException("bad") gives message "java.lang.IllegalArgumentException: bad" (from
   * Throwable.toString), code "IllegalArgumentException" and details null; the details key is
   * still put, so the receiver always sees all three fields.
   */
  public static Map<String, Object> errorToMap(Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", exception.toString());
    errorMap.put("code", exception.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }


  /**
   * Serves getFullDate by replying {"result": string}. A null payload throws NullPointerException
   * on containsKey, and a non-Map payload throws ClassCastException; both are caught, so the
   * caller gets {"error": ...} rather than no reply.
   */
  public static void handleGetFullDate(DateTimeApi api, Object message, BasicMessageChannel.Reply reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
      // The value is cast to Number, not Long, because StandardMessageCodec decodes integers that
      // fit in 32 bits as Integer; a timestamp of 5 arrives as Integer 5 and becomes 5L. A missing
      // key gives 0, while a null or non-numeric value under the key throws and ends in the error
      // branch.
      Long timestampArg = map.containsKey("timestamp") ? ((Number) map.get("timestamp")).longValue() : 0L;
      String output = api.formatFullDate(timestampArg.longValue());
      wrapped.put("result", output);
    } catch (Error | RuntimeException exception) {
      // Error is caught too, so a StackOverflowError raised inside the api is still sent back to
      // the caller instead of propagating.
      wrapped.put("error", errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    }finally {
      // Replying in finally answers each message once on both paths, and the map holds only one of
      // "result" or "error".
      reply.reply(wrapped);
    }
    
  }

  /**
   * Wired only when setUp gets a null api; the caller receives null rather than a result or error
   * map.
   */
  public static void unsupportedGetFullDate(Object message, BasicMessageChannel.Reply reply) {
    reply.reply(null);
  }

  /**
   * Takes no argument and replies {"result": Long offset}. The cast only checks the payload type,
   * so a null payload still succeeds, while a non-Map payload ends in the error branch.
   */
  public static void handleGetTimeZoneUtcOffset(DateTimeApi api, Object message, BasicMessageChannel.Reply reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
      Long output = api.getDefaultOffsetTime();
      wrapped.put("result", output);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    }finally {
      reply.reply(wrapped);
    }
  }

  public static void unsupportedGetTimeZoneUtcOffset(Object message, BasicMessageChannel.Reply reply) {
    reply.reply(null);
  }

  /**
   * Same flow as handleGetFullDate, routed to formatFullLocalDate.
   */
  public static void handleGetFullLocalDate(DateTimeApi api, Object message, BasicMessageChannel.Reply reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
      Long timestampArg = map.containsKey("timestamp") ? ((Number) map.get("timestamp")).longValue() : 0L;
      String output = api.formatFullLocalDate(timestampArg.longValue());
      wrapped.put("result", output);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    }finally {
      reply.reply(wrapped);
    }
  }

  public static void unsupportedGetFullLocalDate(Object message, BasicMessageChannel.Reply reply) {
    reply.reply(null);
  }


  /**
   * Same flow as handleGetFullDate, routed to formatFullDateTime.
   */
  public static void handleGetFullDateTime(DateTimeApi api, Object message, BasicMessageChannel.Reply reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
      Long timestampArg = map.containsKey("timestamp") ? ((Number) map.get("timestamp")).longValue() : 0L;
      String output = api.formatFullDateTime(timestampArg.longValue());
      wrapped.put("result", output);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    }finally {
      reply.reply(wrapped);
    }
  }

  public static void unsupportedGetFullDateTime(Object message, BasicMessageChannel.Reply reply) {
    reply.reply(null);
  }



  /**
   * Same flow as handleGetFullDate, routed to formatPartDateTime; the boxed Long is unboxed by the
   * call.
   */
  public static void handleGetPartDateTime(DateTimeApi api, Object message, BasicMessageChannel.Reply reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
      Long timestampArg = map.containsKey("timestamp") ? ((Number) map.get("timestamp")).longValue() : 0L;
      String output = api.formatPartDateTime(timestampArg);
      wrapped.put("result", output);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    }finally {
      reply.reply(wrapped);
    }
  }

  public static void unsupportedGetPartDateTime(Object message, BasicMessageChannel.Reply reply) {
    reply.reply(null);
  }

  /**
   * Same flow as handleGetFullDate, but the key is "index", and any long, including a negative
   * one, reaches getShortWeekDay unchecked.
   */
  public static void handleGetShortWeekDay(DateTimeApi api, Object message, BasicMessageChannel.Reply reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      Map map = (Map) message;
      Long indexArg = map.containsKey("index") ? ((Number) map.get("index")).longValue() : 0L;
      String output = api.getShortWeekDay(indexArg.longValue());
      wrapped.put("result", output);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  public static void unsupportedGetShortWeekDay(Object message, BasicMessageChannel.Reply reply) {
    reply.reply(null);
  }


  /**
   * Wires six channels on one binaryMessenger, and each name has to match the one the Dart side
   * sends on. For a non-null api, ServiceRegistry.register is called once per channel, six times
   * in all. Calling setUp again replaces the handlers on the same names.
   */
  public static void setUp(BinaryMessenger binaryMessenger, DateTimeApi api) {
    BasicMessageChannel<Object> channel;
    ServiceRegistry.initChannels(binaryMessenger);


    // formatCurrencySymbol
    channel =
        new BasicMessageChannel<>(
            binaryMessenger,
            "com.didi.flutter.uni_api.DateTimeService.getFullDate",
            new StandardMessageCodec());
    // The null check is repeated for every channel below, so all six channels either use the api
    // or the unsupported reply.
    if (api != null) {
      ServiceRegistry.register(api);
      channel.setMessageHandler(
          (message, reply) -> {
            handleGetFullDate(api, message, reply);
          });
    } else {
      channel.setMessageHandler((message, reply) -> unsupportedGetFullDate(message, reply));
    }

    // convertYuanToFen
    channel =
        new BasicMessageChannel<>(
            binaryMessenger,
            "com.didi.flutter.uni_api.DateTimeService.getFullLocalDate",
            new StandardMessageCodec());
    if (api != null) {
      ServiceRegistry.register(api);
      channel.setMessageHandler(
          (message, reply) -> {
            handleGetFullLocalDate(api, message, reply);
          });
    } else {
      channel.setMessageHandler(
          (message, reply) -> unsupportedGetFullLocalDate(message, reply));
    }


    // formatCurrencyValue
    channel =
        new BasicMessageChannel<>(
            binaryMessenger,
            "com.didi.flutter.uni_api.DateTimeService.getFullDateTime",
            new StandardMessageCodec());
    if (api != null) {
      ServiceRegistry.register(api);
      channel.setMessageHandler(
          (message, reply) -> {
            handleGetFullDateTime(api, message, reply);
          });
    } else {
      channel.setMessageHandler(
          (message, reply) -> unsupportedGetFullDateTime(message, reply));
    }


    // formatEditValue
    channel =
        new BasicMessageChannel<>(
            binaryMessenger,
            "com.didi.flutter.uni_api.DateTimeService.getPartDateTime",
            new StandardMessageCodec());
    if (api != null) {
      ServiceRegistry.register(api);
      channel.setMessageHandler(
          (message, reply) -> {
            handleGetPartDateTime(api, message, reply);
          });
    } else {
      channel.setMessageHandler(
          (message, reply) -> unsupportedGetPartDateTime(message, reply));
    }



    // formatCurrencyFormatValue
    channel =
        new BasicMessageChannel<>(
            binaryMessenger,
            "com.didi.flutter.uni_api.DateTimeService.getShortWeekDayByIndex",
            new StandardMessageCodec());
    if (api != null) {
      ServiceRegistry.register(api);
      channel.setMessageHandler(
          (message, reply) -> {
            handleGetShortWeekDay(api, message, reply);
          });
    } else {
      channel.setMessageHandler((message, reply) -> unsupportedGetShortWeekDay(message, reply));
    }




    // getCurrentValue
    channel =
        new BasicMessageChannel<>(
            binaryMessenger,
            "com.didi.flutter.uni_api.DateTimeService.getTimeZoneUtcOffset",
            new StandardMessageCodec());
    if (api != null) {
      ServiceRegistry.register(api);
      channel.setMessageHandler(
          (message, reply) -> {
            handleGetTimeZoneUtcOffset(api, message, reply);
          });
    } else {
      channel.setMessageHandler(
          (message, reply) -> unsupportedGetTimeZoneUtcOffset(message, reply));
    }
  }
}
