/*
 * Shows a cancelable guide panel that explains meal preparation time settings, using values from
 * the shop's cached settings. onCreate sets the layout, then readShopSettings copies the
 * average-time description and the beta flag into fields, and initView reads them, so the read
 * must come first. initView binds the text views, adds a bullet prefix to each list item's text
 * and hides the automatic section when the beta flag is off. launch builds a new instance and
 * hands it to the given FloatingController.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.floating.ServeMealTimeSuggestGuide

import android.view.View
import android.widget.LinearLayout
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating
import logging.Logger2

class ServeMealTimeSettingGuideFloating : MerchantFloating() {

    private lateinit var rtvAverageTime: RFTextView
    private lateinit var rtvAutomaticalContent: RFTextView
    private lateinit var rtvCustomContent: RFTextView
    private lateinit var rtvCustomShoter: RFTextView
    private lateinit var rtvCustomLonger: RFTextView
    private lateinit var rtvAutoAverage: RFTextView
    private lateinit var rtvAutoConfig: RFTextView
    private lateinit var rtvAutoPrice: RFTextView

    private lateinit var llAutoContainer: LinearLayout

    private var bulletPrefix = "• "
    private var autoContainerVisible: Boolean = true
    /**
     * Starts as the companion's defaultHours of 14 as text, and readShopSettings replaces it
     * before initView formats it into the average-time line.
     */
    var hoursText: String = defaultHours.toString()

    /**
     * Reads the shop setting synchronously from ShopOperationDomain; the average description is
     * kept only as text, so it reaches the format call unchanged.
     */
    private fun readShopSettings() {
        val shopSetting = ShopOperationDomain.getShopSettingInfo()
        hoursText = shopSetting.bizPromisedMealInfo.averageMealDayDesc.toString()
        autoContainerVisible = shopSetting.isShowBetaButton
    }

    private val logger = Logger2.getLogger()

    private fun initView() {
        logger.log("initing view")
        setHeightMode(2)
        setCancelable(true)
        rtvAverageTime = findViewById(R.id.merchant_rtv_automatical_average)
        rtvAutomaticalContent = findViewById(R.id.merchant_rtv_automatical_content)
        rtvCustomContent = findViewById(R.id.merchant_rtv_customized_content)
        llAutoContainer = findViewById(R.id.merchant_ll_auto_container)
        rtvCustomShoter = findViewById(R.id.merchant_rtv_customized_shoter)
        rtvCustomLonger = findViewById(R.id.merchant_rtv_customized_longer)
        rtvAutoAverage = findViewById(R.id.merchant_rtv_automatical_average)
        rtvAutoConfig = findViewById(R.id.merchant_rtv_automatical_config)
        rtvAutoPrice = findViewById(R.id.merchant_rtv_automatical_price)

        // Each item keeps the text it has from the layout and gains the prefix in front, so
        // running initView a second time would add a second bullet.
        rtvCustomShoter.text = "$bulletPrefix${rtvCustomShoter.text}"
        rtvCustomLonger.text = "$bulletPrefix${rtvCustomLonger.text}"
        rtvAutoAverage.text = "$bulletPrefix${rtvAutoAverage.text}"
        rtvAutoConfig.text = "$bulletPrefix${rtvAutoConfig.text}"
        rtvAutoPrice.text = "$bulletPrefix${rtvAutoPrice.text}"
        // The customized heading gets a trailing colon instead of a bullet.
        rtvCustomContent.text = "${rtvCustomContent.text}:"
        // The container is only ever hidden here; when the beta flag is true it keeps the
        // visibility set in the layout.
        if (!autoContainerVisible) {
            llAutoContainer.visibility = View.GONE
        }
        // The resource is a format pattern filled with hoursText, and the bullet goes in front of
        // the result, so the default "14" is placed into the pattern and then prefixed.
        rtvAverageTime.text = "$bulletPrefix${getString(R.string.FoodB_Time_jtKT_iFIq).format(hoursText)}"
    }

    fun initFloatingButtons() {
        titleBar.setTitle(RFFloatingTextAttr.Builder(getString(R.string.FoodB_Time_YSNM_Oxyn)).build())
        // The icon's only action is to close the floating.
        titleBar.setIcon(
                RFFloatingIconAttr.Builder(
                        1
                ).click {
                    dismiss()
                }.build()
        )
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_floating_serve_meal_time_setting_guide)
        readShopSettings()
        initView()
        initFloatingButtons()
    }

    companion object {
        private val logger = Logger2.getLogger("TimeSettingGuideFloating")
        private var defaultHours = 14

        /**
         * All view setup happens in onCreate, so this only creates the instance and logs.
         */
        fun launch(floatingController: FloatingController) {
            logger.log("launch")
            floatingController.showFloating(ServeMealTimeSettingGuideFloating())
        }
    }
}
