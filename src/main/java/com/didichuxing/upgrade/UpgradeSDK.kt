/*
 * This is a singleton that asks a server whether the app needs updating, cross-checks the answer
 * with IauManager, and shows an update prompt. init stores the host config in
 * UpgradeConfig.iConfig, which the dialog and sync code read later. It also tracks whether the
 * config's lifecycle owner is in the foreground. syncUpdates sends a request through Requester;
 * when the server reports a needed update, IauManager.checkUpdate runs, the result is saved to
 * UpgradeSp, updateUrl is chosen, and showUpdateDialog is posted to the main thread. The prompt is
 * first offered to the host's showCustomDialog, and the built-in bottom sheet is used only when
 * that returns false.
 */
package com.didichuxing.upgrade

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import appupdate.UpdateCheckResult
import app.task2.OnSuccessListener2
import com.didichuxing.IAU.IauManager
import com.didichuxing.bean.UpdateResponse
import com.didichuxing.request.Requester
import com.didichuxing.util.LogUtil2
import com.didichuxing.util.UpgradeSp
import com.didichuxing.util.UpgradeTracker
import com.didichuxing.view.BottomSheetModel
import com.didichuxing.view.UpgradeBottomSheet
import com.didichuxing.view.WidgetModel

class UpgradeSDK private constructor() {
    companion object {
        /**
         * Kotlin's lazy defaults to synchronized mode, so concurrent first reads still create a
         * single instance.
         */
        private val instanceLazy = lazy {
            UpgradeSDK()
        }

        val instance: UpgradeSDK
            get() = instanceLazy.value
    }

    private val tag = "UpgradeSDK"
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Written in syncUpdates before the dialog is posted, and read by the button handlers when a
     * button is clicked, not when the dialog is built.
     */
    private var updateUrl = ""

    /**
     * Starts true and is cleared only by onStop, so a paused but still visible page still counts
     * as foreground; it stays true if updateContext has no lifecycle.
     */
    private var resumed = true

    fun setLogEnabled(loggable: Boolean) {
        LogUtil2.setLoggable(loggable)
    }

    fun init(baseContext: Context, config: UpgradeConfig.IConfig) {
        UpgradeConfig.iConfig = config
        UpgradeSp.getInstance().init(baseContext)
        resumed = true
        // A new observer is added on each call; with a null updateContext or lifecycle, nothing is
        // observed.
        UpgradeConfig.iConfig.updateContext?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                resumed = true
            }

