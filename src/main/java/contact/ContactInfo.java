/*
 * Holds one contact phone entry (contact type, phone type, calling code, number) and converts it
 * to and from a string-keyed map, using the same four keys in both directions. fromMap fills
 * defaults for absent or null entries, while toMap writes the fields exactly as they are. As a
 * result, a map produced by toMap and read back through fromMap gives the same values, except that
 * null strings come back as empty strings.
 */
package contact;

import com.didi.flutter_merchant_manager.merchant_uni_api.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class ContactInfo extends UniModel {

    public long contactType;

    public long phoneType;

    public String callingCode;

    public String phoneNum;


    public long getContactType() {
        return this.contactType;
    }

    public void setContactType(long contactType) {
        this.contactType = contactType;
    }

    public long getPhoneType() {
        return this.phoneType;
    }

    public void setPhoneType(long phoneType) {
        this.phoneType = phoneType;
    }

    public String getCallingCode() {
        return this.callingCode;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }


    /**
     * Builds a new instance from map. Numeric entries are read through Number.longValue, so
     * Integer, Long or Double inputs all work, and a Double such as 3.7 truncates to 3. A key that
     * is missing or maps to null yields 0 or the empty string, so {contactType=2} gives
     * contactType 2, phoneType 0, callingCode "" and phoneNum "". A value of the wrong type throws
     * ClassCastException, and a null map throws NullPointerException.
     */
    public static ContactInfo fromMap(Map<String, Object> map) {
        ContactInfo obj = new ContactInfo();
        obj.setContactType(map.containsKey("contactType") && map.get("contactType") != null ? ((Number)map.get("contactType")).longValue() : 0);
        obj.setPhoneType(map.containsKey("phoneType") && map.get("phoneType") != null ? ((Number)map.get("phoneType")).longValue() : 0);
        obj.setCallingCode(map.containsKey("callingCode") && map.get("callingCode") != null ? (String)map.get("callingCode") : "");
        obj.setPhoneNum(map.containsKey("phoneNum") && map.get("phoneNum") != null ? (String)map.get("phoneNum") : "");
        return obj;
    }

    /**
     * Returns a new HashMap on each call, with the long fields boxed to Long and the string fields
     * stored even when null.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("contactType", contactType);
        resultMap.put("phoneType", phoneType);
        resultMap.put("callingCode", callingCode);
        resultMap.put("phoneNum", phoneNum);
        return resultMap;
    }
}
