/*
 * Holds a count of unregistered items, a link, a button label and an item list. Gson fills these
 * through @SerializedName, or convert builds them from a ShopSignUpEntity. Derived flags report
 * whether the list has items and whether the count is positive. getLinkUrl returns the link with a
 * fromChannel parameter added, and getDefault gives a non-null instance with empty values.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import android.net.Uri
import com.didi.common.map.util.CollectionUtil
import com.didi.soda.web.tools.UrlUtils
import com.google.gson.annotations.SerializedName
import logging.Logger2
import promotion.model.TextHolder

/**
 * 服务市场信息entity（营销活动）
 */
class ShopMarketEntity : TextHolder() {
    /**
     * format is left out of both equals and hashCode, so two instances that differ only here
     * compare equal.
     */
    @SerializedName("format")
    var format: FormatEntity? = null

    @SerializedName("notRegisterNum")
    var notRegisterNum: Int = 0

    @SerializedName("url")
    var url: String? = null

    @SerializedName("buttonText")
    var buttonText: String? = null

    @SerializedName("list")
    var list: MutableList<ShopMarketItemEntity>? = null

    val hasList : Boolean
        get() = !CollectionUtil.isEmpty(list)

    /**
     * Zero and negative counts both give false.
     */
    val hasNotRegistered : Boolean
        get() = notRegisterNum > 0

    /**
     * Parses url and passes a one-entry map, fromChannel set to channel, to UrlUtils.appendParams.
     * Any exception along the way is logged, and the unmodified url, which may be null, is
     * returned.
     */
    fun getLinkUrl(channel: String): String? {
        return try {
            val uri = Uri.parse(url)
            val params = HashMap<String, String>()
            params["fromChannel"] = channel
            UrlUtils.appendParams(uri, params).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.getLogger(TAG).debug("getLinkUrl e ${e.message}")
            url
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ShopMarketEntity

        if (notRegisterNum != other.notRegisterNum) return false
        if (url != other.url) return false
        if (buttonText != other.buttonText) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notRegisterNum
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    companion object {
        const val TAG = "ShopMarketEntity"

        /**
         * Null input gives null. signUpNum becomes notRegisterNum, and url and buttonText are
         * copied over. list stays null unless CollectionUtil.isEmpty reports the sign-up items as
         * non-empty.
         */
        fun convert(entity: ShopSignUpEntity?): ShopMarketEntity? {
            return if (entity == null) {
                null
            } else {
                ShopMarketEntity().apply {
                    this.notRegisterNum = entity.signUpNum
                    this.url = entity.url
                    this.buttonText = entity.buttonText
                    if (!CollectionUtil.isEmpty(entity.signUpItems)) {
                        this.list = mutableListOf<ShopMarketItemEntity>().apply {
                            for (signUpItem in entity.signUpItems!!) {
                                // Items whose signUpInfo is null are skipped. If
                                // ShopMarketItemEntity.convert returns null, the !! throws here.
                                signUpItem.signUpInfo?.let { signUpInfo ->
                                    val convert = ShopMarketItemEntity.convert(signUpInfo)
                                    this.add(convert!!)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Uses empty values instead of nulls, so hasList and hasNotRegistered are both false on
         * the result.
         */
        fun getDefault(): ShopMarketEntity {
            return ShopMarketEntity().apply {
                url = ""
                notRegisterNum = 0
                list = ArrayList()
                buttonText = ""
            }
        }
    }
}
