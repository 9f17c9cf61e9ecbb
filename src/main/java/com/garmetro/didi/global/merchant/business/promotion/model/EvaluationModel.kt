/*
 * Holds one evaluation entry: optional id, title, positive and negative texts and subId, plus a
 * required integer channel.
 */
package com.garmetro.didi.global.merchant.business.promotion.model

data class EvaluationModel(
        val id: String?,
        val title: String?,
        val positiveText: String?,
        val negativeText: String?,
        val channel: Int,
        val subId: String? = null
) {

    /**
     * The two named values a channel may be compared against.
     */
    companion object {
        const val CHANNEL_TYPE_ONE = 1
        const val CHANNEL_TYPE_TWO = 2
    }
}
