/*
 * Holds four timeout values, one for iOS plus connect, write and read values for Android, and
 * converts them to and from channel maps. fromMap reads each key as any Number and stores it as a
 * long, using 0 when the key is absent or null. toMap always writes all four keys, so a key that
 * was absent comes back as 0 after a round trip.
 */
package com.didi.flutter.uni_network.network;

import com.didi.flutter.uni_network.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class UniNetworkRequestTimeoutModel extends UniModel {
  public long iOSTimeout;
  public long androidConnectTimeout;
  public long androidWriteTimeout;
  public long androidReadTimeout;


  public static UniNetworkRequestTimeoutModel fromMap(Map<String, Object> map) {
  // An Integer 30 from the codec becomes 30L, while a String value raises ClassCastException.
  UniNetworkRequestTimeoutModel res = new UniNetworkRequestTimeoutModel();res.iOSTimeout = map.containsKey("iOSTimeout") && map.get("iOSTimeout")!=null ? ((Number)map.get("iOSTimeout")).longValue() : 0; 

  res.androidConnectTimeout = map.containsKey("androidConnectTimeout") && map.get("androidConnectTimeout")!=null ? ((Number)map.get("androidConnectTimeout")).longValue() : 0; 

  res.androidWriteTimeout = map.containsKey("androidWriteTimeout") && map.get("androidWriteTimeout")!=null ? ((Number)map.get("androidWriteTimeout")).longValue() : 0; 

  res.androidReadTimeout = map.containsKey("androidReadTimeout") && map.get("androidReadTimeout")!=null ? ((Number)map.get("androidReadTimeout")).longValue() : 0; 

  return res;
  }

  @Override
  public Map<String, Object> toMap() {
  // Each value is boxed as a Long, so the receiver gets long values even when the input arrived as
  // Integer.
  Map<String, Object> res = new HashMap<String, Object>();  res.put("iOSTimeout", iOSTimeout);

  res.put("androidConnectTimeout", androidConnectTimeout);

  res.put("androidWriteTimeout", androidWriteTimeout);

  res.put("androidReadTimeout", androidReadTimeout);

  return res;
  }


  public long getAndroidConnectTimeout(){
  return this.androidConnectTimeout;
  }

  public long getAndroidReadTimeout(){
  return this.androidReadTimeout;
  }

  public long getAndroidWriteTimeout(){
  return this.androidWriteTimeout;
  }

  public long getIOSTimeout(){
  return this.iOSTimeout;
  }

  public void setAndroidConnectTimeout(long fieldValue){

  this.androidConnectTimeout=fieldValue;
  }

  public void setAndroidReadTimeout(long fieldValue){

  this.androidReadTimeout=fieldValue;
  }

  public void setAndroidWriteTimeout(long fieldValue){

  this.androidWriteTimeout=fieldValue;
  }

  public void setIOSTimeout(long fieldValue){

  this.iOSTimeout=fieldValue;
  }
}
