/*
 * Carries the result of one request back across the channel: a request id, a numeric code, the
 * response body text, an error message and an extra map. fromMap fills absent or null keys with
 * empty strings, 0 or a new empty map. toMap writes all five keys, so any field never set on an
 * object built in Java goes out as null.
 */
package com.didi.flutter.uni_network.network;

import com.didi.flutter.uni_network.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class UniNetworkResponse extends UniModel {
  public String requestId;
  /**
   * In the service implementation, 0 marks success, -999 a cancelled id and -1 a missing rpc;
   * other values come from the network error callback.
   */
  public long code;
  /**
   * Holds the body as text; the service implementation sets it only on success.
   */
  public String response;
  public String errorMsg;
  /**
   * fromMap stores the incoming map itself rather than a copy.
   */
  public Map<String,Object> extraResponse;


  public static UniNetworkResponse fromMap(Map<String, Object> map) {
  UniNetworkResponse res = new UniNetworkResponse();res.requestId = map.containsKey("requestId") && map.get("requestId")!=null ? (String)map.get("requestId") : "";

  // Any Number is accepted and widened to long, so an Integer -1 becomes -1L.
  res.code = map.containsKey("code") && map.get("code")!=null ? ((Number)map.get("code")).longValue() : 0; 

  res.response = map.containsKey("response") && map.get("response")!=null ? (String)map.get("response") : "";

  res.errorMsg = map.containsKey("errorMsg") && map.get("errorMsg")!=null ? (String)map.get("errorMsg") : "";
  res.extraResponse = map.containsKey("extraResponse") && map.get("extraResponse")!=null ?(Map<String, Object>)  map.get("extraResponse") : (Map<String, Object>) new HashMap<String, Object>();
  return res;
  }

  @Override
  public Map<String, Object> toMap() {
  Map<String, Object> res = new HashMap<String, Object>();  res.put("requestId", requestId);

  res.put("code", code);

  res.put("response", response);

  res.put("errorMsg", errorMsg);
  res.put("extraResponse", extraResponse);

  return res;
  }


  public long getCode(){
  return this.code;
  }

  public String getErrorMsg(){
  return this.errorMsg;
  }

  public Map<String, Object> getExtraResponse(){
  return this.extraResponse;
  }

  public String getRequestId(){
  return this.requestId;
  }

  public String getResponse(){
  return this.response;
  }

  public void setCode(long fieldValue){

  this.code=fieldValue;
  }

  public void setErrorMsg(String fieldValue){
  this.errorMsg=fieldValue;
  }

  public void setExtraResponse(Map<String, Object> fieldValue){
  this.extraResponse=fieldValue;
  }

  public void setRequestId(String fieldValue){
  this.requestId=fieldValue;
  }

  public void setResponse(String fieldValue){
  this.response=fieldValue;
  }
}
