/*
 * Implements CommonDialogService so callers can open native dialogs: an alert with a title, a
 * message and up to three actions, a single-choice loop picker, and an app upgrade dialog. The
 * alert and upgrade paths need a ScopeContext that is stored in the companion by init(). Before
 * init() or after clear(), those two paths return without showing anything. The picker path does
 * not use that context; it wraps the picker in a DialogPage and pushes it onto dialogController.
 * Taps answer through the given Result with a fixed action string or the picked item, and the
 * upgrade path first copies AppUpdateInfo into an UpgradeEntity.
 */
package com.garmetro.didi.global.merchant.flutter.business.dialog

import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.upgrade.UpgradeEntity
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.dialog.commondialog.CommonDialogService
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils.ActivityManager
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.single.DialogLoopSingle
import com.garmetro.didi.global.merchant.business.order.util.dialogController
import com.garmetro.didi.global.merchant.business.settings.ui.version.MerchantUpgradeHelper
import uimodel.DialogModel
import uimodel.PickerModel
import app.update.AppUpdateInfo

class CommonDialogServiceImpl: CommonDialogService{


    companion object{

        /**
         * These strings are what result receives for the main, first and second sub actions of the
         * alert, so the caller must match on these exact values.
         */
        const val MAIN_RESULT = "main"
        const val SUB1_RESULT = "sub1"
        const val SUB2_RESULT = "sub2"

        /**
         * Held in the companion, so every instance shares one context and the latest init() call
         * replaces any earlier one.
         */
        private var scopeContext: ScopeContext? = null

        fun init(scopeContext: ScopeContext?){
            CommonDialogServiceImpl.scopeContext = scopeContext
        }

        fun clear(){
            scopeContext = null
        }

    }


    override fun showCommonDialog(dialogModel: DialogModel?, result: CommonDialogService.Result<String>?) {

        // With no context the method returns before building anything, and result is never called,
        // so the caller gets no answer at all.
        scopeContext?:let { return }

        val builder = RFCommonDialog.Builder()
            .setTitle(dialogModel?.title)
            .setMessage(dialogModel?.message)

        // The block passed to whenNotBlank gets the text as it and registers that action, so the
        // dialog carries only the actions whose texts pass; each one reports its own constant.
        dialogModel?.mainActionText.whenNotBlank {

            builder.setMainAction(it, {
                result?.success(MAIN_RESULT)
            })
        }

        dialogModel?.subAction1Text.whenNotBlank {
            builder.setSubAction1(it, {
                result?.success(SUB1_RESULT)
            })
        }

        dialogModel?.subAction2Text.whenNotBlank {
            builder.setSubAction2(it, {
                result?.success(SUB2_RESULT)
            })
        }

        // The non-null assertion relies on the early return above; the dialog is shown in that
        // scope with an empty string as the second argument.
        builder.create().showIn(scopeContext!!, "")
    }

    /**
     * Unlike the alert, this path does not check scopeContext; if dialogController is null,
     * nothing is shown and result is never called.
     */
    override fun showDialogLoopSingle(pickerModel: PickerModel?, result:CommonDialogService.Result<String>?) {
        val dialog = DialogLoopSingle().apply {
            title = pickerModel?.title
            items = pickerModel?.dataList
            selected = pickerModel?.defaultSelect
            // The closable flag and the visible count are only overridden when the model supplies
            // them; otherwise DialogLoopSingle keeps its own defaults.
            if (pickerModel?.isClosable != null) {
                closable = pickerModel.isClosable
            }
            if (pickerModel?.visibleCount != null) {
                visibleCount = pickerModel.visibleCount.toInt()
            }

            addButton(
                AppContextHolder.getAppContext().getString(R.string.merchant_common_cancel),
                "BUTTON_TEXT_GREY"
            ) {
                // Cancel only closes the dialog, so the caller never hears back on cancel.
                dialogController?.close()
            }

            addButton(
                AppContextHolder.getAppContext().getString(R.string.merchant_common_confirm),
                "BUTTON_TEXT_ORANGE"
            ) {

                // The dialog closes first, then result receives selected, which is the picker's
                // current selection read inside the apply scope rather than the model's
                // defaultSelect.
                dialogController?.close()
                result?.success(selected)
            }

        }
        val dialogPage = DialogPage().apply {
            init(dialog)
        }
        dialogController?.pushPage(dialogPage)
    }

    override fun showUpgradeDialog(appUpdateInfo: AppUpdateInfo?) {
        appUpdateInfo?: return
        scopeContext?: return
        // The top activity context is preferred, and the application context is used when there is
        // none.
        val topContext = ActivityManager.getTopContext()
        MerchantUpgradeHelper.showUpgradeDialog(topContext?:AppContextHolder.getAppContext(),scopeContext!!,  appUpdateInfo?.transfer())
    }


    /**
     * Copies the update info into an UpgradeEntity field by field; the numeric ids, code and type
     * are converted with toInt() to fit the entity's fields.
     */
    private fun AppUpdateInfo.transfer():UpgradeEntity {
        val upgradeEntity = UpgradeEntity()
        upgradeEntity.mErrNum = this.errorCode.toInt()
        upgradeEntity.mErrMsg = this.errorMessage

        upgradeEntity.mVersion = this.version
        upgradeEntity.mVersionCode = this.versionCode.toInt()
        upgradeEntity.mVersionId = this.versionId.toInt()
        upgradeEntity.mTaskId = this.taskId.toInt()
        upgradeEntity.mUpdateType = this.updateType.toInt()

        upgradeEntity.mIsForce = this.isForce
        upgradeEntity.mNeedUpdate = this.isNeedUpdate

        upgradeEntity.mUpdateTitle = this.updateTitle
        upgradeEntity.mUpdateDesc = this.updateDesc

        upgradeEntity.mUpdateBtn = this.updateButton
        upgradeEntity.mIgnoreBtn = this.ignoreButton
        upgradeEntity.mApkUrl = this.apkUrl
        upgradeEntity.mApkMD5 = this.apkMd5
        upgradeEntity.mApkSize = this.apkSize
        upgradeEntity.mPatchUrl = this.patchUrl
        upgradeEntity.mPatchMd5 = this.patchMd5
        upgradeEntity.mPatchSize = this.patchSize

        return upgradeEntity
    }
}
