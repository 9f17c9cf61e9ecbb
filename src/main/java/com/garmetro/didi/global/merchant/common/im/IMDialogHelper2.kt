/*
 * Builds and shows dialogs from an IMContent message and wires its soda buttons to a
 * ConfirmCallback. Each public method fills an RFCommonDialog.Builder, or a CommonAtypicalDialog
 * when uiType is 1, with title, content and image. It then passes the positive and negative button
 * titles through whenNotBlank to bind a main action that calls onConfirmed and a sub action that
 * calls onCanceled. The private bind helpers come in identical pairs: the three confirm binders
 * all set the main action, and the two cancel binders both set sub action 1.
 */
package com.garmetro.didi.global.merchant.common.im

import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.dialog.RFDialogInterface
import com.garmetro.didi.global.merchant.business.common.ui.dialog.CommonAtypicalDialog
import com.garmetro.didi.global.merchant.common.im.model.IMContent
import dialog2.ConfirmCallback

object  IMDialogHelper2 {

    const val TYPE_SINGLE_BUTTON = 0
    const val TYPE_DOUBLE_BUTTON = 1

    /**
     * The listener ignores the dialog it receives, so this helper does not dismiss the dialog
     * itself.
     */
    private fun bindMainActionWithConfirm(
        builder: RFCommonDialog.Builder,
        callback: ConfirmCallback,
        text :String) {
        builder.setMainAction(text) { dialog ->
            callback.onConfirmed()
        }
    }

    /**
     * closeClickListener has no default, so callers must pass it, even as null. It is wrapped so
     * that a null listener makes the close click do nothing here.
     */
    fun createDoubleButtonDialog(
        scopeContext: ScopeContext,
        msg: IMContent,
        callback: ConfirmCallback,
        closeAble: Boolean = false,
        closeClickListener: RFDialogInterface.OnClickListener?
    ) {
        RFCommonDialog.Builder()
            .setTitle(msg.title)
            .setMessage(msg.content)
            .setCloseable(closeAble, RFDialogInterface.OnClickListener { dialog -> closeClickListener?.onClick(dialog)  }).also { builder ->
                msg.sodaButtons?.mPositiveBtn?.mTtitle.whenNotBlank {
                    // The positive title becomes the main action, which fires onConfirmed.
                    bindPrimaryConfirm(
                        builder,
                        callback,
                        it
                    )
                }
                // The negative title becomes sub action 1, which fires onCanceled. If neither
                // title is bound, the dialog shows without action buttons.
                msg.sodaButtons?.mNegativeBtn?.mTtitle.whenNotBlank {
                    bindSecondaryCancel(
                        builder,
                        callback,
                        it)
                }

            }.create().showIn(scopeContext, "")
    }

    /**
     * 显示异形或普通dialog
     */
    fun showAtypicalOrCommonDialog(scopeContext: ScopeContext,msg: IMContent, callback: ConfirmCallback) {
        // Only uiType 1 selects the atypical dialog; any other value falls through to the common
        // dialog.
        if (msg.uiType == 1) {
            // 异形 弹窗
            CommonAtypicalDialog.Builder().setTitle(msg.title)
                .setContent(msg.content)
                .setHeadImage(msg.imgUrl)
                .setBackgroundImage(msg.bgImgUrl)
                .setContentTopTitleBottom(msg.contentTop)
                .setAction(msg.sodaButtons.mPositiveBtn.mTtitle){ view,dialog ->
                    callback.onConfirmed()
                    // Unlike the common dialogs here, this action dismisses the dialog itself
                    // after onConfirmed.
                    dialog.dismiss()
                }
                .setIconClose(true){
                    // Tapping the close icon counts as a cancel for the callback.
                    callback.onCanceled()
                }
                .build()
                .showIn(scopeContext, "")
        }else{
            // The common branch uses imgUrl as the banner; bgImgUrl and contentTop are used only
            // in the atypical branch.
            RFCommonDialog.Builder()
                .setTitle(msg.title)
                .setMessage(msg.content)
                .setBanner(msg.imgUrl).also { builder ->
                    msg.sodaButtons?.mPositiveBtn?.mTtitle.whenNotBlank {
                        bindMainConfirm(
                            builder,
                            callback,
                            it)
                    }

                    msg.sodaButtons?.mNegativeBtn?.mTtitle.whenNotBlank {
                        bindSubCancel(
                            builder,
                            callback,
                            it)
                    }
                }.create()
                .showIn(scopeContext, "")
        }
    }

    /**
     * 显示单按钮弹窗
     */
    fun showSingleButtonDialog(scopeContext: ScopeContext,msg: IMContent, callback: ConfirmCallback) {
        // Only the positive title is bound here, so a negative button in the message is ignored.
        RFCommonDialog.Builder()
            .setTitle(msg.title)
            .setMessage(msg.content)
            .setBanner(msg.imgUrl)
            .also { builder ->
                msg.sodaButtons?.mPositiveBtn?.mTtitle.whenNotBlank {
                    bindMainActionWithConfirm(
                        builder,
                        callback,
                        it)
                }
            }
            .create()
            .showIn(scopeContext, "")
    }

    private fun bindMainConfirm(
        builder: RFCommonDialog.Builder,
        callback: ConfirmCallback,
        text :String) {
        builder.setMainAction(text) { dialog ->
            callback.onConfirmed()
        }
    }

    private fun bindSubCancel(
        builder: RFCommonDialog.Builder,
        callback: ConfirmCallback,
        text :String) {
        // Sub action 1 is the cancel slot: it calls onCanceled and does not call onConfirmed.
        builder.setSubAction1(text) { dialog ->
            callback.onCanceled()
        }
    }

    /**
     * 处理次要动作(取消)
     */
    private fun bindSecondaryCancel(builder: RFCommonDialog.Builder, callback: ConfirmCallback, title: String) {
        builder.setSubAction1(title) { dialog ->
            callback.onCanceled()
        }
    }

    /**
     * 绑定主要动作(确认)
     */
    private fun bindPrimaryConfirm(builder: RFCommonDialog.Builder, callback: ConfirmCallback, title: String) {
        builder.setMainAction(title) { dialog ->
            callback.onConfirmed()
        }
    }
}
