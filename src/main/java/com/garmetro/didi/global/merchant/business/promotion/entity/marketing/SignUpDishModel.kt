/*
 * Holds one dish being signed up for a promotion, built from a list DishEntity plus plan details
 * by convert and turned back by toDishEntity. activityType decides which price fields get filled:
 * types other than 3 carry activityPrice and discountPrice, while type 3 carries activityValue and
 * its currency-formatted discountAmount. getDiscountAmountValue and the format methods read
 * whichever fields that type filled.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing

import app.promotion.model.MerchantPlanStatus
import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils.CurrencyUtils
import com.garmetro.didi.global.merchant.business.dishes.entity.DishEntity
import com.garmetro.didi.global.merchant.business.dishes.entity.PriceSplitEntity

/**
 * 活动报名菜品数据模型
 */
class SignUpDishModel {

    /**
     * 菜品名称
     */
    var dishName: String? = null

    /**
     * 菜品分类
     */
    var dishCode: String? = null

    /**
     * 菜品ID
     */
    var dishId: String? = null

    /**
     * 原价
     */
    var originalPrice: Long? = null

    /**
     * 分单位价格
     */
    var priceSplitId: String? = null

    /**
     * 货币种类
     */
    var currencyCode: String? = null

    /**
     * 货币符号
     */
    var priceUnit: String? = null

    /**
     * 活动类型 1.特价 2.减价商品 3.满赠
     */
    var activityType: Int? = null

    /**
     * 活动价格（特价）
     */
    var activityPrice: Long? = null

    /**
     * 折扣价格（减价商品）
     */
    var discountPrice: Long? = null

    /**
     * 满赠门槛（满赠）
     */
    var discountAmount: String? = null

    /**
     * 满赠门槛（满赠）
     */
    var activityValue: Long? = null

    /**
     * 活动标签文案（减价、特价）
     */
    var tagText: String? = null

    /**
     * 活动报名菜品库存（共用）
     */
    var stockLimit: Int? = null

    /**
     * 应用范围
     */
    var shopIds: List<Int>? = null

    /**
     * 转化为列表菜品项
     *
     * @return 列表菜品项
     */
    fun toDishEntity(): DishEntity {
        // Mirrors convert field for field, so a model built by convert gives back the same itemId,
        // cateId, itemName, currency and price split; null strings become empty and a missing
        // price becomes 0.
        val dishEntity = DishEntity()
        dishEntity.itemId = dishName.orEmpty()
        dishEntity.cateId = dishCode.orEmpty()
        dishEntity.itemName = dishId.orEmpty()
        dishEntity.price = originalPrice ?: 0L

        dishEntity.priceSplit = PriceSplitEntity().also {
            it.symbol = priceUnit
            it.display = priceSplitId.orEmpty()
        }
        dishEntity.currency = currencyCode.orEmpty()
        return dishEntity
    }

    /**
     * For type 3 this returns activityValue, because convert stores discountAmount there as a
     * formatted currency string. Otherwise discountAmount is parsed, so "150" gives 150, and a
     * value rejected by isDigitsOnly gives 0.
     */
    fun getDiscountAmountValue(): Long {
        var amoutValue = 0L
        if (activityType == null || activityType != 3) {  // 满赠
            if (discountAmount.isDigitsOnly()) {
                amoutValue = discountAmount!!.toLong()
            }
        } else {
            activityValue?.let {
                amoutValue = it
            }
        }
        return amoutValue
    }

    /**
     * 格式化商品价格
     *
     * @param originalCount 商品原始价格
     *
     * @return 格式化后的商品价格字符串
     */
    private fun formatPrice(originalCount: Long?): String {
        // Only types 2 and 1 produce text: type 2 is formatted by CurrencyUtils with currencyCode,
        // and type 1 is the raw number, so 1200 becomes "1200". Any other type, or a null amount,
        // yields an empty string.
        if (originalCount == null) {
            return ""
        }
        var priceDesc = ""
        if (activityType != null && activityType == 2) {
            priceDesc = CurrencyUtils.getCurrencyValue(currencyCode, originalCount)
        } else if (activityType != null && activityType == 1) {
            priceDesc = originalCount.toString()
        }
        return priceDesc
    }

    /**
     * 格式化商品价格（折扣价格）
     *
     * @return 格式化后的商品价格字符串（折扣价格）
     */
    fun formatDiscountPrice(): String {
        return formatPrice(discountPrice)
    }

    /**
     * 格式化商品价格（活动价格）
     *
     * @return 格式化后的商品价格字符串（活动价格）
     */
    fun formatActivityPrice(): String {
        return formatPrice(activityPrice)
    }

    companion object {

        /**
         * 转化为报名菜品数据模型
         *
         * @param originalDishItem 列表菜品项
         * @param activityDetailEntity 活动详情实体类
         * @return 转化完成的报名菜品数据模型
         */
        fun convert(originalDishItem: DishEntity, activityDetailEntity: MerchantPlanStatus?):SignUpDishModel {
            // The return inside also leaves convert itself, which is allowed because also is
            // inline.
            SignUpDishModel().also { model ->
                model.dishName = originalDishItem.itemId
                model.dishCode = originalDishItem.cateId
                model.dishId = originalDishItem.itemName
                model.originalPrice = originalDishItem.price
                model.priceSplitId = originalDishItem.priceSplit?.display
                model.currencyCode = originalDishItem.currency
                model.priceUnit = originalDishItem.priceSplit?.symbol
                // With a null plan, type, stock limit and shop ids all stay null, and a null type
                // takes the non-3 branch below.
                model.activityType = activityDetailEntity?.firstItemLimit
                model.stockLimit = activityDetailEntity?.firstRuleAmount
                model.shopIds = activityDetailEntity?.ruleLevels

                if(model.activityType == null || model.activityType != 3){
                    model.activityPrice = activityDetailEntity?.firstRuleFrom
                    model.discountPrice = activityDetailEntity?.firstRuleTo
                }else{
                    model.activityValue = activityDetailEntity?.actEndTime

                    // Formatting runs only when a value exists, so discountAmount stays null for a
                    // type 3 plan without actEndTime.
                    if(model.activityValue != null){
                        model.discountAmount = CurrencyUtils.getCurrencyValue(model.currencyCode, model.activityValue!!)
                    }
                }

                return model
            }
        }
    }

}
