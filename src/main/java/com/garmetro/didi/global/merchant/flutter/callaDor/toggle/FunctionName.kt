/*
 * Holds the function-name strings "switchShop" and "requestShopOnline"; the annotation is kept in
 * source only and can mark types.
 */
package com.garmetro.didi.global.merchant.flutter.callaDor.toggle

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class FunctionName{

    companion object{
        const val FUNCTION_SWITCH_SHOP = "switchShop"

        const val FUNCTION_REQUEST_ONLINE = "requestShopOnline"
    }
}
