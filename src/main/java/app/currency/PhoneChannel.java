/*
 * Connects a PhoneApi implementation to a single Flutter BasicMessageChannel with the same reply
 * shape as DateTimeChannel. The handler reads "callingCode" and "phoneNumber" strings from the
 * incoming map and calls verifyPhoneNumber. It replies {"result": boolean} or {"error": ...}, and
 * with a null api it replies null.
 */
package app.currency;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import omega.bridge.ServiceRegistry;

public class PhoneChannel {

  public static Map<String, Object> errorToMap(Throwable exception) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", exception.toString());
    errorMap.put("code", exception.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }


  public static void handleVerifyPhoneNumber(PhoneApi api, Object message, BasicMessageChannel.Reply reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      Map<String, Object> args = (Map<String, Object>) message;
      // A missing key gives the empty string, and a present null value reaches the api as null. A
      // non-String value throws ClassCastException, which is reported as an error; the wire key
      // "callingCode" feeds the countryCode parameter.
      String countryCodeArg = (String) (args.containsKey("callingCode") ? args.get("callingCode") : "");
      String phoneNumberArg = (String) (args.containsKey("phoneNumber") ? args.get("phoneNumber") : "");
      boolean output = api.verifyPhoneNumber(countryCodeArg, phoneNumberArg);
      wrapped.put("result", output);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", errorToMap(exception));
      new StringBuilder().append("error: ").append(exception);
    } finally {
      reply.reply(wrapped);
    }
  }

  public static void unsupportedVerifyPhoneNumber(Object message, BasicMessageChannel.Reply reply) {
    reply.reply(null);
  }


  /**
   * Wires the single channel; with a null api nothing is registered and each message gets a null
   * reply.
   */
  public static void setUp(BinaryMessenger binaryMessenger, PhoneApi api) {
    BasicMessageChannel<Object> channel;
    ServiceRegistry.initChannels(binaryMessenger);


    // verifyPhoneNumber
    channel =
        new BasicMessageChannel<>(
            binaryMessenger,
            "com.didi.flutter.uni_api.PhoneService.verifyPhoneNumber",
            new StandardMessageCodec());
    if (api != null) {
      ServiceRegistry.register(api);
      channel.setMessageHandler(
          (message, reply) -> {
            handleVerifyPhoneNumber(api, message, reply);
          });
    } else {
      channel.setMessageHandler((message, reply) -> unsupportedVerifyPhoneNumber(message, reply));
    }

  }
}
