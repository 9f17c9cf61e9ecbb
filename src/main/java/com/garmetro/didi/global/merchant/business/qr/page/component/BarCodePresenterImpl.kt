/*
 * Holds the scanner screen's logic. On create it reads fields and a JSON list of expected barcodes
 * from the scope bundle, and it registers for the ambient light sensor so the torch turns on in
 * dim light; onDestroy removes that listener. Each non-empty decoded code plays a beep and is
 * tracked. A code in the list finishes the host activity and reports success to BarCodePlugin; any
 * other code shows a dialog whose button resumes scanning. unableToScan offers a panel to enter
 * the number or skip. Each choice finishes the activity and notifies the plugin.
 */
package com.garmetro.didi.global.merchant.business.qr.page.component

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.text.TextUtils
import android.view.View
import com.didi.flutter_merchant_order.merchant_uni_api.picking_goods.BarCodePlugin
import com.didi.foundation.sdk.service.AudioService
import com.didi.foundation.sdk.tts.PlayData
import com.didi.go_design.widget.dialog.GODialog
import com.didi.zxing.barcodescanner.BarcodeResult
import com.google.gson.reflect.TypeToken
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.qr.page.FailScanFloating
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.flutter.PluginRegistry
import app.ui.attr.TextAttr2
import app.json2.JsonParser2
import logging.Logger

class BarCodePresenterImpl : Contract.BarCodePresenter() {

    private var orderNum: String? = null
    private var mduId: String? = null
    private var goodsName: String? = null
    private var headImageUrl: String? = null
    private var priceDesc: String? = null
    private var countDesc: String? = null
    /**
     * When this is null, isInList evaluates to false, so every scanned code leads to the no-match
     * dialog.
     */
    private var barCodeList: List<String>? = null

    private val logger = Logger.getLogger("BarCodePresenterImpl")

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // For TYPE_LIGHT sensors, values[0] is the light level in lux. A reading of 40 turns
            // the torch on and 41 does not; this listener never turns the torch off.
            if (event.values[0] <= LOW_LIGHT_THRESHOLD) {
                getLogicView().torchOn()
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }

    }

    override fun onCreate() {
        super.onCreate()
        parseParams()
        registerLightSensor()
    }

    override fun onDestroy() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The same listener instance that registerLightSensor registered must be passed here, or
        // the sensor would keep delivering events after destruction.
        sensorManager.unregisterListener(sensorListener)
        super.onDestroy()
    }

    private fun parseParams() {
        val bundle = scopeContext.bundle
        // bundle!! throws if the scope has no bundle. A missing key yields an empty string rather
        // than null.
        orderNum = bundle!!.getString("orderNum", "")
        mduId = bundle.getString("mduId", "")
        goodsName = bundle.getString("name", "")
        headImageUrl = bundle.getString("headImg", "")
        priceDesc = bundle.getString("priceDesc", "")
        countDesc = bundle.getString("countDesc", "")
        val barCodeListStr = bundle.getString("barCodeList", "")
        val type = object : TypeToken<List<String>>() {}.type
        barCodeList = JsonParser2.fromJsonType(barCodeListStr, type)
    }

    /**
     * 监听环境光线传感器，在一定亮度下自动打开手电筒
     */
    private fun registerLightSensor() {
        val context = context
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        // On a device without a light sensor, no listener is registered and the torch is never
        // turned on automatically.
        if (lightSensor != null) {
            lightSensor.let {
                sensorManager.registerListener(sensorListener, it, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
    }

    override fun onBarCodeResultGot(result: BarcodeResult) {
        val resultText = result.text
        // A null or empty result is only logged, with no beep, no tracking and no dialog.
        if (TextUtils.isEmpty(resultText)) {
            logger.warn("empty, return.")
        } else {
            logger.debug("onBarCodeResultGot: $resultText")

            handleScanResult(resultText!!)
        }

    }

    private fun playBeepSound() {
        val playData = PlayData.Builder(PlayData.TtsPriority.HIGH_PRIORITY)
            .rawId(R.raw.bar_code)
            .build()
        AudioService.getInstance().play(playData)
    }

    private fun handleScanResult(resultText: String) {
        // 播放提示音
        playBeepSound()
        // 埋点
        val isInList = barCodeList?.contains(resultText) ?: false
        MerchantTrackHelper.trackBizMonitor(
            "scan_bar_code_result",
            0,
            "",
            hashMapOf<String, Any>(
                "isMatch" to isInList,
                "barCode" to (resultText ?: "")
            )
        )
        if (isInList) {
            // The activity is finished before the plugin is notified. The first argument is false
            // here, while onSkipScan passes true with a null code.
            finishHostActivity()
            val plugin = PluginRegistry.getPlugin(BarCodePlugin::class.java)
            // If no BarCodePlugin is registered, the match is not reported anywhere.
            plugin?.onScanSuccess(false, mduId, resultText)
        } else {
            showNoMatchDialog(resultText)
        }
    }

    private fun finishHostActivity() {
        val context = context
        if (context is Activity) {
            context.finish()
        }
    }

    private fun showNoMatchDialog(resultText: String) {
        val context = context
        val builder = GODialog.Builder(context)
            .setTitle(R.string.FoodB_scan_colx_tmXM)
            .setContent(context.getString(R.string.FoodB_scan_lMRH_CHrb) + " " + resultText)
        val mainAttr = TextAttr2(
            context.getString(R.string.FoodB_NewStorev2_I_see_XKtC),
            null,
            View.OnClickListener { recoverClick() }
        )
        val dialog = builder.setMainButton(mainAttr).build()
        // Back and outside taps cannot close the dialog, so the main button, which calls recover
        // on the view, is the only exit.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun recoverClick() {
        getLogicView().recover()
    }

    override fun unableToScan() {
        val floating = FailScanFloating(
            onEnterNumber = {
                enterBarCode()
            },
            onSkip = {
                onSkipScan()
            }
        )
        // The panel's buttons run enterBarCode or onSkipScan, and both of these finish the host
        // activity.
        floating.show(this.scopeContext)

    }

    private fun onSkipScan() {
        MerchantTrackHelper.trackBizMonitorSimple("skip_scan_bar_code", 0, "")
        finishHostActivity()
        val plugin = PluginRegistry.getPlugin(BarCodePlugin::class.java)
        if (plugin != null) {
            plugin.onScanSuccess(true, mduId, null)
        }
    }

    /**
     * Only mduId goes to the plugin here; no scanned code is passed.
     */
    private fun enterBarCode() {
        MerchantTrackHelper.trackBizMonitorSimple("enter_bar_code_click", 0, "")
        finishHostActivity()
        val plugin = PluginRegistry.getPlugin(BarCodePlugin::class.java)
        if (plugin != null) {
            plugin.onEnterBarCode(mduId)
        }
    }

    companion object {
        /**
         * The light level in lux at or below which the sensor listener turns the torch on.
         */
        const val LOW_LIGHT_THRESHOLD = 40f
    }

}
