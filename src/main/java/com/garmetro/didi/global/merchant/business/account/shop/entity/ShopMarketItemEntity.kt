/*
 * Holds one marketing plan entry that Gson fills from the @SerializedName keys, plus helpers that
 * read it. equals and hashCode use the same fixed subset of fields. Two items that differ only in
 * image, title, buttonText, tags, popImg, tagsRule or dataType therefore count as equal and hash
 * alike. getLinkUrl derives a channel-tagged link from routeUrl. The companion's convert builds an
 * item from a ShopSignUpInfoEntity and leaves the other fields at their defaults.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.net.Uri
import com.didi.soda.web.tools.UrlUtils
import com.google.gson.annotations.SerializedName
import logging.Logger2

class ShopMarketItemEntity {

    /**
     * 营销计划ID
     */
    @SerializedName("merchantsPlanId")
    var planId: String? = null

    /**
     * 营销类型
     */
    @SerializedName("actType")
    var actType: Int? = null

    /**
     * 营销流程类型
     */
    @SerializedName("actFlowType")
    var actFlowType: Int? = null

    /**
     * 营销类型名称
     */
    @SerializedName("actTypeName")
    var actTypeName: String? = null

    /**
     * 营销名称
     */
    @SerializedName("actName")
    var actName: String? = null

    /**
     * 补贴类型
     */
    @SerializedName("subsidyType")
    var subsidyType: Int = 0

    /**
     * 是否是新的计划
     */
    @SerializedName("isNew")
    var isNew: Boolean = false

    /**
     * 收益
     */
    @SerializedName("profit")
    var profit: String? = null

    /**
     * 活动结束时间
     */
    @SerializedName("expiredText")
    var expiredText: String? = null

    /**
     * 链接地址
     */
    @SerializedName("routeURL")
    var routeUrl: String? = null

    /**
     * 参与人数
     */
    @SerializedName("joinDisplayNum")
    var joinDisplayNum: String? = null

    /**
     * 营销计划的补贴规则
     */
    @SerializedName("subsidyRule")
    var subsidyRule: SubsidyRuleEntity? = null

    /**
     * 营销计划的活动图片
     */
    @SerializedName("image")
    var image: String? = null

    /**
     * 营销活动的标题
     */
    @SerializedName("title")
    var title: String? = null

    /**
     * 按钮文案
     */
    @SerializedName("buttonText")
    var buttonText: String? = null

    /**
     * 活动标签
     */
    @SerializedName("tags")
    var tags: List<String>? = null

    /**
     * 弹窗图片
     */
    @SerializedName("popImg")
    var popImg: String? = null

    /**
     * 标签规则
     */
    @SerializedName("tagsRule")
    var tagsRule: List<ShopMarketTagEntity>? = null

    /**
     * 是否推荐
     */
    @SerializedName("recommend")
    var isRecommend: Boolean = false

    /**
     * 是否显示火热标签
     */
    @SerializedName("isHotMark")
    var isHotMark: Boolean = false

    /**
     * 营销场景类型
     */
    @SerializedName("actSceneType")
    var actSceneType: Int? = null

    /**
     * 数据类型，默认为 DATA_TYPE_DEFAULT
     */
    @SerializedName("dataType")
    var dataType: Int? = 1

    /**
     * True only when dataType is non-null and equal to DATA_TYPE_DEFAULT. A new instance starts at
     * 1 and so returns true, but a deserialized dataType can replace that value.
     */
    fun isDefaultDataType(): Boolean {
        if (dataType != null && dataType == ShopMarketItemEntity.DATA_TYPE_DEFAULT) {
            return true
        }
        return false
    }

    /**
     * Folds in the same fields that equals compares, in the same 31-multiplier chain, so equal
     * items get equal hashes. A null nullable field adds 0. subsidyType is added as its raw Int
     * and each Boolean through its own hashCode.
     */
    override fun hashCode(): Int {
        var result = actTypeName?.hashCode() ?: 0
        result = 31 * result + (planId?.hashCode() ?: 0)
        result = 31 * result + (actType?.hashCode() ?: 0)
        result = 31 * result + (actFlowType?.hashCode() ?: 0)
        result = 31 * result + (actName?.hashCode() ?: 0)
        result = 31 * result + subsidyType
        result = 31 * result + isNew.hashCode()
        result = 31 * result + (profit?.hashCode() ?: 0)
        result = 31 * result + (expiredText?.hashCode() ?: 0)
        result = 31 * result + (routeUrl?.hashCode() ?: 0)
        result = 31 * result + (joinDisplayNum?.hashCode() ?: 0)
        result = 31 * result + (subsidyRule?.hashCode() ?: 0)
        result = 31 * result + isRecommend.hashCode()
        result = 31 * result + isHotMark.hashCode()
        result = 31 * result + (actSceneType?.hashCode() ?: 0)
        return result
    }

    /**
     * Requires the exact same runtime class, so an instance of a subclass never equals a base
     * instance. It then compares the listed fields with ==, which calls equals on each field.
     * subsidyRule is compared through SubsidyRuleEntity's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShopMarketItemEntity

        if (planId != other.planId) return false
        if (actType != other.actType) return false
        if (actFlowType != other.actFlowType) return false
        if (actTypeName != other.actTypeName) return false
        if (actName != other.actName) return false
        if (subsidyType != other.subsidyType) return false
        if (isNew != other.isNew) return false
        if (profit != other.profit) return false
        if (expiredText != other.expiredText) return false
        if (routeUrl != other.routeUrl) return false
        if (joinDisplayNum != other.joinDisplayNum) return false
        if (subsidyRule != other.subsidyRule) return false
        if (isRecommend != other.isRecommend) return false
        if (isHotMark != other.isHotMark) return false
        if (actSceneType != other.actSceneType) return false

        return true
    }

    /**
     * Parses routeUrl and asks UrlUtils.appendParams to add fromChannel=channel. If anything
     * throws, the error is logged and routeUrl is returned unchanged. A null routeUrl makes
     * Uri.parse throw, so the result in that case is null.
     */
    fun getLinkUrl(channel: String): String? {
        return try {
            val uri = Uri.parse(routeUrl)
            val queryParameterMap = HashMap<String, String>()
            queryParameterMap["fromChannel"] = channel
            UrlUtils.appendParams(uri, queryParameterMap).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // Uses a literal tag with the same text as TAG rather than the constant.
            Logger2.getLogger("ShopMarketItemEntity").debug("getLinkUrl e " + e.message)
            routeUrl
        }
    }

    companion object {

        const val TAG = "ShopMarketItemEntity"

        const val ITEM_TYPE_ONE = 1
        const val ITEM_TYPE_TWO = 2

        const val SCENE_TYPE_DEFAULT = 2
        /**
         * Matches the initial value of dataType and is the value isDefaultDataType tests for.
         */
        const val DATA_TYPE_DEFAULT = 1

        /**
         * Returns null for null input. Otherwise it copies only the display fields the sign-up
         * entity carries. subsidyType is set to 1 whatever the source holds, and subsidyRule comes
         * from SubsidyRuleEntity.convert. planId, actType, profit, image, title and the other
         * fields keep their defaults.
         */
        fun convert(entity: ShopSignUpInfoEntity?): ShopMarketItemEntity? {
            if (entity == null) {
                return null
            }
            val item = ShopMarketItemEntity()
            item.actTypeName = entity.actTypeName
            item.actName = entity.actName
            item.isNew = entity.isNewTag
            item.expiredText = entity.expiredText
            item.routeUrl = entity.routeURL
            item.joinDisplayNum = entity.joinDisplayNum
            item.subsidyType = 1
            item.subsidyRule = SubsidyRuleEntity.convert(entity.subsidy)
            return item
        }
    }
}
