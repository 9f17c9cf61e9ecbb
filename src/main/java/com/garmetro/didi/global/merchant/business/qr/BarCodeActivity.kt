/*
 * Hosts the barcode scanner page in an activity of its own. show starts it as a new task with the
 * caller's arguments as extras, and can suppress the transition animation. setupContentView builds
 * the page instrument on the content view, gives it a dialog container and pushes a
 * BarCodeScannerPage that carries those extras. Back presses go to the instrument first. Default
 * back handling runs only when the instrument does not consume the press and no state has been
 * saved since the last resume.
 */
package com.garmetro.didi.global.merchant.business.qr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.app.nova.skeleton.PageInstrument
import com.didi.app.nova.skeleton.PageInstrumentFactory
import com.didi.app.nova.skeleton.SkeletonActivity
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils.ActivityManager
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.qr.page.BarCodeScannerPage
import com.garmetro.didi.global.merchant.common.permission.PermissionManager
import logging.Logger
import util.CallbackUtils

class BarCodeActivity : SkeletonActivity() {

    companion object {

        /**
         * FLAG_ACTIVITY_NEW_TASK lets context be a non-activity context, such as the application
         * context that BarCodeRouteInterceptor passes; Android rejects startActivity from such a
         * context without this flag.
         */
        fun show(
            context: Context,
            args: Bundle
        ) {
            val intent = Intent()
            intent.setClass(context, BarCodeActivity::class.java)
            intent.putExtras(args)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            // The transition is cleared on whatever ActivityManager reports as the top context
            // after the start; if that is not an Activity, nothing happens.
            val disablePageAnimation = args.getBoolean("disablePageAnimation", false)
            if(disablePageAnimation) {
                val topContext = ActivityManager.getTopContext()
                (topContext as? Activity)?.overridePendingTransition(0, 0)
            }
        }
    }

    private val logger = Logger.getLogger("BarCodeActivity")

    private lateinit var instrument: PageInstrument

    /**
     * This flag is true from onSaveInstanceState until the next onResume, and onBackPressed reads
     * it to skip default back handling in that window.
     */
    private var mStateSaved = false

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MerchantLocale.getInstance().wrapBaseContext(newBase))
    }

    override fun onBackPressed() {
        // instrument is lateinit, so a back press before setupContentView has run would throw
        // instead of falling through.
        if (!instrument.handleBack() && !mStateSaved) {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The base class sees the result first, then PermissionManager gets it with this activity,
        // so pending requests made through PermissionManager can be completed.
        PermissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        mStateSaved = false
        logger.debug("onResume mStateSaved = false $this")
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        mStateSaved = true
        logger.debug("onSaveInstanceState mStateSaved = true $this")
    }

    /**
     * This throws if it is called before setupContentView assigns instrument.
     */
    override fun getInstrument() = instrument

    override fun setupContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.merchant_activity_bar_code)
        CallbackUtils.setupActivity(this, false, 0)
        instrument = PageInstrumentFactory.create(
            this,
            findViewById(R.id.merchant_activity_content),
            savedInstanceState
        )

        // This must follow instrument creation, because the container is attached to that
        // instrument.
        instrument.setDialogContainer(
            findViewById(R.id.merchant_custom_dialog_container)
        )

        val page = BarCodeScannerPage()
        // The page receives the same extras that show put on the intent, or null if none were set.
        page.args = intent.extras
        instrument.pushPage(page)
    }
}
