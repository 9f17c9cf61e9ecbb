/*
 * Holds the IM SDK configuration received over the init channel and converts it between plain maps
 * and typed fields. fromMap fills each scalar from its key, defaulting to 0, false or an empty
 * string when the key is missing or null. It parses "businessConfigMap" into
 * UniImBusinessConfigModel values through parseTypedMap. toMap reverses this, turning the nested
 * business models back into plain maps with toPlainMap. The static helpers recurse through nested
 * maps and lists: instanceof checks drive the conversion out to maps, and a type-flag array drives
 * the conversion in to models.
 */
package im;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniImConfigModel extends UniModel {
  public long appChannel;

  public long businessId;

  public boolean isPad;

  public String baseUrl;

  public String userProfileUrl;

  public long iOSAreaType;

  public boolean iOSNeedIMDelegate;

  public String androidWebActivityScheme;
  public String androidLocationTopScheme;
  public boolean androidAIsMoveInnerStorage;
  public boolean androidUseDecorFloatStyle;
  public String androidPermissionMicroDesc;
  public String androidPermissionCameraDesc;

  /**
   * Keys are kept as received; after fromMap each value is a UniImBusinessConfigModel parsed from
   * its own map.
   */
  public Map<String, UniImBusinessConfigModel> businessConfigMap;

  /**
   * Every scalar follows the same rule: if present and non-null, cast and use it, otherwise use
   * the default. A value of the wrong kind throws ClassCastException, which handleInit turns into
   * an error reply, and a null map throws NullPointerException at the first containsKey.
   */
  public static UniImConfigModel fromMap(Map<String, Object> map) {
      UniImConfigModel ret = new UniImConfigModel();
      // Number.longValue accepts an Integer and a Long alike, e.g. Integer 3 is stored as 3L.
      ret.appChannel =
          map.containsKey("appChannel") && map.get("appChannel") != null
              ? ((Number) map.get("appChannel")).longValue()
              : 0l;
      ret.businessId =
          map.containsKey("businessId") && map.get("businessId") != null
              ? ((Number) map.get("businessId")).longValue()
              : 0l;
      // The value is unboxed after a Boolean cast, so a string such as "true" throws
      // ClassCastException instead of being parsed.
      ret.isPad =
          map.containsKey("isPad") && map.get("isPad") != null
              ? (boolean) ((Boolean) map.get("isPad"))
              : false;
      // Missing or null strings become an empty string, so no string field is null right after
      // fromMap; only the setters can make one null.
      ret.baseUrl =
          map.containsKey("baseUrl") && map.get("baseUrl") != null
              ? (String) map.get("baseUrl")
              : "";
      ret.userProfileUrl =
          map.containsKey("userProfileUrl") && map.get("userProfileUrl") != null
              ? (String) map.get("userProfileUrl")
              : "";
      ret.iOSAreaType =
          map.containsKey("iOSAreaType") && map.get("iOSAreaType") != null
              ? ((Number) map.get("iOSAreaType")).longValue()
              : 0l;
      ret.iOSNeedIMDelegate =
          map.containsKey("iOSNeedIMDelegate") && map.get("iOSNeedIMDelegate") != null
              ? (boolean) ((Boolean) map.get("iOSNeedIMDelegate"))
              : false;
      ret.androidWebActivityScheme =
          map.containsKey("androidWebActivityScheme")
                  && map.get("androidWebActivityScheme") != null
              ? (String) map.get("androidWebActivityScheme")
              : "";
      ret.androidLocationTopScheme =
          map.containsKey("androidLocationTopScheme")
                  && map.get("androidLocationTopScheme") != null
              ? (String) map.get("androidLocationTopScheme")
              : "";
      ret.androidAIsMoveInnerStorage =
          map.containsKey("androidAIsMoveInnerStorage")
                  && map.get("androidAIsMoveInnerStorage") != null
              ? (boolean) ((Boolean) map.get("androidAIsMoveInnerStorage"))
              : false;
      ret.androidUseDecorFloatStyle =
          map.containsKey("androidUseDecorFloatStyle")
                  && map.get("androidUseDecorFloatStyle") != null
              ? (boolean) ((Boolean) map.get("androidUseDecorFloatStyle"))
              : false;
      ret.androidPermissionMicroDesc =
          map.containsKey("androidPermissionMicroDesc")
                  && map.get("androidPermissionMicroDesc") != null
              ? (String) map.get("androidPermissionMicroDesc")
              : "";
      ret.androidPermissionCameraDesc =
          map.containsKey("androidPermissionCameraDesc")
                  && map.get("androidPermissionCameraDesc") != null
              ? (String) map.get("androidPermissionCameraDesc")
              : "";
      // The tree {"Map","UniImBusinessConfigModel"} starts at index 1 because this outer map is
      // the level walked directly, and index 1 marks each value as a business model map. E.g.
      // {"7": {"businessId": 7}} becomes "7" mapped to a model with businessId 7L. The double cast
      // through the raw Map only satisfies the compiler; it neither copies nor checks anything.
      ret.businessConfigMap =
          map.containsKey("businessConfigMap") && map.get("businessConfigMap") != null
              ? (Map<String, UniImBusinessConfigModel>) (Map)
                  parseTypedMap(
                      (Map<String, Object>) map.get("businessConfigMap"),
                      new String[] {"Map", "UniImBusinessConfigModel"},
                      1)
              : new HashMap<String, UniImBusinessConfigModel>();
      return ret;
    }

    /**
     * Mirrors ImInitService.toPlainList, but converts UniImBusinessConfigModel elements through
     * their toMap; a UniImConfigModel element would pass through unchanged.
     */
    public static List<Object> toPlainList(List<Object> list) {
      List<Object> ret = new ArrayList();
      for (int i = 0, size = list.size(); i < size; i++) {
        Object value = list.get(i);
        if (value instanceof Map) {
          value = toPlainMap((Map<String, Object>) value);
        } else if (value instanceof List) {
          value = toPlainList((List<Object>) value);
        } else if (value instanceof UniImBusinessConfigModel) {
          value = ((UniImBusinessConfigModel) value).toMap();
        }
        ret.add(value);
      }
      return ret;
    }

    /**
     * Here the model flag recognised is "UniImBusinessConfigModel"; a "UniImConfigModel" flag
     * matches no branch, so the element is kept as is. Flags match by reference, as with the
     * literals in fromMap.
     */
    public static List parseTypedList(List<Object> list, String[] typeTree, int typeFlagIndex) {
      List ret = new ArrayList();
      for (int i = 0, size = list.size(); i < size; i++) {
        Object value = list.get(i);
        String typeFlag = typeTree[typeFlagIndex];
        if (typeFlag == "Map") {
          value = parseTypedMap((Map<String, Object>) value, typeTree, typeFlagIndex + 1);
        } else if (typeFlag == "List") {
          value = parseTypedList((List<Object>) value, typeTree, typeFlagIndex + 1);
        } else if (typeFlag == "UniImBusinessConfigModel") {
          value = UniImBusinessConfigModel.fromMap((Map<String, Object>) value);
        }
        ret.add(value);
      }

      return ret;
    }

    /**
     * toMap calls this on businessConfigMap: each business model becomes its toMap output, nested
     * maps and lists are copied, keys are kept, and the input is not modified.
     */
    public static Map<String, Object> toPlainMap(Map<String, Object> map) {
      Map<String, Object> ret = new HashMap();
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        Object value = entry.getValue();
        String key = entry.getKey();
        if (value instanceof Map) {
          value = toPlainMap((Map<String, Object>) value);
        } else if (value instanceof List) {
          value = toPlainList((List<Object>) value);
        } else if (value instanceof UniImBusinessConfigModel) {
          value = ((UniImBusinessConfigModel) value).toMap();
        }
        ret.put(key, value);
      }
      return ret;
    }

    // typeTree[typeFlagIndex] names the type of each value at this nesting level
    public static Map<String, Object> parseTypedMap(
        Map<String, Object> map, String[] typeTree, int typeFlagIndex) {
      Map<String, Object> ret = new HashMap();
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        Object value = entry.getValue();
        String key = entry.getKey();
        // The flag is read only inside the loop, so an empty map returns empty even if the index
        // is past the end of typeTree. A null value under the model flag reaches
        // UniImBusinessConfigModel.fromMap(null) and throws NullPointerException.
        String typeFlag = typeTree[typeFlagIndex];
        if (typeFlag == "Map") {
          value = parseTypedMap((Map<String, Object>) value, typeTree, typeFlagIndex + 1);
        } else if (typeFlag == "List") {
          value = parseTypedList((List<Object>) value, typeTree, typeFlagIndex + 1);
        } else if (typeFlag == "UniImBusinessConfigModel") {
          value = UniImBusinessConfigModel.fromMap((Map<String, Object>) value);
        }
        ret.put(key, value);
      }
      return ret;
    }

    /**
     * Each field goes under the key fromMap reads, so when no field is null, fromMap(toMap())
     * gives back the same scalar values and rebuilds each business model from its map. Strings set
     * to null through setters go out as null.
     */
    @Override
    public Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<String, Object>();

      map.put("appChannel", this.appChannel);

      map.put("businessId", this.businessId);

      map.put("isPad", this.isPad);

      map.put("baseUrl", this.baseUrl);

      map.put("userProfileUrl", this.userProfileUrl);

      map.put("iOSAreaType", this.iOSAreaType);

      map.put("iOSNeedIMDelegate", this.iOSNeedIMDelegate);

      map.put("androidWebActivityScheme", this.androidWebActivityScheme);

      map.put("androidLocationTopScheme", this.androidLocationTopScheme);

      map.put("androidAIsMoveInnerStorage", this.androidAIsMoveInnerStorage);

      map.put("androidUseDecorFloatStyle", this.androidUseDecorFloatStyle);

      map.put("androidPermissionMicroDesc", this.androidPermissionMicroDesc);

      map.put("androidPermissionCameraDesc", this.androidPermissionCameraDesc);

      // The raw-Map cast lets the typed map be passed as Map<String, Object>; the cast itself
      // copies nothing, and a null businessConfigMap would make toPlainMap throw
      // NullPointerException.
      map.put("businessConfigMap", toPlainMap((Map<String, Object>) (Map) this.businessConfigMap));

      return map;
    }


  /**
   * Getters return the stored objects themselves, so changing the map from getBusinessConfigMap
   * changes this model.
   */
  public boolean isAndroidAIsMoveInnerStorage() {
        return androidAIsMoveInnerStorage;
    }

    public String getAndroidLocationTopScheme() {
      return androidLocationTopScheme;
    }

    public String getAndroidPermissionCameraDesc() {
      return androidPermissionCameraDesc;
    }

    public String getAndroidPermissionMicroDesc() {
      return androidPermissionMicroDesc;
    }

    public boolean isAndroidUseDecorFloatStyle() {
      return androidUseDecorFloatStyle;
    }

    public String getAndroidWebActivityScheme() {
        return androidWebActivityScheme;
    }

    public long getAppChannel() {
        return appChannel;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Map<String, UniImBusinessConfigModel> getBusinessConfigMap() {
        return businessConfigMap;
    }

    public long getBusinessId() {
        return businessId;
    }

    public long getIOSAreaType() {
        return iOSAreaType;
    }

    public boolean isIOSNeedIMDelegate() {
        return iOSNeedIMDelegate;
    }

    public boolean isPad() {
        return isPad;
    }

    public String getUserProfileUrl() {
        return userProfileUrl;
    }

    /**
     * Setters assign without validation or copying; a null passed here stays null, unlike after
     * fromMap, which leaves no string field null.
     */
    public void setAndroidAIsMoveInnerStorage(boolean androidAIsMoveInnerStorage) {
        this.androidAIsMoveInnerStorage = androidAIsMoveInnerStorage;
    }

    public void setAndroidLocationTopScheme(String androidLocationTopScheme) {
        this.androidLocationTopScheme = androidLocationTopScheme;
    }

    public void setAndroidPermissionCameraDesc(String androidPermissionCameraDesc) {
        this.androidPermissionCameraDesc = androidPermissionCameraDesc;
    }

    public void setAndroidPermissionMicroDesc(String androidPermissionMicroDesc) {
        this.androidPermissionMicroDesc = androidPermissionMicroDesc;
    }

    public void setAndroidUseDecorFloatStyle(boolean androidUseDecorFloatStyle) {
        this.androidUseDecorFloatStyle = androidUseDecorFloatStyle;
    }

    public void setAndroidWebActivityScheme(String androidWebActivityScheme) {
        this.androidWebActivityScheme = androidWebActivityScheme;
    }

    public void setAppChannel(long appChannel) {
        this.appChannel = appChannel;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setBusinessConfigMap(Map<String, UniImBusinessConfigModel> businessConfigMap) {
        this.businessConfigMap = businessConfigMap;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public void setIOSAreaType(long iOSAreaType) {
        this.iOSAreaType = iOSAreaType;
    }

    public void setIOSNeedIMDelegate(boolean iOSNeedIMDelegate) {
        this.iOSNeedIMDelegate = iOSNeedIMDelegate;
    }

    public void setPad(boolean isPad) {
        this.isPad = isPad;
    }

    public void setUserProfileUrl(String userProfileUrl) {
        this.userProfileUrl = userProfileUrl;
    }
}
