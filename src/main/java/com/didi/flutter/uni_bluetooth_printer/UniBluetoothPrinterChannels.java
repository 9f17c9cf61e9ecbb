/*
 * Connects Flutter message channels to a UniBluetoothPrinterService. setUpChannels creates one
 * BasicMessageChannel per operation name on the given messenger and attaches a handler to each. A
 * handler casts the incoming message to a map, reads its arguments, calls the service and replies
 * with a map whose "result" key holds the output. Handlers for service methods that return nothing
 * reply as soon as the call returns. Handlers for service methods that take a callback reply from
 * inside that callback. The helpers at the end turn model objects into plain maps and lists that
 * the codec can send, and turn such maps back into model objects by following a list of type
 * names.
 */
package com.didi.flutter.uni_bluetooth_printer;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import omega.bridge.ServiceRegistry;
import print.model.PrintOrderModel;
import print.model.PrintStatusModel;

/** Registers the message channel handlers of UniBluetoothPrinterService and converts their arguments and results.*/
public class UniBluetoothPrinterChannels {

    /**
     * Builds a map describing a Throwable. "message" gets toString(), which for an exception with
     * a message is the class name followed by ": " and the message. "code" gets the simple class
     * name, and "details" is always null. Example: new IllegalStateException("busy") gives code
     * "IllegalStateException" and message "java.lang.IllegalStateException: busy".
     */
    public static Map<String, Object> errorToMap(Throwable error) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }

    /**
     * ServiceRegistry.initChannels runs once before any channel is built. Each brace block then
     * builds one channel, so the local name channel can be reused. With a non-null api, every
     * block calls ServiceRegistry.register with the same api before setting its handler, so
     * register runs fifteen times in all. With a null api, every channel still gets a handler, and
     * that handler only replies null. A call from Dart therefore never waits on a channel that has
     * no handler.
     */
    public static void setUpChannels(BinaryMessenger binaryMessenger, UniBluetoothPrinterService api) {
        ServiceRegistry.initChannels(binaryMessenger);
        {
            // Each channel name is the service prefix plus the Dart-side method name. The handler
            // attached below decides which service method actually runs, and that method's name
            // can differ from the channel's suffix.
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.hasBluetoothPermission", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleHasBluetoothPermission(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreHasBluetoothPermission(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.checkAndRequestPermission", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleCheckAndRequestPermission(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreCheckAndRequestPermission(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.isPoweredOn", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleIsPoweredOn(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreIsPoweredOn(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.startScan", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleStartScan(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreStartScan(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.stopScan", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleStopScan(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreStopScan(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.connectDevice", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleConnectDevice(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreConnectDevice(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.disconnectDevice", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleDisconnectDevice(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreDisconnectDevice(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.isConnected", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleIsConnected(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreIsConnected(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.getPeripherals", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleGetPeripherals(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreGetPeripherals(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.getConnectType", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleGetConnectType(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreGetConnectType(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.getConnectedPeripherals", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleGetConnectedPeripherals(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreGetConnectedPeripherals(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.setTimeout", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleSetTimeout(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreSetTimeout(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.submitPrint", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleSubmitPrint(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreSubmitPrint(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.clearPrintQueue", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleClearPrintQueue(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreClearPrintQueue(message, reply));
            }      }
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniBluetoothPrinterService.clearPrinterDataCache", new StandardMessageCodec());
            if (api != null) {
                ServiceRegistry.register(api);
                channel.setMessageHandler((message, reply) -> handleClearPrinterDataCache(api, message, reply));
            } else {
                channel.setMessageHandler((message, reply) -> ignoreClearPrinterDataCache(message, reply));
            }      }
    }
    /**
     * Sends the deferred reply for a Boolean callback result as {"result": output}. An Error or
     * RuntimeException thrown while putting or replying is caught and not rethrown, so it never
     * travels back into the service code that invoked the callback.
     */
    public static void replyHasPermission(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, Boolean output){
        try{    wrapped.put("result", output);
            reply.reply(wrapped);}catch(Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);}
    }

    /**
     * The request map is cast but none of its values are read. The service's isBluetoothPoweredOn
     * receives a callback that fills and sends the shared wrapped map.
     */
    public static void handleHasBluetoothPermission(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            // A null message casts to null without error. A message that is not a Map throws
            // ClassCastException before the service is called, and the catch below then replies
            // with an empty map.
            final Map<String, Object> argMap = (Map<String, Object>) message;
            // No reply is sent here. The reply is sent from the callback, whenever the service
            // invokes it. If the service call throws before invoking the callback, an empty map is
            // sent for this request.
            api.isBluetoothPoweredOn((Boolean output) -> UniBluetoothPrinterChannels.replyHasPermission(wrapped, reply, output));
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
            reply.reply(wrapped);
        }

    }

    /**
     * Receives the message, does nothing with it, and replies null.
     */
    public static void ignoreHasBluetoothPermission(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Same deferred Boolean reply as replyHasPermission, used for the checkAndRequestPermission
     * channel.
     */
    public static void replyCheckPermission(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, Boolean output){
        try{    wrapped.put("result", output);
            reply.reply(wrapped);}catch(Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);}
    }

    /**
     * Forwards to api.checkPermissions. No reply is sent here unless the call throws; otherwise
     * the reply comes from the callback through replyCheckPermission.
     */
    public static void handleCheckAndRequestPermission(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            api.checkPermissions((Boolean output) -> UniBluetoothPrinterChannels.replyCheckPermission(wrapped, reply, output));
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
            reply.reply(wrapped);
        }

    }

    /**
     * Installed only when setUpChannels received a null service. It replies null so the Dart
     * caller is not left waiting.
     */
    public static void ignoreCheckAndRequestPermission(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Same deferred Boolean reply as the other Boolean reply helpers, used for the isPoweredOn
     * channel.
     */
    public static void replyPoweredOn(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, Boolean output){
        try{    wrapped.put("result", output);
            reply.reply(wrapped);}catch(Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);}
    }

    /**
     * Forwards to api.checkBluetoothState. The reply comes later from the callback through
     * replyPoweredOn, or right away as an empty map if the call throws.
     */
    public static void handleIsPoweredOn(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            api.checkBluetoothState((Boolean output) -> UniBluetoothPrinterChannels.replyPoweredOn(wrapped, reply, output));
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
            reply.reply(wrapped);
        }

    }

    public static void ignoreIsPoweredOn(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Synchronous pattern: api.initialize() is called, and the finally block makes sure exactly
     * one reply is sent whatever happens. Success replies {"result": null}. A caught Error or
     * RuntimeException replies {}, because the put never ran. The Dart side can tell failure from
     * success by whether the "result" key is present.
     */
    public static void handleStartScan(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            api.initialize();
            wrapped.put("result", null);
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
        }

        finally {
            reply.reply(wrapped);
        }

    }

    public static void ignoreStartScan(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Same synchronous pattern as handleStartScan, but it calls api.release(). Success sends
     * {"result": null} and failure sends {}.
     */
    public static void handleStopScan(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            api.release();
            wrapped.put("result", null);
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
        }

        finally {
            reply.reply(wrapped);
        }

    }

    public static void ignoreStopScan(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Reads "key" as a String and passes it to api.removePrinter. A missing key passes "", and a
     * key mapped to null passes null. A non-String value throws ClassCastException, which is
     * caught, and the reply is then {}.
     */
    public static void handleConnectDevice(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            String strVal = argMap.containsKey("key") ? (String) argMap.get("key") : "";
            api.removePrinter(strVal);
            wrapped.put("result", null);
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
        }

        finally {
            reply.reply(wrapped);
        }

    }

    /**
     * Null reply used only when no service was supplied at setup.
     */
    public static void ignoreConnectDevice(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Same argument handling as handleConnectDevice: "key" is read as a String, with "" when the
     * key is absent. The value goes to api.disconnectPrinter, and the reply is sent from finally.
     */
    public static void handleDisconnectDevice(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            String strVal = argMap.containsKey("key") ? (String) argMap.get("key") : "";
            api.disconnectPrinter(strVal);
            wrapped.put("result", null);
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
        }

        finally {
            reply.reply(wrapped);
        }

    }

    public static void ignoreDisconnectDevice(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Deferred Boolean reply for the isConnected channel. It puts the callback value under
     * "result" and sends the shared map.
     */
    public static void replyIsConnected(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, Boolean output){
        try{    wrapped.put("result", output);
            reply.reply(wrapped);}catch(Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);}
    }

    /**
     * Reads "key" the same way as the connect handlers, then calls api.connectPrinter with a
     * callback. The reply waits until the service reports a Boolean. It is sent immediately as {}
     * only if reading the argument or the call itself throws.
     */
    public static void handleIsConnected(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            String strVal = argMap.containsKey("key") ? (String) argMap.get("key") : "";
            api.connectPrinter(strVal, (Boolean output) -> UniBluetoothPrinterChannels.replyIsConnected(wrapped, reply, output));
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
            reply.reply(wrapped);
        }

    }

    public static void ignoreIsConnected(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Flattens the callback's list with toPlainList before replying, so any PrintStatusModel or
     * PrintOrderModel items reach the codec as maps. A null list makes toPlainList throw
     * NullPointerException. That exception is caught here, and in that case no reply is sent for
     * the request.
     */
    public static void replyPeripherals(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, List<?> output){
        try{      List<Object> listWrapResult = UniBluetoothPrinterChannels.toPlainList(output);
            wrapped.put("result", listWrapResult);
            reply.reply(wrapped);}catch(Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);}
    }

    /**
     * Forwards to api.getPairedPrinters. The lambda's list is converted and sent by
     * replyPeripherals.
     */
    public static void handleGetPeripherals(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            api.getPairedPrinters(output -> UniBluetoothPrinterChannels.replyPeripherals(wrapped, reply, output));
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
            reply.reply(wrapped);
        }

    }

    public static void ignoreGetPeripherals(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Deferred reply for a Long result, used by the getConnectType channel. A null Long is sent as
     * {"result": null}.
     */
    public static void replyLong(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, Long output){
        try{    wrapped.put("result", output);
            reply.reply(wrapped);}catch(Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);}
    }

    /**
     * Reads the "deviceName" argument, defaulting to "" when the key is absent. It then calls
     * api.getPrinterState, whose callback supplies a Long that replyLong sends.
     */
    public static void handleGetConnectType(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            String strVal = argMap.containsKey("deviceName") ? (String) argMap.get("deviceName") : "";
            api.getPrinterState(strVal, (Long output) -> UniBluetoothPrinterChannels.replyLong(wrapped, reply, output));
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
            reply.reply(wrapped);
        }

    }

    public static void ignoreGetConnectType(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Same flattening and reply as replyPeripherals, used for the getConnectedPeripherals channel.
     * A null list again ends with no reply.
     */
    public static void replyConnectedPeripherals(Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply, List<?> output){
        try{      List<Object> listWrapResult = UniBluetoothPrinterChannels.toPlainList(output);
            wrapped.put("result", listWrapResult);
            reply.reply(wrapped);}catch(Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);}
    }

    /**
     * Forwards to api.getScannedPrinters. The returned list is flattened by
     * replyConnectedPeripherals before it is sent.
     */
    public static void handleGetConnectedPeripherals(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            api.getScannedPrinters(output -> UniBluetoothPrinterChannels.replyConnectedPeripherals(wrapped, reply, output));
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
            reply.reply(wrapped);
        }

    }

    public static void ignoreGetConnectedPeripherals(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * The "timeout" value is cast to Number rather than Long because StandardMessageCodec decodes
     * a Dart int that fits in 32 bits as Integer and a larger one as Long. Example: 5000 arrives
     * as Integer 5000 and becomes 5000L. A missing key gives 0L. A key mapped to null throws
     * NullPointerException on longValue(), and the reply is then {}. The resulting value is passed
     * to api.startScan.
     */
    public static void handleSetTimeout(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            long longVal = argMap.containsKey("timeout") ? ((Number) argMap.get("timeout")).longValue() : 0L;
            api.startScan(longVal);
            wrapped.put("result", null);
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
        }

        finally {
            reply.reply(wrapped);
        }

    }

    public static void ignoreSetTimeout(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * The nested "printModel" map is rebuilt into a PrintOrderModel by fromMap before api.print is
     * called. If the key is absent, print receives null. A value that is not a Map throws
     * ClassCastException, which is caught and answered with {}.
     */
    public static void handleSubmitPrint(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            PrintOrderModel printModel = argMap.containsKey("printModel")
                    ? PrintOrderModel.fromMap((Map<String, Object>) argMap.get("printModel")) : null;
            api.print(printModel);
            wrapped.put("result", null);
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
        }

        finally {
            reply.reply(wrapped);
        }

    }

    public static void ignoreSubmitPrint(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Same synchronous pattern as the other no-result handlers, calling
     * api.openBluetoothSettings(). Success replies {"result": null} and a caught exception replies
     * {}.
     */
    public static void handleClearPrintQueue(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            api.openBluetoothSettings();
            wrapped.put("result", null);
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
        }

        finally {
            reply.reply(wrapped);
        }

    }

    public static void ignoreClearPrintQueue(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Calls api.stopScan() and replies from finally, so a thrown Error or RuntimeException still
     * produces a reply without "result".
     */
    public static void handleClearPrinterDataCache(UniBluetoothPrinterService api, Object message, BasicMessageChannel.Reply<Object> reply) {
        final Map<String, Object> wrapped = new HashMap<String, Object>();
        try {
            final Map<String, Object> argMap = (Map<String, Object>) message;
            api.stopScan();
            wrapped.put("result", null);
        }

        catch (Error | RuntimeException e){
            new StringBuilder().append("error: ").append(e);
        }

        finally {
            reply.reply(wrapped);
        }

    }

    public static void ignoreClearPrinterDataCache(Object message, BasicMessageChannel.Reply<Object> reply0) {
        reply0.reply(null);
    }

    /**
     * Returns a new list and leaves the input unchanged. Nested maps and lists are converted
     * recursively, PrintStatusModel and PrintOrderModel items are replaced by their toMap()
     * result, and every other item is copied as it is. Maps and lists are checked before the model
     * types. Example: [status, [order], "x", 3] becomes [status.toMap(), [order.toMap()], "x", 3].
     * An empty list gives an empty list.
     */
    public static List<Object> toPlainList(List<?> list) {
        List<Object> output = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof Map<?, ?>) {
                item = (Map<String, Object>) toPlainMap((Map<String, Object>) item);
            } else if (item instanceof List<?>) {
                item = (List<Object>) toPlainList((List<Object>) item);
            } else if (item instanceof PrintStatusModel) {
                item = ((PrintStatusModel) item).toMap();
            } else if (item instanceof PrintOrderModel) {
                item = ((PrintOrderModel) item).toMap();
            }
            output.add(item);
        }
        return output;
    }

    /**
     * Converts each value with the same rules as toPlainList and keeps every key. The result is a
     * new HashMap, so the input's iteration order is not kept. Nested model objects at any depth
     * are flattened. Example: {"a": [status]} becomes {"a": [status.toMap()]}.
     */
    public static Map<String, Object> toPlainMap(Map<String, Object> map) {
        Map<String, Object> output = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object item = entry.getValue();
            String key = entry.getKey();
            if (item instanceof Map<?, ?>) {
                item = (Map<String, Object>) toPlainMap((Map<String, Object>) item);
            } else if (item instanceof List<?>) {
                item = (List<Object>) toPlainList((List<Object>) item);
            } else if (item instanceof PrintStatusModel) {
                item = ((PrintStatusModel) item).toMap();
            } else if (item instanceof PrintOrderModel) {
                item = ((PrintOrderModel) item).toMap();
            }
            output.put(key, item);
        }
        return output;
    }

    /**
     * Reverses the flattening using a path of type names. valueTypes[depth] names what every item
     * at this nesting level becomes: "List" and "Map" recurse with depth + 1, "PeripheralInfo"
     * builds a PrintStatusModel, and "PrintModel" builds a PrintOrderModel. Any other name leaves
     * the item unchanged. Example: valueTypes {"List", "PrintModel"} at depth 0 decodes each inner
     * list's maps into PrintOrderModel objects.
     */
    public static List<?> decodeList(List<?> list, String[] valueTypes, int depth) {
        List<Object> output = new ArrayList<>();
        for (Object item : list) {
            // The type name is read per item, so an empty list never touches valueTypes. A list
            // nested deeper than valueTypes has entries throws ArrayIndexOutOfBoundsException. An
            // item that does not match the cast its type name expects throws ClassCastException.
            String valueType = valueTypes[depth];
            if (valueType == "List") {
                item = (List<?>) decodeList((List<?>) item, valueTypes, depth + 1);
            } else if (valueType == "Map") {
                item = (Map<?, ?>) decodeMap((Map<String, Object>) item, valueTypes, depth + 1);
            } else if (valueType == "PeripheralInfo") {
                item = PrintStatusModel.fromMap((Map<String, Object>) item);
            } else if (valueType == "PrintModel") {
                item = PrintOrderModel.fromMap((Map<String, Object>) item);
            }
            output.add(item);
        }
        return output;
    }

    /**
     * Map counterpart of decodeList. Keys are kept, and every value at this level is decoded by
     * valueTypes[depth], with recursion using depth + 1. An empty map reads nothing from
     * valueTypes. The result is a new HashMap, and the input map is not modified.
     */
    public static Map<String, Object> decodeMap(Map<String, Object> map, String[] valueTypes, int depth) {
        Map<String, Object> output = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object item = entry.getValue();
            String key = entry.getKey();
            String valueType = valueTypes[depth];
            if (valueType == "List") {
                item = (List<?>) decodeList((List<?>) item, valueTypes, depth + 1);
            } else if (valueType == "Map") {
                item = (Map<?, ?>) decodeMap((Map<String, Object>) item, valueTypes, depth + 1);
            } else if (valueType == "PeripheralInfo") {
                item = PrintStatusModel.fromMap((Map<String, Object>) item);
            } else if (valueType == "PrintModel") {
                item = PrintOrderModel.fromMap((Map<String, Object>) item);
            }
            output.put(key, item);
        }
        return output;
    }
}
