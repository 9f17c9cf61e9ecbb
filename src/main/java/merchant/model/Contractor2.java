/*
 * Contractor model converted to and from a flat map. fromMap defaults each missing or null key to
 * "", false or 0, and toMap writes all eight fields back under the same keys. So fromMap(toMap(x))
 * restores x, except that null strings come back as "". The admin field travels under the key
 * isAdmin.
 */
package merchant.model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class Contractor2 extends UniModel {
    public boolean admin;
    public String contractorId;
    public String contractorName;
    public String countryCode;
    public String logo;
    public long shopCount;
    public long status;
    public String url;

    /**
     * Each value must already have its field's type: a non-String where a string is expected, or a
     * non-Boolean for isAdmin, throws ClassCastException. Numeric keys accept any Number and keep
     * only its integer part, so 3.7 gives 3 and a missing status or shopCount gives 0. map must be
     * non-null.
     */
    public static Contractor2 fromMap(Map<String, Object> map) {
        Contractor2 result = new Contractor2();
        result.contractorId = (String) (map.containsKey("contractorId") && map.get("contractorId") != null ? map.get("contractorId") : "");
        result.contractorName = (String) (map.containsKey("contractorName") && map.get("contractorName") != null ? map.get("contractorName") : "");
        result.admin = (boolean) (map.containsKey("isAdmin") && map.get("isAdmin") != null ? map.get("isAdmin") : false);
        result.logo = (String) (map.containsKey("logo") && map.get("logo") != null ? map.get("logo") : "");
        result.url = (String) (map.containsKey("url") && map.get("url") != null ? map.get("url") : "");
        result.status = (long) (map.containsKey("status") && map.get("status") != null ? ((Number) map.get("status")).longValue() : 0);
        result.countryCode = (String) (map.containsKey("countryCode") && map.get("countryCode") != null ? map.get("countryCode") : "");
        result.shopCount = (long) (map.containsKey("shopCount") && map.get("shopCount") != null ? ((Number) map.get("shopCount")).longValue() : 0);
        return result;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap();
        map.put("contractorId", this.contractorId);
        map.put("contractorName", this.contractorName);
        map.put("isAdmin", this.admin);
        map.put("logo", this.logo);
        map.put("url", this.url);
        map.put("status", this.status);
        map.put("countryCode", this.countryCode);
        map.put("shopCount", this.shopCount);
        return map;
    }

    public String getContractorId() {
        return contractorId;
    }

    public String getContractorName() {
        return contractorName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean getAdmin() {
        return admin;
    }

    public String getLogo() {
        return logo;
    }

    public long getShopCount() {
        return shopCount;
    }

    public long getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setContractorId(String contractorId) {
        this.contractorId = contractorId;
    }

    public void setContractorName(String contractorName) {
        this.contractorName = contractorName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setShopCount(long shopCount) {
        this.shopCount = shopCount;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
