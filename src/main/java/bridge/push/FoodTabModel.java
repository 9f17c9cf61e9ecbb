/*
 * Carries a delivery city, whether a legal agreement was accepted, and when, and converts them to
 * and from plain string-keyed maps. fromMap fills a default for each absent or null key, and toMap
 * writes the same three keys back, so a round trip keeps the values.
 */
package bridge.push;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class FoodTabModel extends UniModel {

    public String deliveryCity;
    public boolean legalAgreed;
    public long legalAgreementTime;


    public static FoodTabModel fromMap(Map<String, Object> map) {
        FoodTabModel model = new FoodTabModel();
        // A missing key and a null value both give the empty string, false or 0; a value of
        // another type throws ClassCastException on the cast.
        model.deliveryCity = (String) ((map.containsKey("foodDeliveryCity") && map.get("foodDeliveryCity") != null) ? map.get("foodDeliveryCity")  : "");
        model.legalAgreed = (boolean) ((map.containsKey("isFoodLegalAgreement") && map.get("isFoodLegalAgreement") != null) ? map.get("isFoodLegalAgreement")  : false);
        // Reads the time through Number, so an Integer or a Long both decode; for example, an
        // Integer 1700 becomes 1700L.
        model.legalAgreementTime = ((map.containsKey("foodLegalAgreementTime") && map.get("foodLegalAgreementTime") != null) ? ((Number) map.get("foodLegalAgreementTime")).longValue()  : 0L);
        return model;
    }
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> plainMap = new HashMap<>();
        plainMap.put("foodDeliveryCity", this.deliveryCity);
        plainMap.put("isFoodLegalAgreement", this.legalAgreed);
        plainMap.put("foodLegalAgreementTime", this.legalAgreementTime);

        return plainMap;
    }

    public String getDeliveryCity() {
        return deliveryCity;
    }

    public long getLegalAgreementTime() {
        return legalAgreementTime;
    }

    public boolean isLegalAgreed() {
        return legalAgreed;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public void setLegalAgreementTime(long legalAgreementTime) {
        this.legalAgreementTime = legalAgreementTime;
    }

    public void setLegalAgreed(boolean legalAgreed) {
        this.legalAgreed = legalAgreed;
    }
}
