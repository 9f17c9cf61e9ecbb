/*
 * Aggregates merchant-level settings read from JSON: FAQ URLs, pickup popup settings, a guidance
 * list, suspension info, display flags and string lists. Several fields are bound to JSON keys
 * that differ from their field names, such as pickupPopupConf, guidanceList and
 * isShowSearchOrderInput. equals and hashCode delegate to the nested types' own equals and
 * hashCode, so their results depend on those classes.
 */
package app.merchant.config;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.common.entity.SuspendConfigEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家配置
 * <p>
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class MerchantConfig {

    @JsonField("faqUrls")
    public FaqUrls faqUrls;

    @JsonField("pickupPopupConf")
    public OrderStatusFilter pickupPopup;

    @JsonField("guidanceList")
    public List<Guidance> guidances;

    @JsonField("suspendInfo")
    public SuspendConfigEntity suspendInfo;

    @JsonField("newBusinessHour")
    public boolean newBusinessHour;

    @JsonField("redNumList")
    public List<String> redNumList;

    @JsonField("isShowSearchOrderInput")
    public boolean showSearchOrderInput;

    /**
     * Starts as an empty list, so an object built by the constructor holds a non-null list until
     * something assigns null.
     */
    @JsonField("merchantFeedbackUniqueKeyList")
    public List<String> merchantFeedbackUniqueKeys = new ArrayList<>();

    public MerchantConfig() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MerchantConfig)) {
            return false;
        }

        MerchantConfig that = (MerchantConfig) o;

        if (faqUrls != null ? !faqUrls.equals(that.faqUrls) : that.faqUrls != null) {
            return false;
        }
        if (pickupPopup != null ? !pickupPopup.equals(that.pickupPopup) : that.pickupPopup != null) {
            return false;
        }
        if (guidances != null ? !guidances.equals(that.guidances) : that.guidances != null) {
            return false;
        }
        if (suspendInfo != null ? !suspendInfo.equals(that.suspendInfo) : that.suspendInfo != null) {
            return false;
        }
        if (newBusinessHour != that.newBusinessHour) {
            return false;
        }
        if (redNumList != null ? !redNumList.equals(that.redNumList) : that.redNumList != null) {
            return false;
        }
        return merchantFeedbackUniqueKeys != null ? merchantFeedbackUniqueKeys.equals(that.merchantFeedbackUniqueKeys) : that.merchantFeedbackUniqueKeys == null;
    }

    @Override
    public int hashCode() {
        // newBusinessHour is compared in equals but left out of this hash; that stays consistent
        // because hashing a subset of the compared fields still gives equal objects equal hashes.
        int result = faqUrls != null ? faqUrls.hashCode() : 0;
        result = 31 * result + (pickupPopup != null ? pickupPopup.hashCode() : 0);
        result = 31 * result + (guidances != null ? guidances.hashCode() : 0);
        result = 31 * result + (suspendInfo != null ? suspendInfo.hashCode() : 0);
        result = 31 * result + (redNumList != null ? redNumList.hashCode() : 0);
        result = 31 * result + (merchantFeedbackUniqueKeys != null ? merchantFeedbackUniqueKeys.hashCode() : 0);
        return result;
    }
}
