/*
 * Converts a commission record between a string-keyed map and a model holding two strings,
 * commissionRate and contractLink. fromMap reads both keys and toMap writes them back under the
 * same names.
 */
package dravitro.commission;

import com.didi.flutter_merchant_manager.merchant_uni_api.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class CommissionInfo extends UniModel  {
    public CommissionInfo(){}
    public String commissionRate;
    public String contractLink;

    /**
     * A missing key and a null value are treated alike and both give an empty string, so a model
     * from here never holds null. For example, a map holding only a commissionRate mapped to null
     * yields two empty fields. A non-String value fails the cast with ClassCastException.
     */
    public static CommissionInfo fromMap(Map<String, Object> data) {
        CommissionInfo model = new CommissionInfo();
        if(data.containsKey("commissionRate") && data.get("commissionRate") != null) model.setCommissionRate((String)data.get("commissionRate"));
                    else model.setCommissionRate("");
        if(data.containsKey("contractLink") && data.get("contractLink") != null) model.setContractLink((String)data.get("contractLink"));
                    else model.setContractLink("");
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        // Fields go in as they are, so a model filled through the setters with nulls produces null
        // map values, unlike one built by fromMap.
        Map<String, Object> data = new HashMap<>();
        data.put("commissionRate",this.commissionRate);
        data.put("contractLink",this.contractLink);
        return data;
    }

    public String getCommissionRate() {
        return this.commissionRate;
    }

    public String getContractLink() {
        return this.contractLink;
    }

    public void setCommissionRate(String commissionRate) {
       this.commissionRate = commissionRate;
    }

    public void setContractLink(String contractLink) {
        this.contractLink = contractLink;
    }
}
