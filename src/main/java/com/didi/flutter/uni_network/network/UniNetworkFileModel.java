/*
 * Carries a single file path between the channel's map form and a Java object. fromMap turns a
 * missing or null "filePath" entry into an empty string, and toMap writes the field back under the
 * same key, even when it was later set to null.
 */
package com.didi.flutter.uni_network.network;

import com.didi.flutter.uni_network.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class UniNetworkFileModel extends UniModel {
  public String filePath;


  public static UniNetworkFileModel fromMap(Map<String, Object> map) {
  UniNetworkFileModel res = new UniNetworkFileModel();res.filePath = map.containsKey("filePath") && map.get("filePath")!=null ? (String)map.get("filePath") : "";

  return res;
  }

  @Override
  public Map<String, Object> toMap() {
  Map<String, Object> res = new HashMap<String, Object>();  res.put("filePath", filePath);

  return res;
  }


  public String getFilePath(){
  return this.filePath;
  }

  public void setFilePath(String fieldValue){
  this.filePath=fieldValue;
  }
}
