/*
 * Describes a guide popup: whether to show it, its texts, a type and a step, all read from JSON
 * keys, plus an extraInfo field that has no JSON key. popupCategory folds type and step into one
 * key. The Parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them, so a change to one must be matched in the other.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import android.os.Parcel
import android.os.Parcelable
import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 *@description 指南弹窗信息
 */
@JsonNullPolicy
class OrderGuidePopupEntity() : Parcelable {
    /** 是否展示弹窗*/
    @JsonField("isShowPopup")
    var showPopup: Boolean = false

    /** 标题*/
    @JsonField("title")
    var title: String? = null

    /** 内容*/
    @JsonField("content")
    var content: String? = null

    /** 点击按钮名称*/
    @JsonField("buttonTitle")
    var buttonTitle: String? = null

    /**弹窗类型：准备UrgeGuideDialogFragment.URGE_GUIDE_TYPE_PICKUP/出餐REAL_GUIDE_TYPE_REPORT_RATE。检查清单UrgeGuideDialogFragment.URGE_GUIDE_TYPE_CHECK_LIST
     * 异常上报弹窗 item_remark*/
    @JsonField("popupType")
    var popupType: String? = null

    /** 弹窗阶段 0：第一次展示 1:第二次展示 2：第二次完成准备/香喷待取*/
    @JsonField("popupStep", defaultInt = 0)
    var popupStep = 0;

    /** 扩展参数*/
    var extraInfo: String? = null

    constructor(parcel: Parcel) : this() {
        // writeValue stores a type tag before the Boolean, so readValue returns a Boolean; a null
        // or any other type falls back to false.
        showPopup = parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false
        title = parcel.readString()
        content = parcel.readString()
        buttonTitle = parcel.readString()
        popupType = parcel.readString()
        popupStep = parcel.readInt()
        extraInfo = parcel.readString()
    }


    /**
     * Maps popupType to a category. For example, "checkList" with popupStep 1 gives "checkList1",
     * both report-rate types give "pickup", and a null popupType gives an empty string.
     */
    val popupCategory: String get() {
        return when (popupType) {
            "checkList" -> {
                popupType + popupStep
            }
            "early_ready" -> {
                "early_ready"
            }
            "pickupReportRate",
            "realReportRate" -> {
                "pickup"
            }
            "item_remark" -> {
                "item_remark"
            }
            else -> {
                popupType.orEmpty()
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(showPopup)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(buttonTitle)
        parcel.writeString(popupType)
        parcel.writeInt(popupStep)
        parcel.writeString(extraInfo)
    }

    /**
     * Naming the companion CREATOR gives Java a static CREATOR field, as Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<OrderGuidePopupEntity> {
        override fun createFromParcel(parcel: Parcel): OrderGuidePopupEntity {
            return OrderGuidePopupEntity(parcel)
        }

        override fun newArray(size: Int): Array<OrderGuidePopupEntity?> {
            return arrayOfNulls(size)
        }
    }
}
