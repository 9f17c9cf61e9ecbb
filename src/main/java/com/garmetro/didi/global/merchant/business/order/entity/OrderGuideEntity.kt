/*
 * Carries the guide data for an order's evidence page as read from JSON: flags, evidence images,
 * texts, a nested package block, popup data and ticket info. shouldShow combines the show and
 * operate flags, the evidence list and the package block's own show flag to decide whether the
 * section appears. equals and hashCode cover all twelve fields, and nested objects compare through
 * their own equals.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderGuideEntity {
    /**
     * 0 不展示  1 展示
     */
    @JsonField(defaultInt = 0, value = "isShow")
    var show: Int = 0

    /**
     * 0 不引导 1 需要引导
     */
    @JsonField(defaultInt = 0, value = "isOperate")
    var operate: Int = 0

    /**
     * 图片集合
     */
    @JsonField("evidenceList")
    var evidenceList: List<String>? = null

    /**
     * 标题
     */
    @JsonField("title")
    var title: String? = null

    /**
     * 提示
     */
    @JsonField("tips")
    var tips: String? = null

    /**
     * packageInfo插箱信息
     */
    @JsonField("packageInfo")
    var packageInfo: OrderPackageInfo? = null

    /**
     * popupInfo引导弹窗信息
     */
    @JsonField("popupInfo")
    var popupInfo: OrderGuidePopupEntity? = null

    /**
     * 弹窗列表
     */
    @JsonField("popupList")
    var popupList: List<OrderGuidePopupEntity>? = null

    /**
     * 商家小票打印所需信息
     */
    @JsonField("ticket")
    var ticket: OrderTicketInfoEntity? = null

    /**
     * 按钮下提示信息
     */
    @JsonField("prompt")
    var prompt: String? = null

    /**
     * The annotation default and the initializer both give 5, so the two stay in step.
     */
    @JsonField(defaultInt = 5, value = "imageNumLimit")
    var imageNumLimit: Int = 5

    /**
     * As with imageNumLimit, the annotation default and the initializer agree, here at 10.
     */
    @JsonField(defaultInt = 10, value = "itemMinNum")
    var itemMinNum: Int = 10

    /**
     * 是否需要引导
     */
    fun isOperate() = this.operate == 1

    /**
     * 是否需要展示商品证明图，页面上是否需要展示
     */
    fun shouldShow(): Boolean {
        // Any show value other than 1, including 0, hides the section whatever the other fields
        // hold.
        if (this.show != 1) return false

        // With show = 1, the section hides only when nothing would appear: no guide is needed,
        // there are no evidence images (null or empty), and there is no showable package. Example:
        // operate = 0, evidenceList = [] and packageInfo.show = 1 gives true, while the same
        // values with packageInfo = null give false.
        if (!isOperate() && evidenceList.isNullOrEmpty() && !hasShowablePackage()) return false

        return true
    }

    /**
     * Returns false when packageInfo is null; otherwise it follows the package's own show flag
     * being exactly 1.
     */
    fun hasShowablePackage() = packageInfo != null && packageInfo!!.isShow()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderGuideEntity) return false

        if (show != other.show) return false
        if (operate != other.operate) return false
        if (evidenceList != other.evidenceList) return false
        if (title != other.title) return false
        if (tips != other.tips) return false
        if (imageNumLimit != other.imageNumLimit) return false
        if (itemMinNum != other.itemMinNum) return false
        if (packageInfo != other.packageInfo) return false
        if (popupInfo != other.popupInfo) return false
        if (popupList != other.popupList) return false
        if (ticket != other.ticket) return false
        if (prompt != other.prompt) return false

        return true
    }

    /**
     * Int fields enter directly and nullable fields count as 0 when null, so objects that are
     * equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = show
        result = 31 * result + operate
        result = 31 * result + (evidenceList?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (tips?.hashCode() ?: 0)
        result = 31 * result + imageNumLimit
        result = 31 * result + itemMinNum
        result = 31 * result + (packageInfo?.hashCode() ?: 0)
        result = 31 * result + (popupInfo?.hashCode() ?: 0)
        result = 31 * result + (popupList?.hashCode() ?: 0)
        result = 31 * result + (ticket?.hashCode() ?: 0)
        result = 31 * result + (prompt?.hashCode() ?: 0)
        return result
    }
}
