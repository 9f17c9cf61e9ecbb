/*
 * A refund reason option, JSON-mapped with an id, a message, a detail flag and image-upload
 * settings, plus a selected flag used at runtime. Identity is the reason id alone: equals and
 * hashCode ignore the message, the selection and the config.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class RefundReason {
    @JsonField(value = "id")
    public String reasonId;

    @JsonField(value = "msg")
    public String reasonMsg;

    @JsonField(value = "detailRequired")
    public int detailRequired;

    /**
     * detailRequired = 1 表示需要填写详情
     */
    public boolean isDetailRequired() {
        return detailRequired == 1;
    }

    /**
     * 运行过程中使用，不由服务端返回
     */
    public boolean selected;

    @JsonField(value = "actions")
    public ImageUploadConfig actions;

    @JsonField(value = "config")
    public OrderImageUploadModel config;

    public boolean canUploadImages() {
        // Upload is allowed only when actions exists with showImageUpload 1 and config has a
        // non-null image upload. Any missing piece returns false.
        if (actions == null || actions.showImageUpload != 1 || config == null || config.getImageUpload() == null) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RefundReason)) return false;
        RefundReason that = (RefundReason) o;
        // A null reasonId equals nothing except the same instance, even though hashCode maps it to
        // 0.
        return (reasonId != null && reasonId.equals(that.reasonId));
    }

    @Override
    public int hashCode() {
        return reasonId == null ? 0 : reasonId.hashCode();
    }

    /**
     * Leaves every field at its default value.
     */
    public RefundReason() {

    }

    public RefundReason(String reasonId, String reasonMsg, int detailRequired) {
        this.reasonId = reasonId;
        this.reasonMsg = reasonMsg;
        this.detailRequired = detailRequired;
    }
}
