/*
 * Describes per-request settings: a retry count, an optional nested timeout model and three
 * boolean flags, converted to and from channel maps. fromMap fills in 0 or false for absent or
 * null keys and builds the timeout through UniNetworkRequestTimeoutModel.fromMap. toMap reverses
 * this and leaves out "timeout" when it is null, so a round trip keeps that null. The static
 * unwrap and parse helpers do the same recursive list and map conversion as the other models, with
 * UniNetworkRequestTimeoutModel as the only nested model type they know.
 */
package com.didi.flutter.uni_network.network;

import com.didi.flutter.uni_network.dravitro.UniModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniNetworkRequestConfigModel extends UniModel {
  /**
   * Stored as a long; because fromMap accepts any Number, an Integer 3 from the codec is stored as
   * 3L.
   */
  public long retryCount;
/**
 * Stays null unless the incoming map has a non-null "timeout" entry.
 */
public UniNetworkRequestTimeoutModel timeout;
  public boolean iOSUrlSignEnable;
  public boolean iOSUrlDefaultParams;
  public boolean iOSNeedWSGSignInterceptor;

  /**
   * Converts timeout models found in a list to maps via toMap, recursing into nested lists and
   * maps and keeping other items unchanged.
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
        if(item instanceof UniNetworkRequestTimeoutModel){
        res.add(((UniNetworkRequestTimeoutModel)item).toMap());
        }
        else
         res.add(item);
      }}
    return res;}

  /**
   * fieldTypes[pos] names the type of this level's items. With
   * {"List","UniNetworkRequestTimeoutModel"} and pos 1, each item map becomes a timeout model.
   * "List" and "Map" step pos forward by one for the next level.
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
      if(type=="UniNetworkRequestTimeoutModel"){
        myItem = UniNetworkRequestTimeoutModel.fromMap((Map<String,Object>) item);
      }
      else
      myItem =item;
      res.add(myItem);
      }}
    return res;}

  /**
   * Builds a new map with the same keys, converting values the same way unwrapList does.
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
        else if(cur instanceof UniNetworkRequestTimeoutModel){
            cur = ((UniNetworkRequestTimeoutModel)cur).toMap();
      }
          res.put(key,cur); }}
    return res;}

  /**
   * Reads every value of the map as fieldTypes[pos]; an unrecognised type leaves the value
   * unchanged.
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
          else if(type=="UniNetworkRequestTimeoutModel")myItem = UniNetworkRequestTimeoutModel.fromMap((Map<String,Object>)myItem);
          res.put(key,myItem); }}
  return res;}



  public static UniNetworkRequestConfigModel fromMap(Map<String, Object> map) {
  // A missing or null "retryCount" becomes 0, while a value that is not a Number raises
  // ClassCastException.
  UniNetworkRequestConfigModel res = new UniNetworkRequestConfigModel();res.retryCount = map.containsKey("retryCount") && map.get("retryCount")!=null ? ((Number)map.get("retryCount")).longValue() : 0; 

  if(map.containsKey("timeout") && map.get("timeout")!=null)res.timeout =  UniNetworkRequestTimeoutModel.fromMap((Map<String, Object>)map.get("timeout"));
  else res.timeout = null;

  // Each of the three flags is cast to Boolean and defaults to false when its key is absent or
  // null.
  res.iOSUrlSignEnable = map.containsKey("iOSUrlSignEnable") && map.get("iOSUrlSignEnable")!=null ? (Boolean)map.get("iOSUrlSignEnable") : false;

  res.iOSUrlDefaultParams = map.containsKey("iOSUrlDefaultParams") && map.get("iOSUrlDefaultParams")!=null ? (Boolean)map.get("iOSUrlDefaultParams") : false;

  res.iOSNeedWSGSignInterceptor = map.containsKey("iOSNeedWSGSignInterceptor") && map.get("iOSNeedWSGSignInterceptor")!=null ? (Boolean)map.get("iOSNeedWSGSignInterceptor") : false;

  return res;
  }

  @Override
  public Map<String, Object> toMap() {
  // retryCount goes out as a boxed Long.
  Map<String, Object> res = new HashMap<String, Object>();  res.put("retryCount", retryCount);

  // Skipped when null, so the receiving side sees no "timeout" key at all rather than a null
  // entry.
  if(this.timeout!=null) res.put("timeout", this.timeout.toMap());
  res.put("iOSUrlSignEnable", iOSUrlSignEnable);
  res.put("iOSUrlDefaultParams", iOSUrlDefaultParams);
  res.put("iOSNeedWSGSignInterceptor", iOSNeedWSGSignInterceptor);

  return res;
  }


  public boolean isIOSNeedWSGSignInterceptor(){
  return this.iOSNeedWSGSignInterceptor;
  }

  public boolean isIOSUrlDefaultParams(){
  return this.iOSUrlDefaultParams;
  }

  public boolean isIOSUrlSignEnable(){
  return this.iOSUrlSignEnable;
  }

  public long getRetryCount(){
  return this.retryCount;
  }

  public UniNetworkRequestTimeoutModel getTimeout(){
  return this.timeout;
  }

  public void setIOSNeedWSGSignInterceptor(boolean fieldValue){
  this.iOSNeedWSGSignInterceptor=fieldValue;
  }

  public void setIOSUrlDefaultParams(boolean fieldValue){
  this.iOSUrlDefaultParams=fieldValue;
  }

  public void setIOSUrlSignEnable(boolean fieldValue){
  this.iOSUrlSignEnable=fieldValue;
  }

  public void setRetryCount(long fieldValue){

  this.retryCount=fieldValue;
  }

  public void setTimeout(UniNetworkRequestTimeoutModel fieldValue){
  this.timeout=fieldValue;
  }
}
