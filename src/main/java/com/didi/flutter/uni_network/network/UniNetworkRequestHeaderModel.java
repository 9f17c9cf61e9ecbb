/*
 * Holds a content type and a map of extra header entries, converted to and from channel maps.
 * fromMap defaults an absent or null "contentType" to an empty string and "businessHeaderMap" to a
 * new empty map. Otherwise it stores the incoming map itself rather than a copy. toMap writes both
 * fields back unchanged.
 */
package com.didi.flutter.uni_network.network;

import com.didi.flutter.uni_network.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class UniNetworkRequestHeaderModel extends UniModel {
  public String contentType;
public Map<String,Object> businessHeaderMap;


  public static UniNetworkRequestHeaderModel fromMap(Map<String, Object> map) {
  UniNetworkRequestHeaderModel res = new UniNetworkRequestHeaderModel();res.contentType = map.containsKey("contentType") && map.get("contentType")!=null ? (String)map.get("contentType") : "";

  res.businessHeaderMap = map.containsKey("businessHeaderMap") && map.get("businessHeaderMap")!=null ?(Map<String, Object>)  map.get("businessHeaderMap") : (Map<String, Object>) new HashMap<String, Object>();
  return res;
  }

  @Override
  public Map<String, Object> toMap() {
  Map<String, Object> res = new HashMap<String, Object>();  res.put("contentType", contentType);
  res.put("businessHeaderMap", businessHeaderMap);

  return res;
  }


  public Map<String, Object> getBusinessHeaderMap(){
  return this.businessHeaderMap;
  }

  public String getContentType(){
  return this.contentType;
  }

  public void setBusinessHeaderMap(Map<String, Object> fieldValue){
  this.businessHeaderMap=fieldValue;
  }

  public void setContentType(String fieldValue){
  this.contentType=fieldValue;
  }
}
