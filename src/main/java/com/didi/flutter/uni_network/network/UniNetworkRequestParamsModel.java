/*
 * Gathers everything a request carries besides its URL and method: body and URL parameter maps,
 * named file entries, an optional header model and an optional config model. fromMap defaults the
 * three maps to empty when they are absent or null, builds the file entries through parseMap, and
 * leaves httpHeader and configModel null when their keys are missing. toMap sends the parameter
 * maps as they are, converts file entries back to maps through unwrapMap, and omits the header and
 * config keys when they are null. The private helpers recurse through nested lists and maps and
 * know the file, header and config models.
 */
package com.didi.flutter.uni_network.network;

import com.didi.flutter.uni_network.dravitro.UniModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniNetworkRequestParamsModel extends UniModel {
  /**
   * Passed through unchanged in both directions; its values are whatever the codec decoded.
   */
  public Map<String,Object> bodyParams;
/**
 * Keys are the names sent on the channel, and each value is a UniNetworkFileModel built from a
 * nested map.
 */
public Map<String,UniNetworkFileModel> fileParams;
  public UniNetworkRequestHeaderModel httpHeader;
  public UniNetworkRequestConfigModel configModel;
public Map<String,Object> urlParams;


   /**
    * Turns file, header and config models inside a list back into maps, recursing into nested
    * lists and maps and keeping any other item.
    */
   private static List<Object> unwrapList(List myList){
    List<Object> res = new ArrayList<Object>();
    for (Object item : myList) {
      {
        if(item instanceof Map)
        res.add(unwrapMap((Map<String,Object>)item));
        else if(item instanceof List)
         res.add(unwrapList((List)item));
        else
      if(item instanceof UniNetworkFileModel){
        res.add(((UniNetworkFileModel)item).toMap());
      }         else if(item instanceof UniNetworkRequestHeaderModel)
          res.add(((UniNetworkRequestHeaderModel)item).toMap());
      else if(item instanceof UniNetworkRequestConfigModel)
          res.add(((UniNetworkRequestConfigModel)item).toMap());
      else
         res.add(item);
      }}
    return res;}

   /**
    * fieldTypes describes each nesting level, and pos selects the level of this list's items.
    * "List" and "Map" recurse with pos + 1, the three model names call that model's fromMap, and
    * anything else keeps the raw item.
    */
   private static List parseList(List<Object> myList, String[] fieldTypes, int pos){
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
      if(type=="UniNetworkFileModel"){
        myItem = UniNetworkFileModel.fromMap((Map<String,Object>) item);
      }
      else if(type=="UniNetworkRequestHeaderModel"){
        myItem = UniNetworkRequestHeaderModel.fromMap((Map<String,Object>) item);
      }
      else if(type=="UniNetworkRequestConfigModel"){
        myItem = UniNetworkRequestConfigModel.fromMap((Map<String,Object>) item);
      }
      else
      myItem =item;
      res.add(myItem);
      }}
    return res;}

   /**
    * Copies the keys into a new HashMap, turns file, header and config model values back into
    * maps, and recurses into nested maps and lists.
    */
   private static Map<String,Object> unwrapMap(Map<String,Object> myMap){
      Map<String,Object> res = new HashMap<String,Object>();
      for (Map.Entry<String,Object> e : myMap.entrySet()) {
        {
        Object cur = e.getValue();
        String key = e.getKey();
          if(cur instanceof  Map)
          cur = unwrapMap((Map<String,Object>)cur);
        else if(cur instanceof List)
        cur = unwrapList((List)cur);
        else if(cur instanceof UniNetworkFileModel){
            cur = ((UniNetworkFileModel)cur).toMap();
      }else if(cur instanceof UniNetworkRequestHeaderModel)
            cur =  ((UniNetworkRequestHeaderModel)cur).toMap();
        else if(cur instanceof UniNetworkRequestConfigModel)
            cur =  ((UniNetworkRequestConfigModel)cur).toMap();
          res.put(key,cur); }}
    return res;}

   /**
    * Every value in the map is read as fieldTypes[pos]. fromMap calls this with
    * {"Map","UniNetworkFileModel"} and pos 1, so each value is converted by
    * UniNetworkFileModel.fromMap.
    */
   private static Map<String,Object> parseMap(Map<String,Object> myMap, String[] fieldTypes, int pos){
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
          else if(type=="UniNetworkFileModel")myItem = UniNetworkFileModel.fromMap((Map<String,Object>)myItem);
          else if(type=="UniNetworkRequestHeaderModel")myItem = UniNetworkRequestHeaderModel.fromMap((Map<String,Object>)myItem);
          else if(type=="UniNetworkRequestConfigModel")myItem = UniNetworkRequestConfigModel.fromMap((Map<String,Object>)myItem);
          res.put(key,myItem); }}
  return res;}



  public static UniNetworkRequestParamsModel fromMap(Map<String, Object> map) {
  UniNetworkRequestParamsModel res = new UniNetworkRequestParamsModel();res.bodyParams = map.containsKey("bodyParams") && map.get("bodyParams")!=null ?(Map<String, Object>)  map.get("bodyParams") : (Map<String, Object>) new HashMap<String, Object>();
  // The raw (Map) casts only change the generic type, since parseMap already returns
  // UniNetworkFileModel values. For example, {"avatar": {"filePath": "/a.png"}} yields key
  // "avatar" mapped to a model whose filePath is "/a.png".
  res.fileParams = map.containsKey("fileParams") && map.get("fileParams")!=null ? (Map<String, UniNetworkFileModel>)(Map)parseMap((Map<String, Object>) map.get("fileParams"),new String[]{"Map","UniNetworkFileModel"},1):(Map<String, UniNetworkFileModel>) new HashMap<String, UniNetworkFileModel>();
      // Stays null when the key is absent; the header model's own defaults apply only when a map
      // is present.
      if(map.containsKey("httpHeader") && map.get("httpHeader")!=null)res.httpHeader =  UniNetworkRequestHeaderModel.fromMap((Map<String, Object>)map.get("httpHeader"));
    else res.httpHeader = null;
      if(map.containsKey("configModel") && map.get("configModel")!=null)res.configModel =  UniNetworkRequestConfigModel.fromMap((Map<String, Object>)map.get("configModel"));
    else res.configModel = null;
  // A missing or null "urlParams" becomes a new empty map, as with bodyParams.
  res.urlParams = map.containsKey("urlParams") && map.get("urlParams")!=null ?(Map<String, Object>)  map.get("urlParams") : (Map<String, Object>) new HashMap<String, Object>();
  return res;
  }

  @Override
  public Map<String, Object> toMap() {
  Map<String, Object> res = new HashMap<String, Object>();  res.put("bodyParams", bodyParams);
  // fileParams must be non-null here because unwrapMap iterates its entries. Each file model
  // becomes a map of the form {"filePath": ...}.
  res.put("fileParams", unwrapMap((Map<String,Object>)(Map)fileParams));
  // Null models are left out rather than sent as null entries.
  if(this.httpHeader!=null) res.put("httpHeader", this.httpHeader.toMap());
  if(this.configModel!=null) res.put("configModel", this.configModel.toMap());
  res.put("urlParams", urlParams);

  return res;
  }


  public Map<String, Object> getBodyParams(){
  return this.bodyParams;
  }

  public UniNetworkRequestConfigModel getConfigModel(){
  return this.configModel;
  }

  public Map<String, UniNetworkFileModel> getFileParams(){
  return this.fileParams;
  }

  public UniNetworkRequestHeaderModel getHttpHeader(){
  return this.httpHeader;
  }

  public Map<String, Object> getUrlParams(){
  return this.urlParams;
  }

  public void setBodyParams(Map<String, Object> fieldValue){
  this.bodyParams=fieldValue;
  }

  public void setConfigModel(UniNetworkRequestConfigModel fieldValue){
  this.configModel=fieldValue;
  }

  public void setFileParams(Map<String, UniNetworkFileModel> fieldValue){
  this.fileParams=fieldValue;
  }

  public void setHttpHeader(UniNetworkRequestHeaderModel fieldValue){
  this.httpHeader=fieldValue;
  }

  public void setUrlParams(Map<String, Object> fieldValue){
  this.urlParams=fieldValue;
  }
}
