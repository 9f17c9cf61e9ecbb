/*
 * Asks the LorraNo repo for alert info and, when the call succeeds, pushes one popup onto the
 * given controller: the congrats dialog if the content reports success, the regretful one
 * otherwise.
 */
package com.garmetro.didi.global.merchant.business.lorrano.dialog

import app.lorrano.LorraNoAlertBody
import app.repo.RepoProvider
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController

object LorraNoDialogHelper {
    fun showAlertDialog(
        scopeContext: ScopeContext,
        dialogController: DialogController
    ) {
        RepoProvider.getLorraNoRepo().getAlertInfo(scopeContext, object : BaseRpcCallback<LorraNoAlertBody>() {
            override fun onRpcSuccess(data: LorraNoAlertBody) {
                // Nothing is shown when alert is false or null, or when content is missing.
                if (data.alert != true || data.content == null) {
                    return
                }
                if (data.content!!.isGetSuccess()) {
                    LorraNoCongratsDialog.showDialog(data.content!!, dialogController)
                } else {
                    LorraNoRegretfulDialog.showDialog(data.content!!, dialogController)
                }
            }
        })
    }
}
