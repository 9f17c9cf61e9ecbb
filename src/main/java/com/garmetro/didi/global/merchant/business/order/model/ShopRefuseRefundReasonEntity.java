/*
 * Holds the strings refuseReason and reason and a string list, images, each mapped to a JSON key
 * through @JsonField, plus reasonDetail, which has no JSON mapping. All four fields take part in
 * equals, hashCode and the Parcel round trip. isValid judges the object from images and reason
 * only.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.didi.common.map.util.CollectionUtil;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;

import java.util.List;

@SuppressLint({"MemberName", "DeclarationOrder"})
@JsonNullPolicy
public class ShopRefuseRefundReasonEntity implements Parcelable{


    @JsonField("refuseReason")
    public String refuseReason;

    @JsonField("reason")
    public String reason;

    // The field name differs from its JSON key: it is read and written as "img".
    @JsonField("img")
    public List<String> images;

    /**
     * 非返回字段
     */
    public String reasonDetail;

    // The JSON adapter creates an instance through this constructor and then fills the fields one
    // by one.
    public ShopRefuseRefundReasonEntity() {
    }

    /**
     *
     * @return true 表明对象是有效数据
     */
    public boolean isValid() {
        // refuseReason and reasonDetail play no part here, so an entity with images but an empty
        // reason is invalid.
        return CollectionUtil.isNotEmpty(images) && StringUtils.isNotEmpty(reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof ShopRefuseRefundReasonEntity))
            return false;

        ShopRefuseRefundReasonEntity that = (ShopRefuseRefundReasonEntity) o;

        // reasonDetail is compared as well, so two entities parsed from the same JSON stop being
        // equal once only one of them gets a detail.
        if (images != null ? !images.equals(that.images) : that.images != null)
            return false;
        if (refuseReason != null ? !refuseReason.equals(that.refuseReason) : that.refuseReason != null)
            return false;
        if (reason != null ? !reason.equals(that.reason) : that.reason != null)
            return false;

        return reasonDetail != null ? reasonDetail.equals(that.reasonDetail) : that.reasonDetail == null;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, using the usual 31 multiplier with null counted
        // as 0, so equal objects hash alike.
        int result = images != null ? images.hashCode() : 0;
        result = 31 * result + (refuseReason != null ? refuseReason.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (reasonDetail != null ? reasonDetail.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is images, refuseReason, reason, reasonDetail. The Parcel constructor
        // must read in exactly this order, or values land in the wrong fields.
        dest.writeStringList(this.images);
        dest.writeString(this.refuseReason);
        dest.writeString(this.reason);
        dest.writeString(this.reasonDetail);
    }

    public ShopRefuseRefundReasonEntity(Parcel in) {
        // createStringArrayList pairs with the writeStringList call in writeToParcel.
        this.images = in.createStringArrayList();
        this.refuseReason = in.readString();
        this.reason = in.readString();
        this.reasonDetail = in.readString();
    }

    // Android uses CREATOR to rebuild instances from a Parcel and to create arrays of them.
    public static final Creator<ShopRefuseRefundReasonEntity> CREATOR = new Creator<ShopRefuseRefundReasonEntity>() {
        @Override
        public ShopRefuseRefundReasonEntity createFromParcel(Parcel source) {
            return new ShopRefuseRefundReasonEntity(source);
        }

        @Override
        public ShopRefuseRefundReasonEntity[] newArray(int size) {
            return new ShopRefuseRefundReasonEntity[size];
        }
    };
}
