/*
 * Hosts Flutter screens inside a native page routed as /flutter_container. It gets the shared
 * engine action from FlutterEngineStore, creating the engine on first use, and reports launch time
 * with the initial route, and each entry to background, to Dart over message channels. Lifecycle
 * hooks set up and clear the permission and Bluetooth printer services around each page, and fold
 * or expand the status bar as the page pauses, resumes or is destroyed. Title and status bar
 * handling run only in the second branch of ChannelSwitch.selectByAppFlag.
 */
package com.garmetro.didi.global.merchant.flutter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler
import com.didi.app.nova.skeleton.conductor.changehandler.PushChangeHandler
import com.didi.flutter.nacho2.v2.NachoAction
import com.didi.flutter.nacho2.v2.NachoMainActionHolder
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController as IDialogController
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController as IFloatingController
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didichuxing.mas.sdk.quality.init.MASSDK
import com.didichuxing.mas.sdk.quality.report.collector.customexception.CustomExceptionLevel
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.util.StatusBarHelper
import com.garmetro.didi.global.merchant.flutter.bluetooth.UniBluetoothPrinterServiceImpl
import com.garmetro.didi.global.merchant.flutter.permission.PermissionServiceImpl
import router.PageRoute
import logging.Logger
import io.flutter.embedding.android.BaseNachoSkeletonPage
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

@PageRoute("/flutter_container")
open class MerchantFlutterPage : BaseNachoSkeletonPage() {
    private val logger = Logger.getLogger(TAG)

