/*
 * Maps a shop's risk-material state from the @JsonField keys: a button's visibility, text and
 * clickability, a contact flag, two image download URLs, and a detection status. Parcelable is
 * implemented with a single int marker only. After a Parcel round trip the Int fields are back at
 * 0 and the Strings at null. equals and hashCode both cover all seven fields.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy
import annotation.markers.BinaryClassMarker

@JsonNullPolicy
@BinaryClassMarker
class ShopRiskMaterialEntity(): Parcelable {

    @JsonField("showButton")
    var showButton: Int = 0
    @JsonField("buttonText")
    var buttonText: String? = null
    @JsonField("canClick")
    var canClick: Int = 0
    @JsonField("partyBContact")
    var partyBContact:Int=0
    // 注册码图片下载地址
    @JsonField("cnpjImgUrl")
    var cnpjImgUrl:String?=null
    // 法人身份证图片下载地址
    @JsonField("cpfImgUrl")
    var cpfImgUrl:String?=null
    // 法人身份证和注册码资料文件检测结果
    @JsonField("riskDetectionStatus")
    var riskDetectionStatus:Int=0

    override fun describeContents(): Int {
        return 0
    }

    // 只写入占位标记，字段不参与序列化
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This marker is the only data written. createFromParcel reads exactly one int, which
        // keeps any later data in the same Parcel aligned.
        dest.writeInt(1)
    }

    /**
     * Int fields are added directly and nullable Strings add 0 when null. The chain covers the
     * same fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = showButton
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + canClick
        result = 31 * result + partyBContact
        result = 31 * result + (cnpjImgUrl?.hashCode() ?: 0)
        result = 31 * result + (cpfImgUrl?.hashCode() ?: 0)
        result = 31 * result + riskDetectionStatus
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of exactly this class can be equal. A subclass instance compares unequal
        // even when every field matches.
        if (javaClass != other?.javaClass) return false

        other as ShopRiskMaterialEntity

        if (showButton != other.showButton) return false
        if (buttonText != other.buttonText) return false
        if (canClick != other.canClick) return false
        if (partyBContact != other.partyBContact) return false
        if (cnpjImgUrl != other.cnpjImgUrl) return false
        if (cpfImgUrl != other.cpfImgUrl) return false
        if (riskDetectionStatus != other.riskDetectionStatus) return false

        return true
    }


    companion object CREATOR : Parcelable.Creator<ShopRiskMaterialEntity> {
        override fun createFromParcel(parcel: Parcel): ShopRiskMaterialEntity {
            // Reads and drops the marker. The returned instance holds default values, not the
            // sender's data.
            parcel.readInt()
            return ShopRiskMaterialEntity()
        }

        override fun newArray(size: Int): Array<ShopRiskMaterialEntity?> {
            return arrayOfNulls(size)
        }
    }

}
