/*
 * Asks the shop-setting repo whether to remind the merchant about meal preparation time, and when
 * the result flags it, shows a dialog with a banner, a main action and a secondary action. The
 * main action records remindShown and routes to the store meal-time settings. Show, main-click and
 * sub-click events are each tracked through MerchantTrackHelper.
 */
package com.garmetro.didi.global.merchant.business.home.helper

import android.content.Context
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ProduceTimeRemindInfo
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

object HomeRemindHelper {
    /**
     * Obtained once, when the object is first used, and shared by all calls.
     */
    val merchantRepo = RepoFactory.getRepo(MerchantRepo::class.java)
    /**
     * Set to true only by the main action; nothing in this object resets it.
     */
    var remindShown: Boolean = false

    /**
     * 查询营业时段配置
     */
    fun serveMealTimeRemind(context: Context, scopeContext: ScopeContext) {
        merchantRepo.fetchShopSetting(scopeContext, object : BaseRpcCallback<ProduceTimeRemindInfo>() {
            override fun onRpcSuccess(result: ProduceTimeRemindInfo?) {
                // The banner differs between the test environment and other environments; the
                // dialog text is the same for both.
                val remindRes = if (AppUtils.isTestEnvironment()) {
                    R.drawable.merchant_bg_serve_meal_time_remind_pad
                } else {
                    R.drawable.merchant_bg_serve_meal_time_remind
                }
                // Only the value 1 shows the dialog. A null result or any other value shows
                // nothing and tracks nothing.
                if (result != null && result.isShowProduceTimeRemind == 1) {
                    RFCommonDialog.Builder()
                        .setTitle(context.getString(R.string.FoodB_Notice_opoC_zUCu))
                        .setBanner(remindRes)
                        .setMessage(context.getString(R.string.FoodB_Notice_qejy_ZrUf))
                        .setMainAction(context.getString(R.string.FoodB_Notice_bFSF_dEOL)) { dialog ->
                            MerchantTrackHelper.trackServeMealTimeRemindMainClick()
                            // Navigates before dismissing, so the route opens from the dialog's
                            // action.
                            showRemindOnce()
                            dialog.dismiss()
                        }
                        .setCancelable(true)
                        .setSubAction1(context.getString(R.string.FoodB_Notice_HqyQ_atCd)) { dialog ->
                            MerchantTrackHelper.trackServeMealTimeRemindSubClick()
                            dialog.dismiss()
                        }
                        .create()
                        .showIn(scopeContext, "serveMealTimeRemind")
                    // The show event is tracked right after showIn is called, only on the path
                    // where the dialog was built.
                    MerchantTrackHelper.trackServeMealTimeRemindShow()
                }
            }
        })
    }

    /**
     * 跳转到出餐时间设置页
     */
    private fun showRemindOnce() {
        remindShown = true
        // Two routes are handed to ChannelSwitch.selectByAppFlag. The first opens a full scheme
        // URI with subPathName set to mealTime, and the second opens a path route. Each lambda
        // returns null.
        ChannelSwitch.selectByAppFlag(null, {
            Router2.getInstance()
                .path("gsodamerchant://rlab.cn/storeManage")
                .putString("subPathName", "mealTime")
                .open()
            null
        }, {
            Router2.getInstance()
                .path("/storeManageMealTime")
                .open()
            null
        })
    }
}
