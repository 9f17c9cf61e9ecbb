/*
 * Holds one business's IM settings and converts them to and from the plain map form used on the
 * channel. fromMap reads each key only when it is present and non-null. Otherwise it falls back to
 * 0, false, an empty string, or a new empty list or map. toMap writes each field back under the
 * same key, and the getters and setters read and write the public fields directly.
 */
package im;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniImBusinessConfigModel extends UniModel {
  /**
   * Read through Number.longValue, so an Integer or a Long value both end up as a long, e.g.
   * Integer 7 becomes 7L.
   */
  public long businessId;

  public boolean disableVoiceInput;

  public Map<String, List<String>> sceneShortMessageMap;

  public List<String> allShortMessageList;

  public boolean androidNeedSceneCommonWord;
  public boolean androidShowUsefulExpression;
  public String androidLocationTopScheme;

  /**
   * A key that is present with a null value is treated like a missing key. A value of the wrong
   * kind, such as a String under "disableVoiceInput", throws ClassCastException, and a null map
   * throws NullPointerException.
   */
  public static UniImBusinessConfigModel fromMap(Map<String, Object> map) {
      UniImBusinessConfigModel ret = new UniImBusinessConfigModel();
      ret.businessId =
          map.containsKey("businessId") && map.get("businessId") != null
              ? ((Number) map.get("businessId")).longValue()
              : 0l;
      ret.disableVoiceInput =
          map.containsKey("disableVoiceInput") && map.get("disableVoiceInput") != null
              ? (boolean) ((Boolean) map.get("disableVoiceInput"))
              : false;
      // The cast keeps the incoming list object itself rather than a copy; its element types are
      // not checked, so a wrong element fails only when it is read.
      ret.allShortMessageList =
          map.containsKey("allShortMessageList") && map.get("allShortMessageList") != null
              ? (List<String>) map.get("allShortMessageList")
              : new ArrayList<String>();
      ret.sceneShortMessageMap =
          map.containsKey("sceneShortMessageMap") && map.get("sceneShortMessageMap") != null
              ? (Map<String, List<String>>) map.get("sceneShortMessageMap")
              : new HashMap<String, List<String>>();
      ret.androidNeedSceneCommonWord =
          map.containsKey("androidNeedSceneCommonWord")
                  && map.get("androidNeedSceneCommonWord") != null
              ? (boolean) ((Boolean) map.get("androidNeedSceneCommonWord"))
              : false;
      ret.androidShowUsefulExpression =
          map.containsKey("androidShowUsefulExpression")
                  && map.get("androidShowUsefulExpression") != null
              ? (boolean) ((Boolean) map.get("androidShowUsefulExpression"))
              : false;
      ret.androidLocationTopScheme =
          map.containsKey("androidLocationTopScheme")
                  && map.get("androidLocationTopScheme") != null
              ? (String) map.get("androidLocationTopScheme")
              : "";
      return ret;
    }

    /**
     * Values go in as stored: the list and map by reference, and strings or collections that a
     * setter set to null are written as null rather than defaulted. A new HashMap is built on each
     * call.
     */
    @Override
    public Map<String, Object> toMap() {
      Map<String, Object> map = new HashMap<String, Object>();

      map.put("businessId", this.businessId);

      map.put("disableVoiceInput", this.disableVoiceInput);

      map.put("allShortMessageList", this.allShortMessageList);

      map.put("sceneShortMessageMap", this.sceneShortMessageMap);

      map.put("androidNeedSceneCommonWord", this.androidNeedSceneCommonWord);

      map.put("androidShowUsefulExpression", this.androidShowUsefulExpression);

      map.put("androidLocationTopScheme", this.androidLocationTopScheme);

      return map;
    }


  public List<String> getAllShortMessageList() {
        return allShortMessageList;
    }

    /**
     * Reads androidLocationTopScheme, the field stored under the "androidLocationTopScheme" key.
     */
    public String getLocationTopScheme() {
        return androidLocationTopScheme;
    }

    public boolean isAndroidNeedSceneCommonWord() {
        return androidNeedSceneCommonWord;
    }

    public boolean isAndroidShowUsefulExpression() {
        return androidShowUsefulExpression;
    }

    public long getBusinessId() {
        return businessId;
    }

    public boolean isDisableVoiceInput() {
        return disableVoiceInput;
    }

    public Map<String, List<String>> getSceneShortMessageMap() {
        return sceneShortMessageMap;
    }

    /**
     * Setters assign without copying or null checks, so toMap can afterwards emit null for these
     * fields.
     */
    public void setAllShortMessageList(List<String> allShortMessageList) {
        this.allShortMessageList = allShortMessageList;
    }

    public void setLocationTopScheme(String androidLocationTopScheme) {
        this.androidLocationTopScheme = androidLocationTopScheme;
    }

    public void setAndroidNeedSceneCommonWord(boolean androidNeedSceneCommonWord) {
        this.androidNeedSceneCommonWord = androidNeedSceneCommonWord;
    }

    public void setAndroidShowUsefulExpression(boolean androidShowUsefulExpression) {
        this.androidShowUsefulExpression = androidShowUsefulExpression;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public void setDisableVoiceInput(boolean disableVoiceInput) {
        this.disableVoiceInput = disableVoiceInput;
    }

    public void setSceneShortMessageMap(Map<String, List<String>> sceneShortMessageMap) {
        this.sceneShortMessageMap = sceneShortMessageMap;
    }
}
