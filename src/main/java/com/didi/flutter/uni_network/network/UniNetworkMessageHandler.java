/*
 * Connects two named message channels to a UniNetworkService. registerChannels installs one
 * handler per channel; each handler casts the incoming message to a map, pulls the arguments out
 * by key, and calls the api with a callback. Every reply to a handled message is a map holding
 * either a "result" entry or an "error" entry built by buildErrorMap, so a failure thrown while
 * decoding or calling is sent back instead of escaping the handler. The unwrap and parse helpers
 * convert between model objects and the plain maps and lists the codec carries, recursing through
 * nested collections.
 */
package com.didi.flutter.uni_network.network;

import bridge.ChannelCompat;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniNetworkMessageHandler {

      /**
       * Runs later from the api's callback, using the resultMap captured by the handler. If result
       * is null, toMap throws a NullPointerException, which is caught and sent as an error map
       * whose code is "NullPointerException".
       */
      static public void replyWithResult(Map<String, Object> resultMap, BasicMessageChannel.Reply<Object> reply, UniNetworkResponse result) {

    try {
      resultMap.put("result", result.toMap());
      reply.reply(resultMap);
    } catch (Error | RuntimeException e) {
      resultMap.put("error", buildErrorMap(e));
      reply.reply(resultMap);
    }
  }

      static public void handleSendRequest(UniNetworkService api, Object message, BasicMessageChannel.Reply<Object> reply) {

    // Created before the call so that the callback lambda can fill and send this same map once the
    // api answers.
    Map<String, Object> resultMap = new HashMap<>();
    try {
      // A message that is not a map raises ClassCastException here, and the catch below turns it
      // into an error reply.
      Map<String,Object> args = (Map<String,Object>)message;
      // Missing keys become empty strings; a missing "paramsModel" reaches the api as null.
      String requestIdArg = args.containsKey("requestId")?(String)args.get("requestId"):"";
      String urlArg = args.containsKey("url")?(String)args.get("url"):"";
      String methodTypeArg = args.containsKey("methodType")?(String)args.get("methodType"):"";
      UniNetworkRequestParamsModel paramsModelArg = args.containsKey("paramsModel")?UniNetworkRequestParamsModel.fromMap((Map<String,Object>)args.get("paramsModel")):null;
      // Only exceptions thrown before sendRequest returns reach this catch; a failure while
      // building the reply inside the callback is handled in replyWithResult.
      api.sendRequest(requestIdArg, urlArg, methodTypeArg, paramsModelArg, result -> replyWithResult(resultMap, reply, result));
    } catch (Error | RuntimeException e) {
      resultMap.put("error", buildErrorMap(e));
      reply.reply(resultMap);
    }
  }

      /**
       * Installed when no api is given; it replies null.
       */
      static  public void ignoreSendRequest(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

      /**
       * The result argument is ignored, and the reply always carries a "result" key mapped to
       * null.
       */
      static public void replyVoidResult(Map<String, Object> resultMap, BasicMessageChannel.Reply<Object> reply, Void result) {

    try {
      resultMap.put("result", null);
      reply.reply(resultMap);
    } catch (Error | RuntimeException e) {
      resultMap.put("error", buildErrorMap(e));
      reply.reply(resultMap);
    }
  }

      static public void handleCancelRequest(UniNetworkService api, Object message, BasicMessageChannel.Reply<Object> reply) {

    Map<String, Object> resultMap = new HashMap<>();
    try {
      Map<String,Object> args = (Map<String,Object>)message;
      String requestIdArg = args.containsKey("requestId")?(String)args.get("requestId"):"";
      // The cancel reply is sent from the callback, so it goes out only when the api calls
      // success.
      api.cancelRequest(requestIdArg, result -> replyVoidResult(resultMap, reply, result));
    } catch (Error | RuntimeException e) {
      resultMap.put("error", buildErrorMap(e));
      reply.reply(resultMap);
    }
  }

      static  public void ignoreCancelRequest(Object message, BasicMessageChannel.Reply<Object> reply) {
    reply.reply(null);
  }

      /**
       * Turns model objects inside a list back into maps the codec can encode. Nested maps and
       * lists are converted recursively, UniNetworkRequestParamsModel and UniNetworkResponse items
       * go through their toMap, and any other item is kept as is.
       */
      static public List<Object> unwrapList(List myList){
    List<Object> res = new ArrayList<Object>();
    for (Object item : myList) {
      {
        if(item instanceof Map)
        res.add(unwrapMap((Map<String,Object>)item));
        else if(item instanceof List)
         res.add(unwrapList((List)item));
        else
      if(item instanceof UniNetworkRequestParamsModel){
        res.add(((UniNetworkRequestParamsModel)item).toMap());
      }         else if(item instanceof UniNetworkResponse)
          res.add(((UniNetworkResponse)item).toMap());
      else
         res.add(item);
      }}
    return res;}

      /**
       * fieldTypes names the expected type at each nesting level, and pos selects the level of
       * this list's items. For example, with {"List","UniNetworkResponse"} and pos 1, each item
       * map becomes a UniNetworkResponse via fromMap. "List" and "Map" recurse with pos + 1, and
       * an unmatched type keeps the item unchanged.
       */
      static public List parseList(List<Object> myList, String[] fieldTypes, int pos){
    List res = new ArrayList();
    for (Object item : myList){
      {
      Object myItem;
      String type = fieldTypes[pos];
      if(type=="List")
      myItem = parseList((List<Object>)item,fieldTypes,pos+1);
      else if(type=="Map")
        myItem = parseMap((Map<String,Object>)item,fieldTypes,pos+1);
      else
      if(type=="UniNetworkRequestParamsModel"){
        myItem = UniNetworkRequestParamsModel.fromMap((Map<String,Object>) item);
      }
      else if(type=="UniNetworkResponse"){
        myItem = UniNetworkResponse.fromMap((Map<String,Object>) item);
      }
      else
      myItem =item;
      res.add(myItem);
      }}
    return res;}

      /**
       * Applies the same conversion as unwrapList to map values. The keys are copied unchanged,
       * and the result is a new HashMap.
       */
      static public Map<String,Object> unwrapMap(Map<String,Object> myMap){
      Map<String,Object> res = new HashMap<String,Object>();
      for (Map.Entry<String,Object> e : myMap.entrySet()) {
        {
        Object cur = e.getValue();
        String key = e.getKey();
          if(cur instanceof  Map)
          cur = unwrapMap((Map<String,Object>)cur);
        else if(cur instanceof List)
        cur = unwrapList((List)cur);
        else if(cur instanceof UniNetworkRequestParamsModel){
            cur = ((UniNetworkRequestParamsModel)cur).toMap();
      }else if(cur instanceof UniNetworkResponse)
            cur =  ((UniNetworkResponse)cur).toMap();
          res.put(key,cur); }}
    return res;}

      /**
       * Like parseList, but every value in the map is read as fieldTypes[pos] while the keys are
       * kept.
       */
      static public Map<String,Object> parseMap(Map<String,Object> myMap, String[] fieldTypes, int pos){
      Map<String,Object> res = new HashMap<String,Object>();
      for (Map.Entry<String,Object> e : myMap.entrySet()) {
        {
        Object myItem = e.getValue();
        String key = e.getKey();

          String type = fieldTypes[pos];
          if(type=="List")
            myItem = parseList((List<Object>)myItem,fieldTypes,pos+1);
          else if(type=="Map")
            myItem = parseMap((Map<String,Object>)myItem,fieldTypes,pos+1);
          else if(type=="UniNetworkRequestParamsModel")myItem = UniNetworkRequestParamsModel.fromMap((Map<String,Object>)myItem);
        else if(type=="UniNetworkResponse")myItem = UniNetworkResponse.fromMap((Map<String,Object>)myItem);
          res.put(key,myItem); }}
  return res;}


  /** Sets up an instance of `UniNetworkService` to handle messages through the `binaryMessenger`. */
  static public void registerChannels(BinaryMessenger binaryMessenger, UniNetworkService api) {
    // Runs once, before either channel is created.
    ChannelCompat.attachMessenger(binaryMessenger);
    {
  // Only messages sent to this exact channel name reach the handler; StandardMessageCodec decodes
  // them into maps, lists, strings and numbers.
  BasicMessageChannel<Object> channel=new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniNetworkService.sendRequest", new StandardMessageCodec());
    if (api != null) {
    ChannelCompat.registerApi(api);
        channel.setMessageHandler((message, reply) -> handleSendRequest(api, message, reply));
    } else {
    // Without an api, incoming messages are answered with null.
    channel.setMessageHandler(UniNetworkMessageHandler::ignoreSendRequest);
    }}
    {
  // Set up the same way as the sendRequest channel; the two blocks differ only in channel name and
  // handler.
  BasicMessageChannel<Object> channel=new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniNetworkService.cancelRequest", new StandardMessageCodec());
    if (api != null) {
    ChannelCompat.registerApi(api);
        channel.setMessageHandler((message, reply) -> handleCancelRequest(api, message, reply));
    } else {
    channel.setMessageHandler(UniNetworkMessageHandler::ignoreCancelRequest);
    }}
  }

      /**
       * For a ClassCastException, "code" becomes "ClassCastException" and "message" is the
       * exception's toString(), which includes the fully qualified class name; "details" is always
       * null.
       */
      static  public Map<String,Object> buildErrorMap(Throwable error) {
    Map<String,Object> errorMap = new HashMap<>();
      errorMap.put("message", error.toString());
      errorMap.put("code", error.getClass().getSimpleName());
      errorMap.put("details", null);
    return errorMap;
  }
}