            override fun onStop(owner: LifecycleOwner) {
                resumed = false
            }
        })
        UpgradeTracker.trackInit()
    }

    /**
     * Does nothing when IauManager reports no support; otherwise resumeUpdate continues an update
     * already in progress.
     */
    fun checkPendingInstall() {
        if (!IauManager.getInstance().isSupported()) {
            return
        }
        IauManager.getInstance().resumeUpdate()
    }

    /**
     * Returns without showing anything if the response or the config's updateContext is null.
     */
    private fun showUpdateDialog(response: UpdateResponse?) {
        var responseCopy = response
        val iConfig = UpgradeConfig.iConfig
        val context = iConfig.updateContext
        if (responseCopy == null || context == null) {
            return
        }

        // 仅在有更新且页面处于前台时弹窗
        responseCopy = if (responseCopy.errNum == 0 && !context.isFinishing && !context.isDestroyed && responseCopy.needUpdate && resumed) {
            responseCopy
        } else {
            null
        }

        if (responseCopy != null) {
            // 先交给接入方的自定义弹窗
            val shown = iConfig.showCustomDialog(responseCopy.updateTitle, responseCopy.updateDesc, responseCopy.updateBtn, responseCopy.ignoreBtn, !responseCopy.isForce && responseCopy.updateType != 3, object : DialogClickListener {
                override fun onNagetiveBtnClick() {
                    UpgradeTracker.trackNegativeClick()
                }

                override fun onPositiveBtnClick() {
                    IauManager.getInstance().startUpdate(context, responseCopy.updateType, updateUrl)
                    UpgradeTracker.trackPositiveClick()
                }
            })
            // A false return means the host drew nothing, so the default sheet is built from the
            // same texts.
            if (!shown) {
                // 如果没有自定义弹窗，则显示默认的弹窗
                var sheet: UpgradeBottomSheet? = null
                val model = BottomSheetModel()
                model.imgResId = R.drawable.update_dialog_top_bg
                val title = WidgetModel()
                title.text = responseCopy.updateTitle
                model.title = title

                val subTitle = WidgetModel()
                subTitle.text = responseCopy.updateDesc
                model.subTitle = subTitle

                val majorBtn = WidgetModel()
                majorBtn.text = responseCopy.updateBtn
                // Values of zero or below keep the sheet's own button styling.
                if (iConfig.majorBtnBgResId > 0) {
                    majorBtn.bgResId = iConfig.majorBtnBgResId
                }
                if (iConfig.majorBtnTextColorResId > 0) {
                    majorBtn.textColorResId = iConfig.majorBtnTextColorResId
                }
                majorBtn.onClickListener = object : UpgradeBottomSheet.OnClickListener {
                    override fun onClick(v: View) {
                        // Forced and type-3 updates leave the sheet open while the update starts,
                        // so the user cannot get past it.
                        if (responseCopy.isForce || responseCopy.updateType == 3) {
                            // do nothing
                        } else {
                            sheet?.dismiss()
                        }
                        IauManager.getInstance().startUpdate(context, responseCopy.updateType, updateUrl)
                        UpgradeTracker.trackPositiveClick()
                    }
                }
                model.majorBtn = majorBtn

                // Blocking updates lose the back press, the outside tap and the ignore button
                // entirely.
                if (responseCopy.updateType == 3 || responseCopy.isForce) {
                    model.backPressedEnabled = false
                    model.clickOutsideCanCancel = false
                } else {
                    val minorBtn = WidgetModel()
                    minorBtn.text = responseCopy.ignoreBtn
                    minorBtn.onClickListener = object : UpgradeBottomSheet.OnClickListener {
                        override fun onClick(v: View) {
                            sheet?.dismiss()
                            UpgradeTracker.trackNegativeClick()
                        }
                    }
                    model.minorBtn = minorBtn
                }

                sheet = UpgradeBottomSheet(model)
                val ft = context.supportFragmentManager.beginTransaction()
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                sheet.show(ft, "UpgradeBottomSheet")
            }

            // Counted for both the custom and the default dialog paths.
            UpgradeTracker.trackDialogShow()
            // 强更和静默更新将showDialogTime置0；
            // 普通更新置为当前时间
            if (responseCopy.updateType == 3 || responseCopy.isForce) {
                UpgradeSp.getInstance().setShowDialogTime(0)
            } else {
                UpgradeSp.getInstance().setShowDialogTime(System.currentTimeMillis())
            }
        }
    }

    /**
     * Shorthand for a non-forced sync that reports to no callback.
     */
    fun checkUpdate(context: Context) {
        syncUpdates(context, false, null)
    }

    /**
     * 询问线上版本更新版本信息
     * @param context
     * @param isForceCheckUpdate 是否强制检查更新
     * @param callback 可以获取最新的线上版本信息
     */
    fun syncUpdates(context: Context, isForceCheckUpdate: Boolean, callback: UpdateInfoCallback?) {
        // On unsupported devices the callback is never invoked.
        if (!IauManager.getInstance().isSupported()) {
            return
        }

        // request update info
        Requester().requestUpdate(context, object: RequestCallback {
            // With no server answer, the callback still receives the error code and IauManager's
            // own availability flag, with a null response.
            override fun onRequestFailed(errorCode: Int) {
                callback?.let {
                    IauManager.getInstance().getUpdateInfo(context, object : OnSuccessListener2<UpdateCheckResult> {
                        override fun onSuccess(result: UpdateCheckResult) {
                            it.onInfoGet(errorCode, null, result.isUpdateAvailable)
                        }
                    })
                }
            }

            override fun onRequestSuccess(response: UpdateResponse?) {
                // This is the only branch that can lead to a dialog: the response must be
                // non-null, have errNum 0 and have needUpdate set.
                if (response != null && response.errNum == 0 && response.needUpdate) {
                    IauManager.getInstance().checkUpdate(context, response.updateType, isForceCheckUpdate, object : OnSuccessListener2<UpdateCheckResult> {
                        override fun onSuccess(result: UpdateCheckResult) {
                            // The callback fires before the check-mode filter, so callers hear
                            // about the result even when no dialog follows.
                            callback?.onInfoGet(response.errNum, response, result.isUpdateAvailable)

                            // 该模式下没有可用更新时不弹窗
                            if (UpgradeSp.getInstance().getCheckMode() == 1 && !result.isUpdateAvailable) {
                                return
                            }

                            // 确定更新跳转地址
                            updateUrl = if (!TextUtils.isEmpty(response.updateUrl)) {
                                response.updateUrl
                            } else {
                                UpgradeConfig.iConfig.inviteUrl
                            }

                            // 记录本次请求结果-用于界面展示文案
                            // 1、version code
                            // 2、download url
                            // 3、update type
                            with(UpgradeSp.getInstance()) {
                                saveVersionCode(response.versionCode)
                                saveDownloadUrl(response.apkUrl)
                                saveUpdateType(response.updateType)
                            }

                            // 页面操作必须在主线程
                            mainHandler.post {
                                showUpdateDialog(response)
                            }
                        }
                    })
                }

                callback?.let {
                    // This is the complement of the branch above, for a non-null response with an
                    // error or with no update needed. A null success response never reaches the
                    // callback.
                    if (response != null && (response.errNum != 0 || !response.needUpdate)) {
                        IauManager.getInstance().getUpdateInfo(context, object : OnSuccessListener2<UpdateCheckResult> {
                            override fun onSuccess(result: UpdateCheckResult) {
                                it.onInfoGet(response.errNum, response, result.isUpdateAvailable)
                            }
                        })
                    }
                }
            }
        }, isForceCheckUpdate)
    }

}
