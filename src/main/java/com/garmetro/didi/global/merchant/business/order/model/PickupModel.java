package com.garmetro.didi.global.merchant.business.order.model;

import java.util.List;
import java.util.Objects;

/**
 * The customer's refund request of an order as the refund page shows it: the reasons the shop may
 * refuse with, the request id and the customer's reason.
 */
public class PickupModel {
    public List<RefundReason> refuseReasonsList;
    public String applyIdField;
    public String cancelReasonField;

    public PickupModel(List<RefundReason> refuseReasonsList, String applyIdField, String cancelReasonField) {
        this.refuseReasonsList = refuseReasonsList;
        this.applyIdField = applyIdField;
        this.cancelReasonField = cancelReasonField;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PickupModel)) return false;
        PickupModel that = (PickupModel) o;
        return Objects.equals(refuseReasonsList, that.refuseReasonsList)
                && Objects.equals(applyIdField, that.applyIdField)
                && Objects.equals(cancelReasonField, that.cancelReasonField);
    }

    @Override
    public int hashCode() {
        return Objects.hash(refuseReasonsList, applyIdField, cancelReasonField);
    }
}
