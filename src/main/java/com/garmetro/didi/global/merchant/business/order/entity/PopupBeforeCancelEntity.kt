/*
 * Holds the popup shown before an order is cancelled: title, content and two button texts, a show
 * flag and an optional rule button, all read from JSON. The Parcel constructor and writeToParcel
 * together define one byte layout. The nested TextJumpEntity is flattened into a presence byte and
 * two strings.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

@SuppressLint("MemberName")
@JsonNullPolicy
class PopupBeforeCancelEntity() : Parcelable {

    /**
     * 取消裁定规则按钮文案跳转链接过来的数据
     */
    @JsonField("ruleBtn")
    var ruleButton: TextJumpEntity? = null

    @JsonField("title")
    var title: String = ""

    @JsonField("content")
    var content: String = ""

    @JsonField("positiveBtn")
    var positiveButton: String = ""

    @JsonField("negativeBtn")
    var negativeButton: String = ""

    @JsonField("isShowPopup")
    var showPopup: Boolean = false
    /**
     * Reads in the order writeToParcel writes: the showPopup byte, then title, content,
     * positiveButton, negativeButton and ruleButton. A null string falls back to "" so the
     * fields stay non-null.
     */
    constructor(parcel: Parcel) : this() {
        // Any non-zero byte counts as true, matching the 1 or 0 that writeToParcel stores.
        showPopup = parcel.readByte() != 0.toByte()
        title = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
        positiveButton = parcel.readString() ?: ""
        negativeButton = parcel.readString() ?: ""
        // TextJumpEntity is not Parcelable: a presence byte, then its text and jumpUrl.
        if (parcel.readByte() != 0.toByte()) {
            ruleButton = TextJumpEntity().apply {
                text = parcel.readString() ?: ""
                jumpUrl = parcel.readString() ?: ""
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes fields in the order the Parcel constructor reads them; swapping two writes would
        // shift every later read.
        parcel.writeByte(if (showPopup) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(positiveButton)
        parcel.writeString(negativeButton)
        // Copied to a local so the null check and the two reads below see the same object. A null
        // rule writes only the 0 byte, so the reader skips both strings.
        val rule = ruleButton
        parcel.writeByte(if (rule != null) 1 else 0)
        if (rule != null) {
            parcel.writeString(rule.text)
            parcel.writeString(rule.jumpUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<PopupBeforeCancelEntity> {
        override fun createFromParcel(parcel: Parcel): PopupBeforeCancelEntity {
            return PopupBeforeCancelEntity(parcel)
        }

        override fun newArray(size: Int): Array<PopupBeforeCancelEntity?> {
            return arrayOfNulls(size)
        }
    }
}
