/*
 * Holds the integer entry types that the onboarding page passes to
 * MerchantTrackHelper.trackBappDiversionClick for its login, onboarding and continue actions.
 */
package com.garmetro.didi.global.merchant.business.onboard

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object MerchantOnBoardConstant {

    object EntryType {

        @Retention(AnnotationRetention.SOURCE)
        annotation class Type

        const val LOGIN = 1

        const val ONBOARD = 2

        const val CONTINUE_ONBOARD_PROCESS = 3

    }

}
