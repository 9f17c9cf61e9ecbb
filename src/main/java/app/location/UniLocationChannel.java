/*
 * Bridges a Flutter message channel used for location init to a LocationConfigSink. The handler
 * casts each message to a map, builds a UniLocationConfig from its "model" entry and passes it to
 * save, then always replies with either a result map or an error map. The list and map helpers
 * convert between nested collections that hold UniLocationConfig objects and the plain maps and
 * lists that the standard codec carries.
 */
package app.location;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniLocationChannel {

    /**
     * Sets up `api` to handle init messages through the `binaryMessenger`.
     */
    public static void register(BinaryMessenger binaryMessenger,  LocationConfigSink api) {
        flutter.callback.PluginRegistry.registerChannels(binaryMessenger);

        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(
                            binaryMessenger, "com.didi.flutter.uni_api.UniLocationInitService.init", new StandardMessageCodec());

            // Without an api a handler is still set, but it only replies null to init messages.
            if (api != null) {
                flutter.callback.PluginRegistry.registerInstance(api);
                channel.setMessageHandler(
                        (message, reply) -> {
                            UniLocationChannel.handleInitCall(api,message,reply);
                        });
            } else {
                channel.setMessageHandler((message, reply) -> UniLocationChannel.handleNoop(message,reply));
            }
        }
    }
    /**
     * Recursively copies a list: nested maps and lists become fresh copies, each UniLocationConfig
     * becomes its toMap form, and other items are added unchanged. A null list throws
     * NullPointerException.
     */
    public static List<Object> toPlainList(List lst){
        ArrayList<Object> out = new ArrayList<>();
        for(Object item : lst){
            if(item instanceof Map){
                item = toPlainMap((Map<String,Object>)item);
            }else if(item instanceof List){
                item = toPlainList((List)item);
            }else if(item instanceof UniLocationConfig) {
                item = ((UniLocationConfig)item).toMap();
            }
            out.add(item);
        }
        return out;
    }
    /**
     * Reverses toPlainList using tags, where nested[pos] names the kind of every item at this
     * depth. For example, nested = {"List", "UniLocationConfigModel"} turns a list of lists of
     * maps into a list of lists of configs. Items under any other tag are kept as they are, and
     * pos must stay below nested.length at every level reached.
     */
    public static List toTypedList(List lst, String nested[] , int pos){
        ArrayList<Object> out = new ArrayList<>();
        for(Object item : lst){
            if(nested[pos] == "List"){
                item = toTypedList((List)item,nested, pos + 1);
            }else if(nested[pos] == "Map"){
                item = toTypedMap((Map<String,Object>)item, nested, pos + 1);
            }else if(nested[pos] == "UniLocationConfigModel"){
                item = UniLocationConfig.fromMap((Map)item);
            }
            out.add(item);
        }
        return out;
    }
    /**
     * Same conversion as toPlainList, applied to map values; keys are kept, but the result is a
     * HashMap, so entry order is not preserved.
     */
    public static Map<String,Object> toPlainMap(Map<String,Object> map){
        Map<String,Object> out = new HashMap<>();
        for(Map.Entry<String,Object> entry : map.entrySet()){
            Object item = entry.getValue();
            String key = entry.getKey();
            if(item instanceof Map){
                item = toPlainMap((Map<String,Object>)item);
            }else if(item instanceof List){
                item = toPlainList((List)item);
            }else if(item instanceof UniLocationConfig) {
                item = ((UniLocationConfig)item).toMap();
            }
            out.put(key, item);
        }
        return out;
    }
    /**
     * Map counterpart of toTypedList; the tag at nested[pos] applies to every value and never to
     * the keys.
     */
    public static Map<String,Object> toTypedMap(Map<String,Object> map, String nested[] , int pos){
        Map<String,Object> out = new HashMap<>();
        for(Map.Entry<String,Object> entry : map.entrySet()){
            Object item = entry.getValue();
            String key = entry.getKey();
            if(nested[pos] == "List"){
                item = toTypedList((List)item,nested, pos + 1);
            }else if(nested[pos] == "Map"){
                item = toTypedMap((Map<String,Object>)item, nested, pos + 1);
            }else if(nested[pos] == "UniLocationConfigModel"){
                item = UniLocationConfig.fromMap((Map)item);
            }
            out.put(key, item);
        }
        return out;
    }
    public static void handleNoop(Object message,BasicMessageChannel.Reply reply){
        reply.reply(null);
    }
    /**
     * Replies exactly once through the finally block: {"result": null} on success, or {"error":
     * ...} when the cast, fromMap or save throws an Error or RuntimeException.
     */
    public static void handleInitCall(LocationConfigSink api,Object message, BasicMessageChannel.Reply reply){

        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>)message;
            // A missing "model" key passes null to save, while a key that is present with a null
            // value makes fromMap throw NullPointerException, which becomes an error reply.
            api.save(args.containsKey("model") ? UniLocationConfig.fromMap((Map)args.get("model")) : null);
            wrapped.put("result", null);
        }
        catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        }
        finally{
            reply.reply(wrapped);
        }
    }

    /**
     * "message" is toString, the class name plus the message; "code" is the simple class name,
     * such as "NullPointerException"; "details" is always null.
     */
    public static Map<String, Object> errorToMap(Throwable t) {
        Map<String, Object> result = new HashMap<>();
        result.put("message", t.toString());
        result.put("code", t.getClass().getSimpleName());
        result.put("details", null);
        return result;
    }

}
