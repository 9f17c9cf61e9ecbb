package com.garmetro.didi.global.merchant.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.annotation.ColorRes
import com.didi.rfusion.utils.StatusBarUtils
import logging.Logger2

/**
 * Status bar helpers: its height, its color, and pulling the notification panel down (expand) or
 * back up (fold) through the system status bar service.
 */
object StatusBarHelper {

    private val logger = Logger2.getLogger("StatusBarHelper")

    @JvmField
    val statusBar = StatusBar()

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int) {
        StatusBarUtils.setStatusBarColorRes(activity, colorRes)
    }

    @JvmStatic
    fun expand(activity: Activity) {
        callStatusBarService(activity, "expandNotificationsPanel")
    }

    @JvmStatic
    fun fold(activity: Activity) {
        callStatusBarService(activity, "collapsePanels")
    }

    @SuppressLint("WrongConstant")
    private fun callStatusBarService(activity: Activity, methodName: String) {
        try {
            val service = activity.getSystemService("statusbar") ?: return
            service.javaClass.getMethod(methodName).invoke(service)
        } catch (e: Exception) {
            logger.log("status bar $methodName failed: ${e.message}")
        }
    }

    class StatusBar {
        fun getHeight(context: Context): Int = getStatusBarHeight(context)
    }
}