    /**
     * override to change push transition animation
     */
    override fun getPushHandler(): ControllerChangeHandler? {
        return PushChangeHandler(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 9999 is passed to ImagePickerHelper; other results go to the
        // superclass alone.
        if (requestCode == 9999) {
            ImagePickerHelper.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun setArgs(args: Bundle?) {
        super.setArgs(args)
        val launchTime = System.currentTimeMillis()
        // Needs the main engine action to exist already; the !! throws otherwise.
        val launchTimeChannel = BasicMessageChannel(NachoMainActionHolder.getMainAction()!!.engine.dartExecutor.binaryMessenger, LAUNCH_TIME_CHANNEL, StandardMessageCodec())
        // Missing arguments or a missing path give an empty string, so Dart always receives both
        // keys.
        val path = args?.get(FlutterRouteConstants.CommonParams.BUNDLE_KEY_PATH) ?: ""
        val timeAndPath = HashMap<String, Any>()
        timeAndPath["startTimeStamp"] = launchTime
        timeAndPath["initialRoute"] = path
        launchTimeChannel.send(timeAndPath)
    }

    override fun onStop() {
        super.onStop()
        val enterBGChannel = BasicMessageChannel(NachoMainActionHolder.getMainAction()!!.engine.dartExecutor.binaryMessenger,
                ENTER_BACKGROUND_CHANNEL, StandardMessageCodec())
        // A null message is sent on every stop; the channel name alone marks the event.
        enterBGChannel.send(null)
    }

    override fun provideNachoAction(): NachoAction {
        // Engine setup runs only when neither a stored nor a main action exists.
        if (FlutterEngineStore.getInstance().getEngineAction() == null) {
            FlutterInitialisation.initFlutterEngine(AppContextHolder.getAppContext() as Application)
            FlutterInitialisation.setRouterCallback(getInstrument())
            MerchantTrackHelper.trackFlutterEngineCreate()
            logger.info("provideNachoAction:create engine action")
        }
        // The !! expects initialisation to have left an action reachable through
        // FlutterEngineStore; otherwise it throws.
        return FlutterEngineStore.getInstance().getEngineAction()!!
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // A failing superclass save is logged and reported as an error-level custom exception
        // instead of crashing the page; the super call sits inside try, which is why the lint is
        // suppressed.
        try {
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            logger.error("onSaveInstanceState exception: $e")
            MASSDK.reportCustomException("MerchantFlutterPage#onSaveInstanceState Exception",
                    "", CustomExceptionLevel.ERROR, e, null)
        }
    }

    override fun onCreate(view: View) {
        titleBar.setHidden(true)
        //Android Page control actual status bar color and flutter status bar color
        ChannelSwitch.selectByAppFlag(null,
                {
                },
                {
                    // Only this branch of selectByAppFlag does anything; the other is empty.
                    hideControllerTitle()
                })

        //Init service impl
        PermissionServiceImpl.init(baseContext as FragmentActivity)
        // Both services get the host activity before super.onCreate; the casts throw if
        // baseContext is not a FragmentActivity.
        UniBluetoothPrinterServiceImpl.init(baseContext as FragmentActivity)

        super.onCreate(view)
    }

    override fun onDestroy() {
        // The status bar is folded and the services cleared before the superclass tears the page
        // down.
        restoreStatusBarOnDestroy()

        //CleanUp service impl
        PermissionServiceImpl.clear()
        UniBluetoothPrinterServiceImpl.clear()

        super.onDestroy()
    }

    override fun onFinalize() {
        // Runs onDestroy when finalization comes while the page is still within steps 2 to 6, so
        // the cleanup above is not skipped.
        if (isLifeStepActive()) {
            onDestroy()
        }
        super.onFinalize()
    }

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        //Android Page control actual status bar color and flutter status bar color
        ChannelSwitch.selectByAppFlag(null,
                {
                },
                {
                    if (mRootView != null) {
                        // The root view turns white once the first Flutter frame is shown, only in
                        // this branch.
                        mRootView?.setBackgroundColor(resources.getColor(R.color.white))
                    }
                })
    }

    override fun onPause() {
        // Folding happens before the superclass pause, and expanding before the superclass resume
        // below.
        foldStatusBar()
        super.onPause()
    }

    override fun onResume() {
        expandStatusBar()
        super.onResume()
    }

    private fun getDialogController(): IDialogController? {
        // Returns the hosting context when it implements the interface, else logs and returns
        // null.
        if (context is IDialogController) {
            return context as IDialogController
        } else {
            logger.error("The context is not an IDialogController.")
            return null
        }
    }

    private fun getFloatingController(): IFloatingController? {
        if (context is IFloatingController) {
            return context as IFloatingController
        }
        logger.error("The context is not an IFloatingController.")
        return null
    }

    override fun updateLocale() {
        super.updateLocale()
        val localeList = ArrayList<Locale>(1)
        // Falls back to en-US when no current locale is set; only one locale is sent.
        val currentLocal = com.didi.global.merchant.foundation.ability.locale.MerchantLocale.getInstance().currentLocale ?: Locale("en", "US");
        localeList.add(currentLocal)
        // Nothing is sent when no engine action or engine exists.
        FlutterEngineStore.getInstance().getEngineAction()?.engine?.localizationChannel?.sendLocales(localeList)
    }

    private fun restoreStatusBarOnDestroy() {
        foldStatusBar()
    }

    fun isLifeStepActive(): Boolean {
        // Inclusive range: lifeSteps 2 or 6 gives true, 1 or 7 gives false.
        return lifeSteps in 2..6
    }

    fun expandStatusBar() {
        ChannelSwitch.selectByAppFlag(null,
                {

                },
                {
                    StatusBarHelper.expand(baseContext as Activity)
                })

    }

    fun foldStatusBar() {
        ChannelSwitch.selectByAppFlag(null,
                {

                },
                {
                    StatusBarHelper.fold(baseContext as Activity)
                })

    }

    fun finishFlutterPage(bundle: Bundle?) {
        logger.info("flutterPageFinish backstackSize: ${instrument.backstackSize}, activity: ${activity != null}" )
        // With one page left in the back stack the task is sent to the background instead of
        // finishing, so the last page is kept.
        if (instrument.backstackSize == 1) {
            activity?.moveTaskToBack(true)
        } else {
            finish(bundle)
        }
    }

    fun hideControllerTitle() {
        // Each link is checked for null before hiding the host title bar; the status bar is
        // expanded either way.
        if (controller != null && controller.host != null && controller.host.titleBarView != null)
            controller.host.titleBarView.setHidden(true)
        expandStatusBar()
    }

    companion object {
        const val TAG = "MerchantFlutterPage"
        /**
         * Channel names must equal those the Dart side listens on, or the messages reach no
         * handler.
         */
        const val LAUNCH_TIME_CHANNEL = "mas_quality_track_container_launch_time"
        const val ENTER_BACKGROUND_CHANNEL = "mas_quality_track_application_enter_background"
    }

}
