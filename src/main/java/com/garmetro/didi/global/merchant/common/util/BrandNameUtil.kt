/*
 * Top-level helpers, exposed to Java as a class named BrandNameUtil, read brand and app names from
 * string resources. Several of them insert a name into another format string. getStoreBrandName
 * picks between two store-name strings by brand.
 */
@file:JvmName("BrandNameUtil")

package com.garmetro.didi.global.merchant.common.util

import android.content.Context
import androidx.annotation.StringRes
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.garmetro.didi.global.merchant.R

fun getBrandName(context: Context): String = context.getString(R.string.merchant_brand_name)

fun getFoodBrandName(context: Context): String = context.getString(R.string.merchant_brand_name_food)

fun getFormattedFoodBrandName(context: Context): String =
    context.getString(com.didi.global.merchant.R.string.FoodB_Name_dNVq_uKdO, getFoodBrandName(context))

/**
 * AppUtils.isDidiBrand() decides which of the two store-name resources is returned.
 */
fun getStoreBrandName(context: Context): String = context.getString(
    if (AppUtils.isDidiBrand()) com.didi.global.merchant.R.string.FoodB_SMS__app_nSfZ
    else com.didi.global.merchant.R.string.FoodB_name_99_Store_Lqzs
)

/**
 * strId should be a format string with one argument slot, which receives the app name.
 */
fun getStringWithAppName(context: Context, @StringRes strId: Int): String =
    context.getString(strId, context.getString(R.string.merchant_app_name))

/**
 * Same as getStringWithAppName, but the inserted argument is the brand name.
 */
fun getStringWithBrandName(context: Context, @StringRes strId: Int): String =
    context.getString(strId, context.getString(R.string.merchant_brand_name))
