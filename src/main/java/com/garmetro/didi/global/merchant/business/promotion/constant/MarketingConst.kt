/*
 * Keys and lint-checked integer codes for marketing screens. Each SOURCE-retention IntDef lists
 * the values its annotated Int may take; the check runs at build time and the annotation is absent
 * from the compiled class.
 */
package com.garmetro.didi.global.merchant.business.promotion.constant

import androidx.annotation.IntDef

object MarketingConst {
    const val ACTIVITY_ID_KEY = "activityId"

    @JvmField
    val FROM_CHANNEL_KEY = "fromChannel"

    @JvmField
    val FROM_CHANNEL_SNAKE_KEY = "from_channel"

    /**
     * These channel codes are strings, unlike the Int CHANNEL_ values below.
     */
    const val CHANNEL_CODE_102 = "102"
    const val CHANNEL_CODE_103 = "103"
    const val CHANNEL_CODE_104 = "104"

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ACTIVITY_TYPE_1, ACTIVITY_TYPE_2, ACTIVITY_TYPE_3, ACTIVITY_TYPE_6)
    annotation class ActivityType

    /**
     * The type values skip 4 and 5, so any value other than 1, 2, 3 or 6 fails the ActivityType
     * lint check.
     */
    const val ACTIVITY_TYPE_1 = 1
    const val ACTIVITY_TYPE_2 = 2
    const val ACTIVITY_TYPE_3 = 3
    const val ACTIVITY_TYPE_6 = 6

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ACTIVITY_STATUS_1, ACTIVITY_STATUS_2, ACTIVITY_STATUS_4, ACTIVITY_STATUS_5, ACTIVITY_STATUS_6,ACTIVITY_STATUS_12)
    annotation class ActivityStatus

    const val ACTIVITY_STATUS_1 = 1
    const val ACTIVITY_STATUS_2 = 2
    const val ACTIVITY_STATUS_4 = 4
    const val ACTIVITY_STATUS_5 = 5
    const val ACTIVITY_STATUS_6 = 6
    const val ACTIVITY_STATUS_12 = 12


    @Retention(AnnotationRetention.SOURCE)
    @IntDef(SOLD_INFO_TYPE_0, SOLD_INFO_TYPE_1)
    annotation class SoldInfoType

    const val SOLD_INFO_TYPE_0 = 0
    const val SOLD_INFO_TYPE_1 = 1


    @Retention(AnnotationRetention.SOURCE)
    @IntDef(CHANNEL_1, CHANNEL_2, CHANNEL_3)
    annotation class Channel

    const val CHANNEL_1 = 1
    const val CHANNEL_2 = 2
    const val CHANNEL_3 = 3


    @Retention(AnnotationRetention.SOURCE)
    @IntDef(SPECIAL_ITEM_TYPE_0, SPECIAL_ITEM_TYPE_1)
    annotation class SpecialItemType

    const val SPECIAL_ITEM_TYPE_0 = 0
    const val SPECIAL_ITEM_TYPE_1 = 1

    const val KEY_DETAIL = "key.detail"
    const val KEY_ITEMS = "key.items"
    const val KEY_FINISH_SELF = "key.finish.self"
}
