/*
 * Carries the Omega MAS configuration as nine public fields and converts it to and from a
 * string-keyed map, the shape exchanged over the Flutter channel. fromMap builds a new instance
 * from such a map and fills type defaults for missing entries, and toMap writes every field back
 * under the same keys. The map keys differ from the field names, and several carry android or iOS
 * prefixes, so both methods must be edited together when a field is added or renamed. The getters
 * and setters only read and write the public fields.
 */
package app.omega;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class OmegaConfigModel extends UniModel {
    public long timeOffset;
    public String hostUrl;
    public String diDiSuuid;
    public boolean needUploadLocation;
    public boolean switchFullUIAutoTracker;
    public boolean putBatteryEnabled;
    public long batteryStandard;
    public boolean serviceSwitch;
    public long integerParam;

    /**
     * Each field is read only when its key is present with a non-null value; otherwise it gets 0,
     * an empty string or false. Numeric entries are cast to Number and narrowed with longValue, so
     * an Integer 5 becomes 5L and a Double 2.7 becomes 2. A value of the wrong type, such as a
     * String under a Boolean key, throws ClassCastException, and a null map throws
     * NullPointerException.
     */
    public
     static OmegaConfigModel fromMap(Map<String, Object> __map__) {
        OmegaConfigModel ret = new OmegaConfigModel();

		ret.timeOffset = __map__.containsKey("timeOffset") && __map__.get("timeOffset") != null ? ((Number)__map__.get("timeOffset")).longValue() : 0;
		ret.hostUrl = __map__.containsKey("hostUrl") && __map__.get("hostUrl") != null ? (String)__map__.get("hostUrl") : "";
		ret.diDiSuuid = __map__.containsKey("androidDiDiSuuid") && __map__.get("androidDiDiSuuid") != null ? (String)__map__.get("androidDiDiSuuid") : "";
		ret.needUploadLocation = __map__.containsKey("androidIsNeedUploadLocation") && __map__.get("androidIsNeedUploadLocation") != null ? (Boolean)__map__.get("androidIsNeedUploadLocation") : false;
		ret.switchFullUIAutoTracker = __map__.containsKey("androidSwitchFullUIAutoTracker") && __map__.get("androidSwitchFullUIAutoTracker") != null ? (Boolean)__map__.get("androidSwitchFullUIAutoTracker") : false;
		ret.putBatteryEnabled = __map__.containsKey("iOSPutBatteryEnabled") && __map__.get("iOSPutBatteryEnabled") != null ? (Boolean)__map__.get("iOSPutBatteryEnabled") : false;
		ret.batteryStandard = __map__.containsKey("iOSBatteryStandard") && __map__.get("iOSBatteryStandard") != null ? ((Number)__map__.get("iOSBatteryStandard")).longValue() : 0;
		ret.serviceSwitch = __map__.containsKey("iOSServiceSwitch") && __map__.get("iOSServiceSwitch") != null ? (Boolean)__map__.get("iOSServiceSwitch") : false;
		ret.integerParam = __map__.containsKey("iOSIntegerParam") && __map__.get("iOSIntegerParam") != null ? ((Number)__map__.get("iOSIntegerParam")).longValue() : 0;
		return ret;
    }

    /**
     * Writes all nine keys, with numbers boxed as Long and flags as Boolean, so fromMap can read
     * the result back. A null string is stored as null and is read back by fromMap as an empty
     * string, so hostUrl null becomes an empty hostUrl after a round trip.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> __map__ = new HashMap<>();

		__map__.put("timeOffset", timeOffset);
		__map__.put("hostUrl", hostUrl);
		__map__.put("androidDiDiSuuid", diDiSuuid);
		__map__.put("androidIsNeedUploadLocation", needUploadLocation);
		__map__.put("androidSwitchFullUIAutoTracker", switchFullUIAutoTracker);
		__map__.put("iOSPutBatteryEnabled", putBatteryEnabled);
		__map__.put("iOSBatteryStandard", batteryStandard);
		__map__.put("iOSServiceSwitch", serviceSwitch);
		__map__.put("iOSIntegerParam", integerParam);
		return __map__;
    }

    public String getDiDiSuuid() {
        return diDiSuuid;
    }

    public boolean isNeedUploadLocation() {
        return needUploadLocation;
    }

    public boolean isSwitchFullUIAutoTracker() {
        return switchFullUIAutoTracker;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public long getBatteryStandard() {
        return batteryStandard;
    }

    public long getIntegerParam() {
        return integerParam;
    }

    public boolean isPutBatteryEnabled() {
        return putBatteryEnabled;
    }

    public boolean isServiceSwitch() {
        return serviceSwitch;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public void setDiDiSuuid(String diDiSuuid) {
        this.diDiSuuid = diDiSuuid;
    }

    public void setNeedUploadLocation(boolean needUploadLocation) {
        this.needUploadLocation = needUploadLocation;
    }

    public void setSwitchFullUIAutoTracker(boolean switchFullUIAutoTracker) {
        this.switchFullUIAutoTracker = switchFullUIAutoTracker;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public void setBatteryStandard(long batteryStandard) {
        this.batteryStandard = batteryStandard;
    }

    public void setIntegerParam(long integerParam) {
        this.integerParam = integerParam;
    }

    public void setPutBatteryEnabled(boolean putBatteryEnabled) {
        this.putBatteryEnabled = putBatteryEnabled;
    }

    public void setServiceSwitch(boolean serviceSwitch) {
        this.serviceSwitch = serviceSwitch;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

}
