/*
 * Builds the customer view model from a parsed OrderCustomerInfoEntity, adding address, privacy
 * prompt and WhatsApp data to the fields inherited from OrderUserModel2. fromEntity copies and
 * renames entity fields and converts the tags. equals and hashCode extend the parent's versions
 * with the three fields declared here, keeping both consistent.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;

import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderCustomerModel2 extends OrderUserModel2 {

    @JsonField("address")
    public String address;

    @JsonField("privacyPrompt")
    public String privacyPrompt;

    public OrderCustomerWhatsappEntity whatsApp;

    /**
     * Renames several fields along the way: telephone becomes privacyPhone, tips becomes
     * privacyPhoneTip, and onCall becomes callType. uid, callingCode, countryId and shopPhone are
     * not copied.
     */
    public static OrderCustomerModel2 fromEntity(@NonNull OrderCustomerInfoEntity entity) {
        OrderCustomerModel2 model = new OrderCustomerModel2();
        model.name = entity.name;
        model.phone = entity.phone;
        model.formatPhone = entity.formatPhone;
        model.privacyPhone = entity.telephone;
        model.privacyPhoneTip = entity.tips;
        model.address = entity.address;
        model.privacyPrompt = entity.privacyPrompt;
        model.callType = entity.onCall;
        model.locator = entity.locator;
        model.whatsApp = entity.whatsApp;

        // Tags are converted only when the list is non-empty; otherwise model.tags keeps whatever
        // a new model holds.
        if (!CollectionUtils.isEmpty(entity.tags)) {
            List<OrderTagModel2> list = new ArrayList<>(entity.tags.size());
            for (OrderTagEntity2 tag : entity.tags) {
                list.add(OrderTagModel2.fromEntity(tag));
            }
            model.tags = list;
        }
        return model;
    }

    @Override
    public int getCallKind() {
        return 1;
    }

    /**
     * Returns false when whatsApp is null, and true only when getShow() returns exactly 1.
     */
    public boolean isWhatsAppEnabled() {
        return whatsApp != null && 1 == whatsApp.getShow();
    }

    @SuppressLint("ReturnCount")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means a subclass instance never equals an OrderCustomerModel2.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        OrderCustomerModel2 model = (OrderCustomerModel2) o;

        if (!Objects.equals(address, model.address)) return false;
        if (!Objects.equals(privacyPrompt, model.privacyPrompt)) return false;
        return Objects.equals(whatsApp, model.whatsApp);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (privacyPrompt != null ? privacyPrompt.hashCode() : 0);
        result = 31 * result + (whatsApp != null ? whatsApp.hashCode() : 0);
        return result;
    }

}
