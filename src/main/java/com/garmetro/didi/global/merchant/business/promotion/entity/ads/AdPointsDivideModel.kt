/*
 * Holds one shop's promotion data: banner, image, question and text points, notifications and a
 * shop market entry. getDefault and reset both set every list to an empty one and the market to
 * ShopMarketEntity.getDefault(). buildPointList merges the market entry into the text points by
 * weight and returns a new list, leaving points unchanged.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads

import app.promotion.ads.AdPointsDivider
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketEntity
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfModel
import promotion.model.TextHolder

class AdPointsDivideModel {
    /**
     * banner广告位置
     */
    var bannerPoints: List<ImageAdPointModel>? = null

    /**
     * 图片素材
     */
    var imagePoints: List<ImageAdPointModel>? = null

    /**
     * 首页文本
     */
    var points: List<TextHolder>? = null

    /**
     * 通知
     */
    var notifications: List<LightNtfModel>? = null

    /**
     * 文本问答
     */
    var questionPoints: List<QuestionAdPointModel>? = null

    /**
     * 市场
     */
    var shopMarket: ShopMarketEntity? = ShopMarketEntity.getDefault()

    companion object {
        fun getDefault(): AdPointsDivideModel {
            val default = AdPointsDivideModel()
            default.bannerPoints = ArrayList()
            default.imagePoints = ArrayList()
            default.points = ArrayList()
            default.notifications = ArrayList()
            default.questionPoints = ArrayList()
            default.shopMarket = ShopMarketEntity.getDefault()

            return default
        }
    }

    /**
     * Walks points in order and places the market entry just before the first point whose weight
     * is strictly greater than the market's weight. For example, weights 1, 3, 5 with a market
     * weight of 3 give 1, 3, market, 5. When hasList is not true, the result is just a copy of
     * points.
     */
    fun buildPointList(): List<TextHolder> {
        val result = ArrayList<TextHolder>()
        if (shopMarket != null && shopMarket?.hasList == true) {
            val shopPw =  AdPointsDivider.getPointWeight(shopMarket!!.text)
            var shopMarketPointInserted = false
            // 市场插入进提示列表
            points?.forEach {
                if (!shopMarketPointInserted) {
                    val pw =  AdPointsDivider.getPointWeight(it.text)
                    if (pw > shopPw) {
                        result.add(shopMarket!!)
                        shopMarketPointInserted = true
                    }


                }
                result.add(it)
            }

            // Reached when points is null or empty, or when no weight exceeds the market's weight,
            // so the entry goes last.
            if (!shopMarketPointInserted) {
                // 未插入市场点，则放在最后
                result.add(shopMarket!!)
            }
        } else {
            points?.let {
                result.addAll(it)
            }
        }
        return result
    }

    fun reset() {

        bannerPoints = ArrayList()
        imagePoints = ArrayList()
        points = ArrayList()
        notifications = ArrayList()
        questionPoints = ArrayList()
        shopMarket = ShopMarketEntity.getDefault()
    }
}
